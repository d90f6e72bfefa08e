/*
 * Login flow callbacks: a RegistCodeRes on code request success, a LoginRes on login success, and
 * a message for each failure.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.res.LoginRes;
import com.DrameLio.qidian.bean.res.RegistCodeRes;
import com.DrameLio.qidian.mvp.IBaseView;

public interface ILoginView extends IBaseView {
    void getRegistCodeSuccess(RegistCodeRes res);

    void getRegistCodeFail(String msg);

    void loginSuccess(LoginRes res);

    void loginFail(String msg);
}
