/*
 * Response with status fields, a Channel list in data and an int follow value.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Channel;

import java.util.List;

/**
 关注列表及所关注人
 */

public class IsFollowRes {
    public int code;
    public boolean state;
    public String message;
    public List<Channel> data;
    public int follow;
}
