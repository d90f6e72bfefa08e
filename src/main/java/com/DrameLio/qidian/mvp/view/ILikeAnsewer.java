/*
 * Answer like callbacks; neither success nor failure carries any data.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

public interface ILikeAnsewer extends IBaseView {
    void onLikeAnswer();

    void onLikeAnswerFail();
}
