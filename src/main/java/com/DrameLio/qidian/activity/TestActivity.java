/*
 * Activity whose only behavior is to show R.layout.activity_test; every lifecycle hook it
 * overrides is empty.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;

import com.DrameLio.qidian.R;

public class TestActivity extends BaseActivity {

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
