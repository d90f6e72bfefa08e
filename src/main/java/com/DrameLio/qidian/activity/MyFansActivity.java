/*
 * Hosts UserListFragment with mode 1 and the stored user's id under a title bar whose back button
 * closes the activity; MyConcernActivity hosts the same fragment with mode 0. initData loads the
 * id, sets the title, then adds the fragment, and an absent UserInfo leaves the id empty.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.fragment.UserListFragment;
import com.DrameLio.qidian.view.TitleLayoutView;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseActivity {

    @BindView(R.id.act_my_fans_title)
    TitleLayoutView titleLayoutView ;
    @BindView(R.id.act_my_fans_container)
    LinearLayout container ;

    FragmentManager manager ;

    /**
     * Stays empty when UserInfoConfig returns no UserInfo.
     */
    String userId = "" ;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        loadUserId();
        initTitle();
        initFragment();
    }

    private void loadUserId(){
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo != null){
            userId = userInfo.userId;
        }
    }

    private void initTitle(){
        titleLayoutView.setTitle("我的粉丝");
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                MyFansActivity.this.finish();
            }
        });

    }

    private void initFragment(){

        manager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = manager.beginTransaction() ;

        // replace swaps out any fragment already in the container, such as one restored with the
        // activity, so only this list is shown.
        fragmentTransaction.replace(R.id.act_my_fans_container, UserListFragment.instance(1,userId));

        // The transaction runs after commit returns, not at once.
        fragmentTransaction.commit();

    }
}
