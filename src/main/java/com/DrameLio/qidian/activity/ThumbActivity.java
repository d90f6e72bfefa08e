/*
 * Lets the user crop an image and upload the result as a head icon. The image comes in as a URI
 * string under "image_url". Confirming clips the view, writes the bitmap as a JPEG at quality 90
 * to a timestamped file in the cache directory, and passes that file's path to
 * ThumbPresenter.uploadHeadIcon. uploadSuccess shows a toast and closes the screen, while cancel
 * closes it without uploading.
 */
package com.DrameLio.qidian.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.mvp.presenter.ThumbPresenter;
import com.DrameLio.qidian.mvp.view.IThumbUploadView;
import com.DrameLio.qidian.util.AppUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ThumbActivity extends BaseActivity implements IThumbUploadView {

    @BindView(R.id.act_thumb_clipview)
    ClipViewLayout clipViewLayout;

    @BindView(R.id.act_thumb_cancel)
    TextView cancel;

    @BindView(R.id.act_thumb_ensure)
    TextView ensure;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_thumb;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is attached first so it exists before any tap can reach
        // generateUriAndReturn.
        initPresenter();
        initView();
    }

    @Override
    public void uploadSuccess() {
        ToastUtils.showToast("修改头像成功");
        this.finish();
    }

    @Override
    public void uploadFail() {
        ToastUtils.showToast("修改头像失败");
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @OnClick(R.id.act_thumb_cancel)
    public void onClickCancel() {
        this.finish();
    }

    @OnClick(R.id.act_thumb_ensure)
    public void onClickEnsure() {
        generateUriAndReturn();
    }

    private void initView() {
        // Expects a string URI under "image_url"; the clip view loads its image from that URI.
        String imgData = getIntent().getStringExtra("image_url");
        Uri uri = Uri.parse(imgData);
        clipViewLayout.setImageSrc(uri);
    }

    private void initPresenter() {
        presenter = new ThumbPresenter();
        presenter.attachView(this);
    }

    private void generateUriAndReturn() {
        Bitmap zoomedCropBitmap = clipViewLayout.clip();
        // With no clipped bitmap, the method logs and returns, so nothing is written or uploaded.
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // The timestamp in the name keeps each confirm from overwriting an earlier cropped file.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_"
                + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // JPEG at quality 90; compress runs only when the resolver returned a stream.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                            outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ((ThumbPresenter) presenter).uploadHeadIcon(AppUtils.getRealPathFromUri(this, mSaveUri));
        }
    }
}
