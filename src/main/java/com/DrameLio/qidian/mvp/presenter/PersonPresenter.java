/*
 * Backs a user profile screen: it loads another user's profile, follows and unfollows them,
 * blacklists and reports them, and clears the local image cache. Network actions read the stored
 * telephone and password, call PersonModel and forward outcomes to IPersonView, always checking
 * isViewAttached so a result arriving after detach is ignored. clearCache is the only method that
 * sets its own threads: it walks the cache directory on an io thread and reports on the Android
 * main thread. model is created in attachModel and must exist before any network method runs.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.PersonModel;
import com.DrameLio.qidian.mvp.view.IPersonView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PersonPresenter extends BasePresenter<IPersonView> {

    PersonModel model;

    @Override
    public void attachModel() { model=new PersonModel(); }


    /**
     * The profile looked up is targetUserId, not the stored userId; the stored credentials only
     * identify the caller.
     */
    public void getPersonUser(String targetUserId){

        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }
        // Same empty-credential fallback as the other methods: missing UserInfo yields empty
        // strings, not an early return.
        model.getPersonUser(userName,password,targetUserId).subscribe(new BaseObserver<PersonRes>() {
            @Override
            public void onSuccess(PersonRes response) {
                if (isViewAttached()) {
                    mView.getPersonUser(response);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached()) {
                    mView.getPersonUserFail(res.getMessage());
                }
            }

            @Override
            public void onPre(Disposable disposable) {}
        });

    }

    public void concernPeople(final String targetId){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.concernPeopel(userName,password,targetId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // The view hears only of a request the server marks with state true; a false state
                // and any error both end silently. targetId is captured as final for use in the
                // callback.
                if(isViewAttached() && res.state) mView.concernSuccess(targetId);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }


    public void unconcernPeople(final String targetId){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.unconcernPeopel(userName,password,targetId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                if(isViewAttached() && res.state) mView.concernSuccess(targetId);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    public void clearCache(){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The cache path comes from AppConfigs at run time; the walk below tolerates a
                // directory that is missing.
                File file = new File(AppConfigs.getCacheImgPath());

                clearImgCache(file);

                // Emits true once the walk finishes, whether or not each delete succeeded.
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    // onSubscribe fires on the calling thread as soon as subscribe is called,
                    // before the io work starts, so the loading indicator appears first.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isViewAttached())
                            mView.onShowLoading();
                    }

                    @Override
                    public void onNext(Boolean clear) {
                        if (isViewAttached())
                            mView.clearSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached())
                            mView.onHideLoading();
                    }
                });


    }

    /**
     * Recurses depth first, deleting every plain file in the tree but leaving the directories
     * themselves in place; failed deletes are ignored. For cache/a.jpg and cache/sub/b.jpg, both
     * files go but cache and cache/sub remain.
     */
    private void clearImgCache(File file) {
        File[] files = file.listFiles();
        // listFiles returns null when the directory does not exist
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                clearImgCache(child);
            } else {
                child.delete();
            }
        }
    }

    public void addToBlacklist(String targetId){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }
        model.addToBlacklist(userName,password,targetId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // Forwards the whole HttpRes without checking state, so the view decides whether
                // the server accepted it; only a thrown error reaches onBlackFail.
                if (isViewAttached()) mView.onBlackSuccess(res);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) mView.onBlackFail();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends only the target and reason; no stored credentials are read for a report.
     */
    public void reportUser(String targetId,String reason){
        model.reportUser(targetId,reason).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                if (isViewAttached()) mView.onReportSuccess(res);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) mView.onReportFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
