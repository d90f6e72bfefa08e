/*
 * Channel follow callbacks: success receives an HttpRes, failure has no arguments.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.IBaseView;

public interface IConcernChannel extends IBaseView {
    void onConcernChannel(HttpRes data);

    void onConcernChannelFail();
}
