/*
 * Answer posting callbacks: success receives an Answer bean, failure receives a message.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.mvp.IBaseView;

public interface IPostAnswerView extends IBaseView {
    void answerSuccess(Answer answer);

    void answerFail(String msg);
}
