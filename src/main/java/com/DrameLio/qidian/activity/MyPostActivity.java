/*
 * Hosts PostsFragment for the stored user under a title bar whose back button closes the activity.
 * initData loads the user id, sets the title, then adds the fragment, so the id is ready when the
 * fragment is built; an absent UserInfo leaves the id empty and it is still passed on.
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
import com.DrameLio.qidian.fragment.PostsFragment;
import com.DrameLio.qidian.view.TitleLayoutView;

/**
 * 我的帖子
 */
public class MyPostActivity extends BaseActivity {

    @BindView(R.id.act_my_post_title)
    TitleLayoutView titleLayoutView ;
    @BindView(R.id.act_my_post_container)
    LinearLayout container ;

    FragmentManager manager ;

    /**
     * Empty unless UserInfoConfig returns stored user info.
     */
    String userId = "" ;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_my_post;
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
        initTitle() ;
        initFragment();
    }

    private void loadUserId(){
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo != null){
            userId = userInfo.userId;
        }
    }

    private void initTitle(){
        titleLayoutView.setTitle("我的帖子");
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                MyPostActivity.this.finish();
            }
        });

    }

    private void initFragment(){
        manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction() ;
        // PostsFragment is opened with mode 3 and the current user id. replace keeps a single
        // fragment in the container.
        fragmentTransaction.replace(R.id.act_my_post_container, PostsFragment.instance(3,userId));
        // commit schedules the replace, so the fragment appears after initData returns.
        fragmentTransaction.commit();
    }
}
