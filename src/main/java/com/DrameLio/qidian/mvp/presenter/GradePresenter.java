/*
 * Loads the signed-in user's profile and the grade rules for an IGradeView. Each request hands its
 * model's observable a BaseObserver whose onSuccess and onFailure forward to the view. Both first
 * check isViewAttached, so results that arrive after the view detaches are dropped. The model is
 * built in the constructor, so requests can be made as soon as the presenter exists.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Rule;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.GradeModel;
import com.DrameLio.qidian.mvp.view.IGradeView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GradePresenter extends BasePresenter<IGradeView> {
    private GradeModel model;

    public GradePresenter() { attachModel(); }

    @Override
    public void attachModel() { model = new GradeModel(); }

    /**
     * Reads telephone, password and userId from the stored UserInfo; when none is stored, all
     * three stay empty strings and the request still goes out with them.
     */
    public void getPersonUser() {
        String telephone = "";
        String password = "";
        String userId = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            telephone = userInfo.telephone;
            password = userInfo.password;
            userId = userInfo.userId;
        }

        model.getPersonUser(telephone, password, userId).subscribe(new BaseObserver<PersonRes>() {
            @Override
            public void onSuccess(PersonRes response) {
                if (isViewAttached()) {
                    mView.getPersonUser(response);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached())
                    mView.getPersonUserFail(res.getMessage());
            }

            // The Disposable is not kept, so nothing cancels the request; only the attach checks
            // shield the view.
            @Override
            public void onPre(Disposable disposable) {}
        });
    }

    public void getGradeRules(){
        model.getGradeRules().subscribe(new BaseObserver<List<Rule>>() {
            @Override
            public void onSuccess(List<Rule> response) {
                if (isViewAttached()) {
                    mView.getRules(response);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached())
                    mView.getRulesFail(res.getMessage());
            }

            @Override
            public void onPre(Disposable disposable) {}
        });
    }

}
