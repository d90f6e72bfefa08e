/*
 * Shows a static text page: the back button in the title closes the screen, and the text comes
 * from a string resource. AgreementActivity reuses the page by overriding initData.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.TitleLayoutView;

/**
 * 关于我们: a title with back and a short text about the app.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showPage("关于我们", R.string.ui_about_us_text);
    }

    /**
     * Subclasses call this with their own title and text; both ids must be in the layout that
     * setContentLayoutId sets.
     */
    protected void showPage(String title, int textId) {
        TitleLayoutView titleLayoutView = findViewById(R.id.act_text_page_title);
        titleLayoutView.setTitle(title);
        // finish goes through BaseActivity.finish, so exitAnimate runs after it.
        titleLayoutView.setOnLeft1ImgClickListener(this::finish);
        ((TextView) findViewById(R.id.act_text_page_text)).setText(textId);
    }
}
