/*
 * Channel list callbacks, plus the channel follow callbacks inherited from IConcernChannel.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Channel;

import java.util.List;

public interface IChannelsView extends IConcernChannel{
    void getChannels(List<Channel> channels);

    void getChannelsFail(String msg);
}
