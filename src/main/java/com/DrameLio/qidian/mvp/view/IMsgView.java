/*
 * Message list callbacks: success receives a List of Message beans, failure receives a message
 * string.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Message;
import com.DrameLio.qidian.mvp.IBaseView;

import java.util.List;

public interface IMsgView extends IBaseView {
    void getMessageSuccess(List<Message> data);

    void getMessageFail(String msg);
}
