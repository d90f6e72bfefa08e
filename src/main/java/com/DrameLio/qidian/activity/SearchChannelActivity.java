/*
 * Shows a channel search screen. It sets the title, closes on the title's left icon, and places a
 * ChannelListFragment built from the "searchInfo" intent extra into the container.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.fragment.ChannelListFragment;
import com.DrameLio.qidian.view.TitleLayoutView;

public class SearchChannelActivity extends BaseActivity {
    @BindView(R.id.act_search_channel_title)
    TitleLayoutView titleLayoutView;
    @BindView(R.id.act_search_channel_container)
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
        return R.layout.activity_search_channel;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitle();
        // getBundle has to run before initFragment, which hands searchInfo to the fragment.
        // initTitle does not depend on either.
        getBundle();
        initFragment();
    }

    private void getBundle(){
        searchInfo = getIntent().getStringExtra("searchInfo");
    }

    private void initTitle(){
        titleLayoutView.setTitle("频道");
        // The left icon in the title bar finishes the activity.
        titleLayoutView.setOnLeft1ImgClickListener(() -> finish());
    }

    private void initFragment(){
        manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        // The 2 is passed through to ChannelListFragment unchanged. replace, not add, means a
        // restored fragment gives way to this one.
        transaction.replace(R.id.act_search_channel_container, ChannelListFragment.instance(2,searchInfo));
        // commit only schedules the change, so the fragment is attached on a later main-thread
        // pass, not by the time initFragment returns.
        transaction.commit();
    }
}
