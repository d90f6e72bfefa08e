/*
 * Hosts ChannelListFragment for the stored user under a title bar whose back button closes the
 * activity. initData reads the user id, sets the title, then adds the fragment; if UserInfoConfig
 * has no UserInfo the id stays empty and is passed on as is.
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
import com.DrameLio.qidian.fragment.ChannelListFragment;
import com.DrameLio.qidian.view.TitleLayoutView;

/**
 * 我的频道
 */
public class MyChannelActivity extends BaseActivity {

    @BindView(R.id.act_my_channel_title)
    TitleLayoutView titleLayoutView ;
    @BindView(R.id.act_my_channel_container)
    LinearLayout container ;

    FragmentManager manager ;

    /**
     * Stays empty unless loadUserId finds stored user info.
     */
    String userId = "" ;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_my_channel;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // loadUserId must run before initFragment, which hands userId to the fragment when
        // building it.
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
        titleLayoutView.setTitle("我的频道");
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                MyChannelActivity.this.finish();
            }
        });

    }

    /**
     * Puts the list fragment with mode 0 and the current user id into the container, in place of
     * one restored there.
     */
    private void initFragment(){
        manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction() ;
        fragmentTransaction.replace(R.id.act_my_channel_container,ChannelListFragment.instance(0,userId));
        // commit schedules the transaction, so the fragment is attached after initData returns,
        // not during it.
        fragmentTransaction.commit();
    }
}
