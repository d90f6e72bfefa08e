/*
 * Comment response: status fields, the Answer in data and a list of User records.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.User;

import java.util.List;

public class PostAnswerRes {
    public int code;
    public boolean state;
    public String message;
    public Answer data;//具体评论
    public List<User> user;
}
