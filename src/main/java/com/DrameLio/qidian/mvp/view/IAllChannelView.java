/*
 * Combines channel list, channel type and channel follow callbacks into one view contract without
 * adding methods.
 */
package com.DrameLio.qidian.mvp.view;

public interface IAllChannelView extends IChannelsView,IChannelListView,IConcernChannel{
}
