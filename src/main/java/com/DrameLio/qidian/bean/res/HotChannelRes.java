/*
 * Response wrapper holding recommended Channel entries under list.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Channel;

import java.util.List;

/**
 *搜索界面无搜索结果时 推荐的话题
 */

public class HotChannelRes {
    public List<Channel> list;
}
