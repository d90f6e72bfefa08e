/*
 * Shows a full-screen, swipeable pager of image and video URLs passed in the intent, opening at a
 * given index. On each page change the adapter starts that page's video, full screen is reapplied,
 * and index and the "n/total" indicator are updated. An adapter callback opens a save popup;
 * choosing save requests storage permissions. Once permission is granted, the DownloadPresenter
 * downloads imgs.get(index) and reports through the loading and success/fail callbacks. All video
 * players are released when the activity is destroyed.
 */
package com.DrameLio.qidian.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ImgAndVideoAdapter;
import com.DrameLio.qidian.config.StaticsConfig;
import com.DrameLio.qidian.mvp.presenter.DownloadPresenter;
import com.DrameLio.qidian.mvp.view.IDownloadView;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.popup.DownloadImgPopup;

import java.util.ArrayList;
import java.util.List;

public class ImgAndVideoActivity extends BaseActivity implements IDownloadView {
    @BindView(R.id.act_img_and_video_viewpager)
    ViewPager viewPager;
    @BindView(R.id.act_img_and_video_indicator)
    TextView indicatorTv;
    @BindView(R.id.act_img_and_video_download)
    TextView download;
    @BindView(R.id.act_img_and_video_progress)
    ProgressBar progressBar;
    ImgAndVideoAdapter adapter;
    private List<String> imgs = new ArrayList<>();
    private int index = 0;
    private String postId = "";

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_img_and_video;
    }

    @Override
    protected void beforeSetContent() {
        setFullScreen();
    }

    @Override
    protected void initData(Bundle state) {
        // getBundle must fill imgs before the adapter is built from it, and the adapter must be
        // set before setCurrent moves the pager.
        getBundle();
        initPresenter();
        initViewPager();
        setCurrent();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void exitAnimate() {
        // No enter animation is given for the next screen, while this one leaves with
        // slide_bottom_out.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    protected void requestPermissionSuccess() {
        ((DownloadPresenter) presenter).downLoad(imgs.get(index));
    }

    @Override
    protected void requestPermissionFail() {
        super.requestPermissionFail();
    }

    @Override
    public void downLoadSuccess() {
        ToastUtils.showToast("保存成功");
    }

    @Override
    public void downLoadFail() {
        ToastUtils.showToast("保存失败");
    }

    @Override
    public void onShowLoading() {
        // The download text view doubles as a status label during saving.
        progressBar.setVisibility(View.VISIBLE);
        download.setVisibility(View.VISIBLE);
        download.setText("正在保存...");
    }

    @Override
    public void onHideLoading() {
        download.setText("保存成功");
        download.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void onDownload() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void getBundle() {
        // The list extra must be present: a null here replaces the empty default, and later calls
        // to imgs.size() depend on it.
        imgs = getIntent().getStringArrayListExtra("img_list");
        index = getIntent().getIntExtra("index", 0);
        postId = getIntent().getStringExtra("postId");
        // The post id extra is passed to StaticsConfig.readPost as soon as the screen opens.
        StaticsConfig.readPost(postId);
    }

    private void initViewPager() {
        adapter = new ImgAndVideoAdapter(this, imgs);
        viewPager.setAdapter(adapter);
        // Two pages on each side of the current one stay alive, so nearby videos and images are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                adapter.startVideo(position);
                setFullScreen();
                index = position;
                // The indicator is one-based; for example, position 0 of 5 URLs shows "1/5".
                indicatorTv.setText((position + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Taps reported by the adapter lead to the save popup rather than saving directly.
        adapter.setImgAndVideoAdapterListener(() -> showSavePopup());
    }


    private void initPresenter() {
        presenter = new DownloadPresenter();
        presenter.attachView(this);
    }

    private void setCurrent() {
        // The indicator is set here because selecting the page that is already current does not
        // fire onPageSelected, for example when index is 0.
        indicatorTv.setText((index + 1) + "/" + imgs.size());
        viewPager.setCurrentItem(index);
    }

    private void showSavePopup() {
        DownloadImgPopup downloadImgPopup = new DownloadImgPopup();
        // The listener is set after show. It is only called when the user chooses save, so it is
        // in place before it is needed.
        downloadImgPopup.show(getSupportFragmentManager(), "download");
        downloadImgPopup.setDownloadImgPopupListener(() -> onDownload());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases every JZVideoPlayer still playing, including ones the pager kept off
        // screen.
        JZVideoPlayer.releaseAllVideos();
    }
}
