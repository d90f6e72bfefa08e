/*
 * Response wrapper whose channel field holds the Channel list.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Channel;

import java.util.List;

/**
 * 频道请求列表
 */

public class ChannelsRes {
    public List<Channel> channel;
}
