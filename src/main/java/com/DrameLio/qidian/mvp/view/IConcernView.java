/*
 * Follow callbacks whose success identifies the target by an int id.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

public interface IConcernView extends IBaseView {
    void concernSuccess(int id);

    void concernFail();
}
