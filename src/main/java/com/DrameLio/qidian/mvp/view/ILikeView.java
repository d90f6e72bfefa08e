/*
 * Like toggle callbacks; success receives an int id, failure nothing.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

public interface ILikeView extends IBaseView {
    void likeOrNoSuccess(int id);

    void likeOrNoFail();
}
