/*
 * Starts a QQ or Qzone share for the Share object passed in the starting intent, then closes
 * itself once the SDK reports back. onCreate reads the Share, derives an image name and branches
 * on the platform value to build a Bundle of share parameters. That Bundle goes to the shared
 * Tencent API held by MyApplication, together with one listener. Results that come back through
 * onActivityResult go to that same listener, and all three of its callbacks finish the activity,
 * so the screen lives only as long as one share.
 */
package com.DrameLio.qidian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.DrameLio.qidian.MyApplication;
import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.Share;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 类名：QQActivity
 * 功能：分享QQ/QQ空间
 */
public class QQActivity extends AppCompatActivity {
    private Share share;
    private String imgName;
    private MyUiListener uiListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq);
        // The listener must exist before share() runs, because both the share call and
        // onActivityResult hand this same instance to the SDK.
        uiListener = new MyUiListener();
        // getShareItem must run first, because setImgeName and share both dereference the share
        // field.
        getShareItem();
        setImgeName();
        share();
    }

    private void getShareItem() {
        share = getIntent().getParcelableExtra("share_flag");
    }

    /**
     * 功能：分享
     * <p>
     * 思路：根据平台类型决定具体的分享方式
     */
    private void share() {
        // Platform 2 builds a QQ share and 3 builds a Qzone share; any other value starts no
        // share.
        switch (share.getPlatfom()) {
            case 2:
                shareToQQ();
                break;
            case 3:
                shareToQQZone();
                break;
        }
    }

    /**
     * 功能：分享到QQ
     * <p>
     * 思路：自定义分享，没有使用QQ定义的
     */
    private void shareToQQ() {
        // 分享类型
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if (!StringUtils.isEmpty(share.getTitle())) {
            params.putString("title", share.getTitle());//必填
        }
        if (!StringUtils.isEmpty(share.getText())) {
            params.putString("summary", share.getText());//可选
        }
        if (!StringUtils.isEmpty(share.getUrl())) {
            params.putString("targetUrl", share.getUrl());//必填:分享后跳转的URL
        } else {
            // With no URL, the image address becomes the jump target, so targetUrl is always put
            // into the Bundle.
            params.putString("targetUrl", share.getImg());//必填:分享后跳转的URL
        }
        if (!StringUtils.isEmpty(share.getImg())) {
            params.putString("imageUrl", share.getImg());
        }
        params.putString("appName", "七点APP");//必填:应用名称
        MyApplication.instance().getIQQAPI().shareToQQ(this, params, uiListener);
    }

    /**
     * 功能：分享到QQ空间
     */
    private void shareToQQZone() {
        // 分享类型
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        if (!StringUtils.isEmpty(share.getTitle())) {
            params.putString("title", share.getTitle());//必填
        }
        if (!StringUtils.isEmpty(share.getText())) {
            params.putString("summary", share.getText());//可选
        }
        if (!StringUtils.isEmpty(share.getUrl())) {
            params.putString("targetUrl", share.getUrl());//必填:分享后跳转的URL
        } else {
            params.putString("targetUrl", share.getImg());//必填:分享后跳转的URL
        }
        if (!StringUtils.isEmpty(share.getImg())) {
            // Qzone takes imageUrl as a list, unlike the single string used for QQ, so the one
            // image is wrapped in an ArrayList.
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(share.getImg());
            params.putStringArrayList("imageUrl", imgs);
        }
        MyApplication.instance().getIQQAPI().shareToQzone(this, params, uiListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the SDK so that the listener callbacks fire; handleResultData is
        // also called for request code 10100 with the three listed result codes.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, uiListener);
            }
        }
    }

    /**
     * 功能：分享结果回调接口
     * <p>
     * 说明：- 成功、失败、取消
     */
    private class MyUiListener implements IUiListener {
        /**
         * Every outcome, including cancel, finishes the activity; only success and error show a
         * toast.
         */
        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast("分享成功");
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showToast("分享失败");
            finish();
        }

        @Override
        public void onCancel() {
            finish();
        }
    }


    /**
     * 功能：设置分享图片名称
     */
    private void setImgeName() {
        if (!StringUtils.isEmpty(share.getImg())) {
            String[] split = share.getImg().split("/");
            imgName = split[split.length - 1].split("\\.")[0];
        }
    }

}
