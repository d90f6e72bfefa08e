/*
 * Search result contract: user and channel result callbacks on top of the post list, like and
 * follow callbacks.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.User;

import java.util.List;

public interface ISearchResultView extends IPostShowView {

    void getUsersSuccess(List<User> data);

    void getUsersFail(String msg);
    /**
     * Same signature as IChannelsView.getChannels, though this interface does not extend
     * IChannelsView.
     */
    void getChannels(List<Channel> data);

    void getChannelsFail(String msg);

}
