/*
 * Reply submission callbacks: success receives the Reply, failure receives a message.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Reply;
import com.DrameLio.qidian.mvp.IBaseView;

public interface IReplyView extends IBaseView {
    void replySuccess(Reply reply);

    void replyFail(String msg);
}
