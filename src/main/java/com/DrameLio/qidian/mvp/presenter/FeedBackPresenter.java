/*
 * Sends user feedback, a contact and a text, with any number of images, and reports the server's
 * reply or a failure to an IFeedBackView. Before upload, each image is compressed and saved as a
 * new JPEG beside the original. That work runs on the calling thread before the request is
 * subscribed.
 */
package com.DrameLio.qidian.mvp.presenter;

import android.graphics.Bitmap;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.FeedBackModel;
import com.DrameLio.qidian.mvp.view.IFeedBackView;
import com.DrameLio.qidian.util.CompressImageUtils;
import com.DrameLio.qidian.util.FileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {

    FeedBackModel model;

    @Override
    public void attachModel() {
        model = new FeedBackModel();
    }


    public void feedBack(String contact, String content, List<String> imagePaths) {

        // An empty imagePaths list sends the feedback with no image parts; a null list throws
        // here.
        List<MultipartBody.Part> parts = new ArrayList<>(imagePaths.size());

        for (String path : imagePaths) {
            File file = new File(path);

            Bitmap bitmap = CompressImageUtils.getimage(path);
            // The compressed copy is named after the current milliseconds plus ".jpg" and saved in
            // the original's folder. It stays there after upload.
            String uploadImgPath = FileUtils.saveBitmap(bitmap, file.getParent(), System.currentTimeMillis()+".jpg");
            // Recycled once saved, because only the file on disk is uploaded.
            bitmap.recycle();

            RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), new File(uploadImgPath));
            // Each part goes under the repeated field "image[]". It carries the original file
            // name, but its body is the compressed copy.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image[]", file.getName(), imgBody);
            parts.add(part);
        }

        model.feedBack(contact, content, parts).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached()) {
                    mView.feedBackSuccess(httpRes);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mView.feedBackFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


}
