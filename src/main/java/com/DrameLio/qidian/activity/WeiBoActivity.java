/*
 * Shares one Share item to Weibo and closes itself when the outcome arrives. init registers the
 * Weibo share handler, reads the item from the launching intent, then builds a multi-message from
 * its text, link and image and sends it. When an image address is present, the send waits for
 * Glide to deliver the bitmap. The Weibo app's reply comes back through onNewIntent, which hands
 * it to the handler so that one of the three callbacks runs, shows a toast and finishes the
 * activity.
 */
package com.DrameLio.qidian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.Share;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

public class WeiBoActivity extends BaseActivity implements WbShareCallback {

    private WbShareHandler shareHandler;
    private Share share;

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_wei_bo;
    }

    @Override
    protected void init() {
        // Order matters: shareHandler and share must both be set before share() reads them.
        initWeiBo();
        getShareItem();
        share();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the returned intent to the handler, which reports the outcome through this
        // activity's WbShareCallback methods.
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * 获取到分享内容
     */
    private void getShareItem() {
        share = getIntent().getParcelableExtra("share_flag");
    }

    private void share() {
        final WeiboMultiMessage weibo = new WeiboMultiMessage();
        // Text and link parts are added only when non-null, so a Share holding just a URL yields a
        // message with a webpage part and no text part.
        if (share.getText() != null) {
            weibo.textObject = getTextObj(share.getText());
        }
        if (share.getUrl() != null) {
            weibo.mediaObject = getWebpageObj(share.getUrl());
        }

        // Unlike the text and link checks, this one goes through StringUtils.isEmpty. When it
        // reports the image empty, the message is sent at once without an image part.
        if (!StringUtils.isEmpty(share.getImg())) {
            GlideApp.with(this).asBitmap()
                    .load(share.getImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The image part is attached inside the load callback, so the message
                            // is sent only after the bitmap has arrived.
                            weibo.imageObject = getImageObj(resource);
                            shareHandler.shareMessage(weibo, false);
                        }
                    });
        } else {
            shareHandler.shareMessage(weibo, false);
        }
    }

    private void initWeiBo() {
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */

    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(String url) {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID is generated on each call, so every webpage object built here gets its own
        // identifier.
        mediaObject.identify = Utility.generateGUID();
        // Uses a fixed default title when StringUtils.isEmpty reports the item's title empty.
        mediaObject.title = StringUtils.isEmpty(share.getTitle()) ? "七点" : share.getTitle();
        mediaObject.description = "七点";
        // 设置网页对象的缩略图
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        mediaObject.setThumbImage(bmp);
        mediaObject.actionUrl = url;
        return mediaObject;
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.showToast("分享微博成功");
        finish();
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showToast("取消");
        finish();
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showToast("失败");
        finish();
    }
}
