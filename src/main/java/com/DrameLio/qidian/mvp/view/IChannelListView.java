/*
 * Channel type callbacks: success receives the ChannelType list, while failure carries no message.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.mvp.IBaseView;

import java.util.List;

public interface IChannelListView extends IBaseView {
    void getChannelTypes(List<ChannelType> channelTypes);

    void getChannelTypesFail();
}
