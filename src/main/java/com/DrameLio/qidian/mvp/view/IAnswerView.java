/*
 * Declares a success callback carrying an AnswerRes and a failure callback carrying a message
 * string.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.res.AnswerRes;
import com.DrameLio.qidian.mvp.IBaseView;

public interface IAnswerView extends IBaseView {
    void answerSuccess(AnswerRes data);

    void answerFail(String msg);

}
