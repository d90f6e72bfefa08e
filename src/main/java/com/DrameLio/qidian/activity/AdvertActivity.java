/*
 * Loads the advert url from the intent into a WebView with JavaScript on. It copies each page
 * title into the title bar, and back steps through the page history before it leaves the screen.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.TitleLayoutView;

/**
 * Shows the web page of a banner advert (extra "advert", its url); links open in the same view and
 * the title follows the page's title.
 */
public class AdvertActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_advert_page;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleLayoutView titleLayoutView = findViewById(R.id.act_advert_page_title);
        titleLayoutView.setOnLeft1ImgClickListener(this::finish);
        webView = findViewById(R.id.act_advert_page_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links would be handed to another app instead of loading in this
        // view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleLayoutView.setTitle(title);
            }
        });
        // When the extra is missing, nothing loads and the page stays blank under an empty title.
        String url = getIntent().getStringExtra("advert");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the screen closes only once no earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
