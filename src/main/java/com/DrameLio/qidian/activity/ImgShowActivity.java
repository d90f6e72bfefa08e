/*
 * Shows a full-screen, swipeable viewer for a list of image URLs from the intent, opening at a
 * given index. One SingleImage view is built for each URL before the adapter exists, and the pager
 * is sized to the screen. Page changes update index and the "n/total" indicator. Each
 * SingleImage's callback opens a save popup, and choosing save requests storage permissions. Once
 * they are granted, the DownloadPresenter downloads the URL at index and reports back through the
 * loading and success/fail callbacks.
 */
package com.DrameLio.qidian.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ImgShowAdapter;
import com.DrameLio.qidian.mvp.presenter.DownloadPresenter;
import com.DrameLio.qidian.mvp.view.IDownloadView;
import com.DrameLio.qidian.util.ScreenUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.SingleImage;
import com.DrameLio.qidian.view.popup.DownloadImgPopup;

import java.util.ArrayList;
import java.util.List;

public class ImgShowActivity extends BaseActivity implements IDownloadView {
    @BindView(R.id.act_img_show_viewpager)
    ViewPager viewPager;
    @BindView(R.id.act_img_show_indicator)
    TextView indicatorTv;
    @BindView(R.id.act_img_show_download)
    TextView download;
    @BindView(R.id.act_img_show_progress)
    ProgressBar progressBar;
    private List<String> imgs;
    ImgShowAdapter adapter;
    private ArrayList<SingleImage> singleImages = new ArrayList<>();
    private int index = 0;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_img_show;
    }

    @Override
    protected void beforeSetContent() {
        setFullScreen();
    }

    @Override
    protected void initData(Bundle state) {
        // The order matters: getImgViews iterates imgs from getBundle, initViewPager hands the
        // resulting list to the adapter, and setCurrent needs the adapter set.
        initPresenter();
        getBundle();
        getImgViews();
        initViewPager();
        setCurrent();
    }

    @Override
    protected void init() {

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
        // The list extra is required: getImgViews iterates imgs, so a null here would fail there.
        imgs = getIntent().getStringArrayListExtra("img_list");
        index = getIntent().getIntExtra("index", 0);
    }

    private void initViewPager() {
        adapter = new ImgShowAdapter(this, singleImages, viewPager);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager is forced to the full screen width and height in pixels from ScreenUtils,
        // overriding the layout's sizes.
        layoutParams.width = ScreenUtils.getInstance(this).getScreenWidth();
        layoutParams.height = ScreenUtils.getInstance(this).getScreenHeight();
        viewPager.setLayoutParams(layoutParams);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side alive, on top of the views that are already prebuilt.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // singleImages.size() equals the number of URLs, so three images give "1/3"
                // through "3/3".
                indicatorTv.setText((position + 1) + "/" + singleImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initPresenter() {
        presenter = new DownloadPresenter();
        presenter.attachView(this);
    }

    private void getImgViews() {
        // The field is replaced by a new list, so this must run before initViewPager passes the
        // list to the adapter.
        singleImages = new ArrayList<>();
        for (String img : imgs) {
            SingleImage singleImage = new SingleImage(this);
            singleImage.setPhotoViewImg(img, 0);
            singleImages.add(singleImage);
            // Every image gets the same listener, so the popup opens from any page and the save
            // uses whichever page is current.
            singleImage.setSingleImageListener(() -> showSavePopup());
        }
    }

    private void setCurrent() {
        // Set directly because choosing the page that is already current, such as index 0, does
        // not fire onPageSelected.
        indicatorTv.setText((index + 1) + "/" + singleImages.size());
        viewPager.setCurrentItem(index);
    }

    private void showSavePopup() {
        DownloadImgPopup downloadImgPopup = new DownloadImgPopup();
        downloadImgPopup.show(getSupportFragmentManager(), "download");
        // The popup's save choice only starts the permission request; the download itself waits
        // for requestPermissionSuccess.
        downloadImgPopup.setDownloadImgPopupListener(() -> onDownload());
    }
}
