package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

/**
 * Person follow callbacks; success carries the user id as a string rather than an int.
 */
public interface IConcernPeopleView extends IBaseView {
    void concernSuccess(String userId);

    void concernFail();
}
