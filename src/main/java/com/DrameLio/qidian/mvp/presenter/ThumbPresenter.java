/*
 * Uploads a new head icon from a local file path as a multipart request through ThumbModel, then
 * tells IThumbUploadView whether it worked.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.ThumbModel;
import com.DrameLio.qidian.mvp.view.IThumbUploadView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ThumbPresenter extends BasePresenter<IThumbUploadView>{
    /**
     * Set only in attachModel, which must run before uploadHeadIcon is called.
     */
    ThumbModel thumbModel;

    @Override
    public void attachModel() {
        thumbModel = new ThumbModel();
    }

    public void uploadHeadIcon(String icon){
        String phone = "";
        String pwd = "";
        UserInfo info = UserInfoConfig.getUserInfo();
        if (info != null){
            phone = info.telephone;
            pwd = info.password;
        }
        List<MultipartBody.Part> ps = new ArrayList<>();
        // The path is not checked. This File supplies only the name in the form part, while a
        // second File on the same path supplies the body.
        File file = new File(icon);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), new File(icon));
        // The part is sent under the form field "image[]" with the file's own name, typed as
        // image/jpg whatever the file actually contains.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image[]", file.getName(), requestBody);
        ps.add(image);
        thumbModel.uploadIcon(phone, pwd, ps).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached()) {
                    // Success is decided by code == 1 rather than by a state flag. Any other code,
                    // and any stream error below, ends in uploadFail.
                    if (httpRes.code == 1) {
                        mView.uploadSuccess();
                    } else {
                        mView.uploadFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()){
                    mView.uploadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
