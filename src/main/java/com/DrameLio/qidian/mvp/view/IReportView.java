/*
 * Report submission callbacks: success receives an HttpRes, failure receives nothing.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.IBaseView;

public interface IReportView extends IBaseView {
    void onReportSuccess(HttpRes res);

    void onReportFail();

}
