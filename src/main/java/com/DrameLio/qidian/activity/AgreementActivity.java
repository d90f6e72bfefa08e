package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.TitleLayoutView;

/**
 * 用户协议, opened from the login screen: a title with back and the agreement text.
 */
public class AgreementActivity extends BaseActivity {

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
        TitleLayoutView titleLayoutView = findViewById(R.id.act_text_page_title);
        titleLayoutView.setTitle("用户协议");
        titleLayoutView.setOnLeft1ImgClickListener(this::finish);
        ((TextView) findViewById(R.id.act_text_page_text)).setText(R.string.ui_agreement_text);
    }
}
