/*
 * Sign-in callbacks: a sign action pair, a SignBean list pair, and getSignNum delivering an int
 * count.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.SignBean;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.IBaseView;

import java.util.List;

public interface ISignView extends IBaseView {

    void signSuccess(HttpRes res);

    void signFail();

    void getSigns(List<SignBean> data);

    void getSignsFail(String msg);

    /**
     * Has no failure counterpart, unlike the other two callback groups here.
     */
    void getSignNum(int num);
}
