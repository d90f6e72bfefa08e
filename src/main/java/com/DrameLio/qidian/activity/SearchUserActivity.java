/*
 * Shows a user search screen. It sets the title, finishes on the title's left icon, and places a
 * UserListFragment built from the "searchInfo" intent extra into the container.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.fragment.UserListFragment;
import com.DrameLio.qidian.view.TitleLayoutView;

public class SearchUserActivity extends BaseActivity {
    @BindView(R.id.act_search_user_title)
    TitleLayoutView titleLayoutView;
    @BindView(R.id.act_search_user_container)
    LinearLayout container;

    FragmentManager manager;
    /**
     * Overwritten in getBundle. getStringExtra yields null if the extra is absent, so the "" lasts
     * only until initData runs.
     */
    String searchInfo = "";

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitle();
        // getBundle has to run before initFragment, which passes searchInfo on to the fragment.
        getBundle();
        initFragment();
    }

    private void getBundle(){
        searchInfo = getIntent().getStringExtra("searchInfo");
    }

    private void initTitle(){
        titleLayoutView.setTitle("用户");
        // The left icon in the title bar finishes the activity.
        titleLayoutView.setOnLeft1ImgClickListener(() -> finish());
    }

    private void initFragment(){
        manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        // The 4 is passed through to UserListFragment unchanged. replace puts this single fragment
        // into the container, in place of one restored there.
        transaction.replace(R.id.act_search_user_container, UserListFragment.instance(4,searchInfo));
        // commit schedules the change, so the fragment appears on a later main-thread pass rather
        // than before initFragment returns.
        transaction.commit();
    }
}
