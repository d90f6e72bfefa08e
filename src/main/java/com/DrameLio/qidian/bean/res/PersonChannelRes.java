/*
 * Response wrapper with the followed Channel list under follow.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Channel;

import java.util.List;

/**
 * 个人信息内关注的东西
 */

public class PersonChannelRes {
    public List<Channel> follow;
}
