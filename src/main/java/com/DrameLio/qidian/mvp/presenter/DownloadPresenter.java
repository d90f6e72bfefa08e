/*
 * Downloads an image from a URL, saves it under the app's SD image folder with a timestamped name,
 * and reports progress and the result to an IDownloadView. downLoad runs both the request and the
 * file write on the io scheduler and adds the saved file to the system gallery. It switches to the
 * main thread only for the view callbacks. downLoadImg takes its response from DownloadModel and
 * writes the file inside onNext, without touching the gallery. In both, onShowLoading is called on
 * subscription and onHideLoading on completion or error, each only while a view is attached.
 */
package com.DrameLio.qidian.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.DrameLio.qidian.MyApplication;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.DownloadModel;
import com.DrameLio.qidian.mvp.view.IDownloadView;
import com.DrameLio.qidian.util.FileUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.ResponseBody;

public class DownloadPresenter extends BasePresenter<IDownloadView> {


    /**
     * Created by attachModel and used only by downLoadImg; downLoad calls HttpManager's file
     * service directly.
     */
    DownloadModel model;

    @Override
    public void attachModel() {
        model = new DownloadModel();
    }


    public void downLoad(final String imgUrl) {

        // observeOn(Schedulers.io()) keeps the map step's disk write off the main thread. The
        // later observeOn(AndroidSchedulers.mainThread()) is what lets the view callbacks update
        // the UI.
        HttpManager.instance().getFileService().downloadImg(imgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody responseBody) throws Exception {
                        String filePath = AppConfigs.getPathSdImg();
                        // The extension is whatever follows the last dot in the whole URL. A URL
                        // ending in "cat.photo.png" splits into [..., "photo", "png"] and gives
                        // "png"; a URL with no dot gives the whole URL.
                        String[] spits = imgUrl.split("\\.");
                        String extension = spits[spits.length-1];
                        // The name is the current milliseconds, then "_project", a dot and the
                        // extension, giving the form <milliseconds>_project.png. Two downloads in
                        // the same millisecond with the same extension get the same name.
                        String fileName = System.currentTimeMillis()+"_project"+"." + extension;

                        boolean isSuccess = FileUtils.downloadImage(responseBody.byteStream(), filePath + fileName);

                        // Still runs on the io thread, after the write. A FileNotFoundException
                        // from the gallery insert is caught inside addImgToSystem, so only the
                        // write result decides what the view is told.
                        addImgToSystem(fileName);

                        return isSuccess;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isViewAttached()) {
                            mView.onShowLoading();
                        }
                    }

                    @Override
                    public void onNext(Boolean isOk) {
                        if (isViewAttached()) {
                            if (isOk) {
                                mView.downLoadSuccess();
                            } else {
                                mView.downLoadFail();
                            }
                        }
                    }

                    // An error, including an exception thrown in the map step, skips onComplete,
                    // so the loading indicator is hidden here as well.
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mView.downLoadFail();
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            mView.onHideLoading();
                        }
                    }
                });
    }


    /**
     * The threads here are whatever DownloadModel's Observable uses, and the saved file is not
     * added to the gallery.
     */
    public void downLoadImg(final String imgUrl) {
        model.downloadImg(imgUrl).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (isViewAttached()) {
                    mView.onShowLoading();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String filePath = AppConfigs.getPathSdImg();
                String[] spits = imgUrl.split("\\.");
                String extension = spits[spits.length-1];
                String fileName = System.currentTimeMillis()+"_project"+"." + extension;

                // The write happens inside onNext, so it runs on whichever thread the model's
                // Observable delivers on.
                boolean isOk = FileUtils.downloadImage(responseBody.byteStream(), filePath + fileName);
                if (isViewAttached()) {
                    if (isOk) {
                        mView.downLoadSuccess();
                    } else {
                        mView.downLoadFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mView.downLoadFail();
                    mView.onHideLoading();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    mView.onHideLoading();
                }
            }
        });
    }


    // 其次把文件插入到系统图库
    private void addImgToSystem(String fileName) {
        File file = new File(AppConfigs.getPathSdImg() + File.separator + fileName);
        try {
            // insertImage adds the file to MediaStore under its own file name, with a null
            // description.
            MediaStore.Images.Media.insertImage(MyApplication.instance().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        MyApplication.instance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }


}
