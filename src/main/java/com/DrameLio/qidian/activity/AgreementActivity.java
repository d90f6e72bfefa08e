package com.DrameLio.qidian.activity;

import android.os.Bundle;

import com.DrameLio.qidian.R;

/**
 * 用户协议, opened from the login screen: a title with back and the agreement text.
 */
public class AgreementActivity extends AboutUsActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        showPage("用户协议", R.string.ui_agreement_text);
    }
}
