/*
 * Shows a bottom share sheet whose buttons send the current content to WeChat chat, WeChat
 * timeline, QQ, QQ zone or Weibo, or raise a report. The caller builds it with instance, fills the
 * content with setData and registers a SharePopupListener. Each share click dismisses the sheet,
 * asks the listener whether there is anything to share, records statistics from jumpUrl, and then
 * starts the platform's activity with a Share parcel under the "share_flag" key. The page flag
 * stored in the arguments decides whether the row held by nextContainer is shown.
 */
package com.DrameLio.qidian.view.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.MyApplication;
import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.QQActivity;
import com.DrameLio.qidian.activity.WeiBoActivity;
import com.DrameLio.qidian.bean.Share;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.config.StaticsConfig;
import com.DrameLio.qidian.config.UmengConfig;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.wxapi.WXEntryActivity;

public class SharePopup extends BaseBottomPopup {

    /**
     * Share content set by setData and read by share; all four stay null until setData runs.
     */
    protected String imgUrl;
    protected String title;
    protected String content;
    protected String jumpUrl;

    private static final String PAGE_FLAG = "page_flag";

    /**
     * Always create the popup through here, because initView reads the flag back from getArguments
     * and would fail on a popup built without arguments.
     */
    public static SharePopup instance(int pageFlag){
        SharePopup popup=new SharePopup();
        Bundle bundle=new Bundle();
        bundle.putInt(PAGE_FLAG,pageFlag);
        popup.setArguments(bundle);
        return popup;
    }

    @BindView(R.id.popup_share_wx)
    LinearLayout wx;

    @BindView(R.id.popup_share_wx_zone)
    LinearLayout wxZone;

    @BindView(R.id.popup_share_qq)
    LinearLayout qq;

    @BindView(R.id.popup_share_qq_zone)
    LinearLayout qqZone;

    @BindView(R.id.popup_share_weibo)
    LinearLayout weibo;

    @BindView(R.id.popup_share_report)
    LinearLayout report;

    @BindView(R.id.popup_share_next_container)
    LinearLayout nextContainer;


    @Override
    public View getLayoutView(LayoutInflater inflater) {
       View view=inflater.inflate(R.layout.popup_share,null);
        // Binding here fills the @BindView fields and wires the @OnClick methods, so initView can
        // rely on nextContainer being set.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initView(View view) {
        pageFlag=getArguments().getInt(PAGE_FLAG);
        // A flag of 0 hides the next container; any other value, for example 1, shows it.
        if (pageFlag==0){
            nextContainer.setVisibility(View.GONE);
        }else {
            nextContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.popup_share_wx)
    public void onClickWx(){
        dismiss();
        if (listener!=null){
            // The listener's answer is kept in isHaveContent; with no listener set, the previous
            // answer, initially false, is reused.
            isHaveContent=listener.onClickShare();
        }
        // The platform index passed to share matches the button: 0 WeChat chat, 1 WeChat timeline,
        // 2 QQ, 3 QQ zone, 4 Weibo.
        if (isHaveContent){
            share(0);
        }else {
            ToastUtils.showToast("分享内容为空");
        }
    }

    @OnClick(R.id.popup_share_wx_zone)
    public void onClickWxZone(){
        dismiss();
        if (listener!=null){
            isHaveContent=listener.onClickShare();
        }
        if (isHaveContent){
            share(1);
        }else {
            ToastUtils.showToast("分享内容为空");
        }
    }

    @OnClick(R.id.popup_share_qq)
    public void onClickQQ(){
        dismiss();
        if (listener!=null){
            isHaveContent=listener.onClickShare();
        }
        if (isHaveContent){
            share(2);
        }else {
            ToastUtils.showToast("分享内容为空");
        }
    }

    @OnClick(R.id.popup_share_qq_zone)
    public void onClickQQZone(){
        dismiss();
        if (listener!=null){
           isHaveContent= listener.onClickShare();
        }
        if (isHaveContent){
            share(3);
        }else {
            ToastUtils.showToast("分享内容为空");
        }
    }

    @OnClick(R.id.popup_share_weibo)
    public void onClickWeibo(){
        dismiss();
        if (listener!=null){
           isHaveContent= listener.onClickShare();
        }
        if (isHaveContent){
            share(4);
        }else {
            ToastUtils.showToast("分享内容为空");
        }
    }

    /**
     * Report only dismisses and notifies the listener; no content check and no statistics are
     * involved.
     */
    @OnClick(R.id.popup_share_report)
    public void onClickReport(){
        dismiss();
        if (listener!=null){
            listener.onClickReport();
        }
    }

    /**
     * Both share and report clicks reach the caller through this listener.
     */
    SharePopupListener listener;

    public void setSharePopupListener(SharePopupListener listener){
        this.listener=listener;
    }

    /**
     * 如果分享内容为空，返回false
     */
    public interface SharePopupListener{
        boolean onClickShare();
        void onClickReport();
    }

    /**
     * Stays false until a listener answers, so without a listener every share click only shows the
     * empty-content toast.
     */
    boolean isHaveContent=false;
    int pageFlag=0;

    /**
     * Call this before any share button is clicked, since staticShare splits jumpUrl; the image
     * url is first converted by AppConfigs.getThumpImgUrl.
     */
    public void setData(String qiNiuUrl,String title,String content,String jumpUrl){
        imgUrl=AppConfigs.getThumpImgUrl(qiNiuUrl);
        this.title=title;
        this.content=content;
        this.jumpUrl=jumpUrl;
    }


    private void share(int platform){
        // Statistics are recorded before the intent is built, so they are counted even when no
        // activity handles the platform index.
        staticShare();
        Share share=new Share();
        share.setTitle(title);
        share.setText(content);
        share.setUrl(jumpUrl);
        share.setImg(imgUrl);
        // Type 1 makes WXEntryActivity send a webpage card with jumpUrl as its link instead of a
        // bare image.
        share.setType(1);
        switch (platform){
            case 0: {
                share.setPlatform(0);
                // Both WeChat cases open the same activity and differ only in the platform value,
                // which WXEntryActivity maps to a scene.
                Intent intent=new Intent(MyApplication.instance(),WXEntryActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("share_flag",share);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 1: {
                share.setPlatform(1);
                Intent intent=new Intent(MyApplication.instance(),WXEntryActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("share_flag",share);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 2: {
                share.setPlatform(2);
                Intent intent=new Intent(MyApplication.instance(),QQActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("share_flag",share);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 3: {
                share.setPlatform(3);
                Intent intent=new Intent(MyApplication.instance(),QQActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("share_flag",share);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 4: {
                share.setPlatform(4);
                Intent intent=new Intent(MyApplication.instance(), WeiBoActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("share_flag",share);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            // An index outside 0 to 4 builds the Share but starts no activity.
            default:
                break;
        }
    }

    /**
     * Takes the text after the last "=" in jumpUrl as the share id. For "a?sid=42" the pieces are
     * "a?sid" and "42", so the id is "42". With no "=" the whole url is used, and "a=" yields "a"
     * because split drops trailing empty strings.
     */
    private void staticShare(){
        String []jumpUrls=jumpUrl.split("=");
        String sid=jumpUrls[jumpUrls.length-1];
        UmengConfig.OnSharePost(sid);
        StaticsConfig.shareUp();
    }
}
