package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

/**
 * Person follow callbacks; success carries a message string rather than an id.
 */
public interface IConcernPeopleView extends IBaseView {
    void concernSuccess(String msg);

    void concernFail();
}
