/*
 * Bottom popup that lets the user pick report reasons from a list loaded by a ReportListPresenter,
 * for either a user or a post depending on the flag passed to instance(). The loaded reasons
 * appear in a RecyclerView, followed by an extra "其他" entry. Tapping a row toggles its isSelect
 * flag, and the ensure button joins the selected reasons into one comma-separated string for the
 * ReportPopupListener. Choosing the other option closes the popup and hands control to
 * onClickOther.
 */
package com.DrameLio.qidian.view.popup;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ReportAdapter;
import com.DrameLio.qidian.bean.Report;
import com.DrameLio.qidian.decoration.MyDividerDecoration;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.presenter.ReportListPresenter;
import com.DrameLio.qidian.mvp.view.IReportListView;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报弹窗
 */
public class ReportPopup extends BaseBottomPopup implements IReportListView {

    private static final String PAGE_FLAG = "page_flag";//页面标识

    ReportPopupListener listener;

    @BindView(R.id.popup_report_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.popup_report_ensure)
    TextView textView;//确定

    /**
     * Shared with ReportAdapter, which is built over this same list, so changes made here show up
     * after a notify call.
     */
    List<Report> reportList = new ArrayList<>();
    ReportAdapter adapter;

    BasePresenter presenter;

    int pageFlag = 0;//0 用户 1帖子

    @Override
    public View getLayoutView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.popup_report, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        // Bundle.getInt returns 0, the user case, if the key is missing. initRecycler runs before
        // initPresenter so that the adapter already exists when getReportList calls
        // notifyDataSetChanged.
        pageFlag = getArguments().getInt(PAGE_FLAG);
        initRecycler();
        initPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void getReportList(List<Report> reports) {
        // Loaded reasons go first and the custom "其他" entry goes last. onClickEnsure relies on
        // that entry being at the end.
        reportList.addAll(reports);
        //添加自定义选项
        Report report = new Report();
        report.report = "其他";
        // An id of -1 sets this locally added entry apart from the loaded reasons.
        report.id = -1;
        report.isSelect = false;
        reportList.add(report);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getReportListFail(String string) {

    }

    @OnClick(R.id.popup_report_ensure)
    public void onClickEnsure() {
        // Without a listener, the button does nothing at all, not even the empty-selection toast.
        if (listener != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Stops before the last item, the appended "其他" entry, so that entry never joins the
            // result. For example, selecting "A" and "C" gives "A,C," with a trailing comma.
            for (int i = 0; i < reportList.size() - 1; i++) {
                if (reportList.get(i).isSelect) {
                    stringBuilder.append(reportList.get(i).report);
                    stringBuilder.append(",");
                }
            }
            // With nothing selected the builder stays empty, so a toast is shown and the popup
            // stays open. An empty list makes size() - 1 equal -1, so the loop does not run and
            // the same toast appears.
            if (StringUtils.isEmpty(stringBuilder.toString())) {
                ToastUtils.showToast("请选择原因");
                return;
            }
            listener.onClickEnsure(stringBuilder.toString());
            dismiss();
        }
    }

    /**
     * Stores the flag in the arguments Bundle that initView reads. A value of 0 selects user
     * reasons; any other value selects post reasons.
     */
    public static ReportPopup instance(int pageFlag) {
        ReportPopup reportPopup = new ReportPopup();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_FLAG, pageFlag);
        reportPopup.setArguments(bundle);
        return reportPopup;
    }

    private void initPresenter() {
        presenter = new ReportListPresenter();
        presenter.attachView(this);
        // The casts are needed because the field is declared as BasePresenter. Any flag other than
        // 0 loads the post reasons.
        if (pageFlag == 0) {
            ((ReportListPresenter) presenter).getUserReportList();
        } else {
            ((ReportListPresenter) presenter).getPostReportList();
        }
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyDividerDecoration(getContext(), 1));
        adapter = new ReportAdapter(getContext(), reportList);
        recyclerView.setAdapter(adapter);

        adapter.setReportAdapterListener(new ReportAdapter.ReportAdapterListener() {
            @Override
            public void onClickSelect(int position) {
                // Toggles rather than sets, so a second tap deselects the row. Only that row is
                // redrawn.
                reportList.get(position).isSelect = !reportList.get(position).isSelect;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onClickOther() {
                // Dismisses first, then notifies the listener if one is set.
                dismiss();
                if (listener != null) {
                    listener.onClickOther();
                }
            }
        });
    }

    public void setReportPopupListener(ReportPopupListener listener) {
        this.listener = listener;
    }

    public interface ReportPopupListener {
        void onClickOther();//点击其他

        void onClickEnsure(String value);//点击确定
    }
}
