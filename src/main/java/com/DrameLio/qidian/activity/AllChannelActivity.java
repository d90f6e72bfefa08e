/*
 * Sets the title from the page type, then adds the channel fragment with the intent extras as its
 * arguments, so the fragment reads the same keys the caller put in.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.fragment.AllChannelFragment;
import com.DrameLio.qidian.view.TitleLayoutView;

/**
 * 全部频道: hosts AllChannelFragment and hands it the extras. With "page_type" 1 it is a picker
 * whose tapped channel comes back as the result ("channelId", "channelTitle").
 */
public class AllChannelActivity extends BaseActivity {

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_all_channel_page;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleLayoutView titleLayoutView = findViewById(R.id.act_all_channel_page_title);
        // Any page_type other than 1, or none at all, gives the plain list title.
        titleLayoutView.setTitle(getIntent().getIntExtra("page_type", 0) == 1 ? "选择频道" : "全部频道");
        titleLayoutView.setOnLeft1ImgClickListener(this::finish);
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            AllChannelFragment fragment = new AllChannelFragment();
            // The arguments are null when the intent carries no extras.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.act_all_channel_page_container, fragment)
                    .commit();
        }
    }
}
