/*
 * Response with code, state and message, plus a User list.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.User;

import java.util.List;

/**
 用户信息列表
 */

public class UserRes {
    public int code;
    public boolean state;
    public String message;
    public List<User> user;
}
