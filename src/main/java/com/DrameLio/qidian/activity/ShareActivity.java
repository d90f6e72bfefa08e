/*
 * Shows a screen of five share targets. Tapping one builds a Share carrying fixed title, text,
 * link and image values plus a platform number, and starts the matching activity with that Share
 * in the extras under "share_flag". onClickWeiBo uses platform 4 and WeiBoActivity, and onClickQQ
 * and onClickQQZone use 2 and 3, both with QQActivity. onClickWxFriend and onClickWxZone use 0 and
 * 1, both with WXEntryActivity. initData only sets up the title bar.
 */
package com.DrameLio.qidian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.Share;
import com.DrameLio.qidian.view.TitleLayoutView;
import com.DrameLio.qidian.wxapi.WXEntryActivity;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.act_share_title)
    TitleLayoutView titleLayoutView;

    @BindView(R.id.act_share_app_weibo)
    LinearLayout weiBo;

    @BindView(R.id.act_share_app_qq)
    LinearLayout qq;

    @BindView(R.id.act_share_app_qq_zone)
    LinearLayout qqZone;

    @BindView(R.id.act_share_app_wx_friend)
    LinearLayout wxFriend;

    @BindView(R.id.act_share_app_wx_zone)
    LinearLayout wxZone;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitle();
    }

    @OnClick(R.id.act_share_app_weibo)
    public void onClickWeiBo(View view) {
        // Platform 4 is the only value paired with WeiBoActivity.
        Share shareItem = getShareItem(4);

        Intent intent = new Intent(ShareActivity.this, WeiBoActivity.class);
        Bundle bundle = new Bundle();
        // "share_flag" is the only hand-off to the started activity, so this key must match the
        // one that activity reads.
        bundle.putParcelable("share_flag", shareItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.act_share_app_qq)
    public void onClickQQ(View view) {
        // Platform 2 and the 3 used by onClickQQZone both go to QQActivity, so the platform number
        // is the only thing that tells the two targets apart.
        Share shareItem = getShareItem(2);

        Intent intent = new Intent(ShareActivity.this, QQActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("share_flag", shareItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.act_share_app_qq_zone)
    public void onClickQQZone(View view) {
        // Same target class and key as onClickQQ; only the platform number differs.
        Share shareItem = getShareItem(3);

        Intent intent = new Intent(ShareActivity.this, QQActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("share_flag", shareItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.act_share_app_wx_friend)
    public void onClickWxFriend(View view) {
        // Platforms 0 and 1 both start WXEntryActivity; the receiver can tell friend from zone
        // sharing only by this number.
        Share shareItem = getShareItem(0);

        Intent intent = new Intent(ShareActivity.this, WXEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("share_flag", shareItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.act_share_app_wx_zone)
    public void onClickWxZone(View view) {
        Share shareItem = getShareItem(1);

        Intent intent = new Intent(ShareActivity.this, WXEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("share_flag", shareItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The left icon closes the screen; nothing else in the title bar is wired here.
     */
    private void initTitle() {
        titleLayoutView.setTitle("分享");
        titleLayoutView
                .setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
                    @Override
                    public void onLeft1Click() {
                        finish();
                    }
                });
    }

    /**
     * Builds a new Share on every tap, so the five targets share identical content and differ only
     * in platform; type is always 1.
     */
    private Share getShareItem(int platform) {
        Share share = new Share();
        share.setPlatform(platform);
        share.setTitle("七点兴趣社区——让生活有趣起来。");
        share.setText("和有趣的人做有趣的事情吧！你！还在等什么！快来吧！");
        share.setUrl("http://app.example/share/app");
        share.setType(1);
        share.setImg("http://app.example/static/image/share_logo.png");
        return share;
    }
}
