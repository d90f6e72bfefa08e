/*
 * Answer list callbacks combined with the answer submission and answer liking callbacks from the
 * inherited interfaces.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Answer;

import java.util.List;

public interface ICommetListView extends IAnswerView,ILikeAnsewer {
    void getAnswers(List<Answer> answers);
    void getAnswersFail(String msg);

}
