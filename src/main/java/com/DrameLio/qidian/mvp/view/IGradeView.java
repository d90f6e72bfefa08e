/*
 * Grade screen callbacks in two pairs, a Rule list and a PersonRes, each failure with a message.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Rule;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.mvp.IBaseView;

import java.util.List;

public interface IGradeView extends IBaseView {
    void getRules(List<Rule> data);

    void getRulesFail(String msg);

    /**
     * Same signature as IPersonView's getPersonUser, so one class can implement both with a single
     * method.
     */
    void getPersonUser(PersonRes data);

    void getPersonUserFail(String msg);
}
