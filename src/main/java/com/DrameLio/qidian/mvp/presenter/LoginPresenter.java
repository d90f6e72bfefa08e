/*
 * Drives the login screen: it requests a registration code for a phone number and logs in with a
 * username and password, reporting each outcome to an ILoginView only while it is attached. The
 * model is created in attachModel, which must run before registCode or login, since both
 * dereference it.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.res.LoginRes;
import com.DrameLio.qidian.bean.res.RegistCodeRes;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.LoginModel;
import com.DrameLio.qidian.mvp.view.ILoginView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<ILoginView> {

    LoginModel model;

    @Override
    public void attachModel() { model=new LoginModel(); }

    public void registCode(String telephone){
        model.getRregistCode(telephone).subscribe(new BaseObserver<RegistCodeRes>() {
            @Override
            public void onSuccess(RegistCodeRes response) {
                if (isViewAttached())
                    mView.getRegistCodeSuccess(response);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached())
                    mView.getRegistCodeFail(res.getMessage());
            }

            @Override
            public void onPre(Disposable d) {}
        });
    }

    public void login(String username,String password){
        // Uses a plain Observer instead of BaseObserver, so success is decided here from the
        // response code.
        model.login(username,password).subscribe(new Observer<LoginRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginRes loginRes) {
                if (isViewAttached()){
                    // Only code 1 counts as success; any other code, say 0, sends the server's own
                    // message to loginFail.
                    if (loginRes.code==1)
                        mView.loginSuccess(loginRes);
                    else
                        mView.loginFail(loginRes.message);
                 }

            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing errors show a fixed message rather than the exception text.
                if (isViewAttached())
                    mView.loginFail("服务器异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
