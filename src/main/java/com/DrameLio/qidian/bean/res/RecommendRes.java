/*
 * Response wrapper whose channel field holds the Recommend entries.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Recommend;

import java.util.List;

/**
 * 主页推荐页面
 */

public class RecommendRes {
    public List<Recommend> channel;
}
