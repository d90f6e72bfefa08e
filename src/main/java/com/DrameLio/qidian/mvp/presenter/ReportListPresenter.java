/*
 * Loads one of two report lists, reports on users or reports on posts, through ReportListModel and
 * passes it to IReportListView. Unlike the other presenters here, it reads no stored credentials
 * before calling the model. Both methods share the same success and failure callbacks, so the view
 * must know which list it asked for.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Report;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.ReportListModel;
import com.DrameLio.qidian.mvp.view.IReportListView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReportListPresenter extends BasePresenter<IReportListView> {

    /**
     * Set in attachModel; both methods use it, so attachModel must run first.
     */
    ReportListModel model;

    @Override
    public void attachModel() {
        model = new ReportListModel();
    }

    public void getUserReportList(){
        // Requests the reports on users. The model call takes no arguments.
        model.getUserReportList()
                .subscribe(new BaseObserver<List<Report>>() {
                    @Override
                    public void onPre(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Report> reports) {
                        // The list goes to the view only while the view is still attached.
                        if(isViewAttached())
                        mView.getReportList(reports);
                    }

                    @Override
                    public void onFailure(HttpExceptionRes res) {
                        if(isViewAttached())
                            mView.getReportListFail(res.getMessage());
                    }
                });
    }

    public void getPostReportList() {
        // Requests the reports on posts and feeds them into the same getReportList callback.
        model.getPostReportList().subscribe(new BaseObserver<List<Report>>() {
            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(List<Report> reports) {
                if(isViewAttached())
                    mView.getReportList(reports);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                // Only the message of the HttpExceptionRes is passed on.
                if(isViewAttached())
                    mView.getReportListFail(res.getMessage());
            }
        });
    }
}
