/*
 * Report list callbacks: success receives a List of Report beans, failure receives a message
 * string.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Report;
import com.DrameLio.qidian.mvp.IBaseView;

import java.util.List;

public interface IReportListView extends IBaseView {
    void getReportList(List<Report> data);

    void getReportListFail(String msg);
}
