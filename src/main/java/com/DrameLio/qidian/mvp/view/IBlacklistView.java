/*
 * Blacklist action callbacks: success receives an HttpRes, failure receives no arguments.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.IBaseView;

public interface IBlacklistView extends IBaseView {

    void onBlackSuccess(HttpRes res);

    void onBlackFail();

}
