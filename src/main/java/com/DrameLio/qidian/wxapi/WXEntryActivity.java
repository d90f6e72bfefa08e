package com.DrameLio.qidian.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.DrameLio.qidian.MyApplication;
import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.BaseActivity;
import com.DrameLio.qidian.bean.Share;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Shares to WeChat and reports the outcome. init reads the Share parcel placed by SharePopup,
 * picks a scene from its platform and sends the request once Glide has loaded the image. WeChat's
 * reply arrives through handleIntent and onResp, which posts a code to uiHandler. The handler
 * shows a toast and finishes the activity.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
    @Override
    protected void init() {
        // Passing the launch intent to the SDK lets a reply that arrives in that intent reach
        // onResp.
        MyApplication.instance().getIWXAPI().handleIntent(getIntent(), this);
        // The share must be read before share runs, because share dereferences it.
        getShareItem();
        share();
    }

    /**
     * Platform 0 goes to a WeChat chat and 1 to the timeline; other platforms send nothing and
     * leave the activity open.
     */
    private void share() {
        switch (share.getPlatfom()) {
            case 0:
                shareToWx(SendMessageToWX.Req.WXSceneSession);
                break;
            case 1:
                shareToWx(SendMessageToWX.Req.WXSceneTimeline);
                break;
            default:
        }
    }

    private void shareToWx(final int scene) {
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Type 0 sends the image itself, and type 1, which is what SharePopup sets, sends a
        // webpage card whose thumbnail is the image.
        if (share.getType() == 0) {
            // Glide loads asynchronously, so the request is sent only from onResourceReady, after
            // the bitmap exists.
            GlideApp.with(this).asBitmap().load(share.getImg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = new WXImageObject(resource);
                    msg.title = share.getTitle();
                    msg.description = share.getText();
                    // The thumbnail is a filtered 100 by 100 copy of the loaded bitmap, whatever
                    // its original aspect ratio.
                    msg.setThumbImage(Bitmap.createScaledBitmap(resource, 100, 100, true));
                    req.message = msg;
                    // The transaction tag pairs this request with its reply, for example type
                    // "img" and time 1234 give "img1234".
                    req.transaction = buildTransaction("img");
                    req.scene = scene;
                    MyApplication.instance().getIWXAPI().sendReq(req);
                }
            });
        } else if (share.getType() == 1) {
            // Url, title and description are set before the image load, so the callback only adds
            // the thumbnail and sends.
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = share.getUrl();
            final WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
            wxMediaMessage.title = share.getTitle();
            wxMediaMessage.description = share.getText();
            GlideApp.with(this).asBitmap().load(share.getImg()).into(new SimpleTarget<Bitmap>() {
                @Override

                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    wxMediaMessage.setThumbImage(Bitmap.createScaledBitmap(resource, 100, 100, true));
                    req.message = wxMediaMessage;
                    req.transaction = buildTransaction("webpage");
                    req.scene = scene;
                    MyApplication.instance().getIWXAPI().sendReq(req);
                }
            });
        }
    }

    private Share share;

    private void getShareItem() {
        share = getIntent().getParcelableExtra("share_flag");
    }

    /**
     * Appends the current time in milliseconds to the type, or uses the time alone when the type
     * is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void beforeSetContent() {
        hideState();
        setDarkState();
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_wxentry;
    }

    /**
     * Storing the new intent keeps getIntent current, and handing it to the SDK delivers WeChat's
     * reply to onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.instance().getIWXAPI().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    private BaseResp.ErrCode errCode;

    /**
     * Success and user cancel keep their SDK codes; every other code is folded into -7, which the
     * handler shows as a failure.
     */
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                uiHandler.sendEmptyMessage(BaseResp.ErrCode.ERR_OK);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                uiHandler.sendEmptyMessage(BaseResp.ErrCode.ERR_USER_CANCEL);
                break;
            default:
                uiHandler.sendEmptyMessage(-7);
                break;
        }
    }

    /**
     * Each code it handles ends in finish, including unknown ones, so any reply closes the
     * activity.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showToast("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showToast("用户取消");
                    break;
                case -7:
                    ToastUtils.showToast("分享失败");
                    break;
                default:
                    break;
            }
            finish();
        }
    };

    /**
     * From Android 6.0 on, lays content out behind the status bar and switches the status bar to
     * dark icons for a light background.
     */
    private void setDarkState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//设置6.0以上状态栏字体颜色
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
