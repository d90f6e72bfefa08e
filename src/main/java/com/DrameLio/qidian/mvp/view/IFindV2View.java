/*
 * Discovery contract with three success and failure pairs, for banners, FindItem entries and hot
 * channels, plus the channel list and follow callbacks inherited through IChannelsView.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Banner;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.FindItem;

import java.util.List;

public interface IFindV2View extends IChannelsView{

    void getBanner(List<Banner> data);

    void getBannerFail(String msg);

    void getFindChannel(List<FindItem> data);

    void getFindChannelFail(String msg);

    /**
     * Hot channels arrive as a Channel list separate from the getChannels callback inherited from
     * IChannelsView.
     */
    void getHotChannel(List<Channel> data);

    void getHotChannelFail(String msg);
}
