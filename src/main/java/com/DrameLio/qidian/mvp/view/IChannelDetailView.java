/*
 * Channel detail contract: adds channel detail and follow-state callbacks to the post list,
 * channel follow, like and follow callbacks it inherits.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.res.IsFollowRes;

public interface IChannelDetailView extends IPostListView, IConcernChannel ,ILikeView,IConcernView {

    void getChannelDetail(Channel channel);

    void getChannelDetailFail(String msg);
    /**
     * Delivers the follow state as an IsFollowRes; no failure callback is declared for it.
     */
    void isConcern(IsFollowRes data);

}
