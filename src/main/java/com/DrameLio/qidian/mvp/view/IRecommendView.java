/*
 * Recommendation list callbacks together with the channel follow callbacks inherited from
 * IConcernChannel.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Recommend;

import java.util.List;

public interface IRecommendView extends IConcernChannel{
    void getRecommends(List<Recommend> recommends);
    void getRecommendsFail(String msg);
}
