/*
 * Reply response: code, state and message, with the created Answer and a single User.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.User;

import java.io.Serializable;

/**
 * 回复返回的内容
 */

public class AnswerRes implements Serializable {
    public int code;
    public boolean state;
    public String message;
    public Answer data;
    public User user;
}
