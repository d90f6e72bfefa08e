/*
 * Builds a multipart request from a list of local image paths, attaches the post text and channel
 * id, and submits it through ReleaseModel. Each file body is wrapped in an UploadFileRequestBody
 * whose listener reports progress for that file's position in the list. The final result reaches
 * IReleaseView as uploadSuccess only when the response code is 1, and as uploadFail otherwise.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.ProgressListener;
import com.DrameLio.qidian.http.UploadFileRequestBody;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.ReleaseModel;
import com.DrameLio.qidian.mvp.view.IReleaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReleasePostPresenter extends BasePresenter<IReleaseView>{

    ReleaseModel model;

    @Override
    public void attachModel() {
        model = new ReleaseModel();
    }

    /**
     * paths is dereferenced at once, so it must not be null. An empty list sends the post with no
     * image parts.
     */
    public void uploadPost(final List<String> paths, String content, String channelId) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        // Sized to the number of paths, with one part added per path in order.
        List<MultipartBody.Part> partList = new ArrayList<>(paths.size());
        for (int i=0;i<paths.size();i++) {
            // A final copy of the loop index lets each listener report its own slot, for example
            // the third path reports index 2.
            final int index = i;
            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish) {
                    mView.onUploadProgress(index,hasWrittenLen,totalLen);
                }
            };
            File file = new File(paths.get(i));
            // Every file is labelled image/jpg whatever its actual extension.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpg"), new File(paths.get(i)));
            UploadFileRequestBody uploadFileRequestBody =
                    new UploadFileRequestBody(requestFile, progressListener);
            // Every part uses the same form field name "image[]", and the part's filename is taken
            // from the file's own name.
            partList.add(
                    MultipartBody.Part.createFormData("image[]", file.getName(), uploadFileRequestBody));
        }
        model.uploadPost(username,password,partList,content,channelId)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes httpRes) {
                        if(isViewAttached()) {
                            // Any code other than 1 counts as failure, even when the HTTP call
                            // itself completed.
                            if(httpRes.code==1)
                                mView.uploadSuccess();
                            else
                                mView.uploadFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors use the same uploadFail callback, so the view cannot
                        // tell a refused upload from a failed one.
                        if(isViewAttached())
                            mView.uploadFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
