/*
 * Shows a paged, pull-to-refresh list of reminder messages for the logged-in user. It guards
 * requests with the same page, isLoad and isLoadMore scheme as the post list. When logged out, no
 * request is sent and a tap-to-login frame is shown instead of the list. Any failed fetch logs the
 * user out and opens the login screen.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.RemindAdapter;
import com.DrameLio.qidian.bean.Message;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.mvp.presenter.MessagePrsenter;
import com.DrameLio.qidian.mvp.view.IMsgView;
import com.DrameLio.qidian.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RemindFragment extends BaseFragment implements IMsgView {

    @BindView(R.id.fragment_remind_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_remind_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fragment_remind_no_login)
    FrameLayout noLogin;

    //消息列表
    List<Message> reminds = new ArrayList<>();
    /**
     * Built on the reminds list itself, so changes to reminds must be followed by a notify call.
     */
    RemindAdapter adapter;

    //接口相关
    private int page = 1;
    /**
     * page is the next page to fetch and is reset to 1 on refresh. isLoadMore picks append or
     * replace for the response, and isLoad blocks overlapping requests.
     */
    private boolean isLoadMore = false;
    private boolean isLoad = false;

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_remind;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only one of the two views is made visible here; the other keeps the visibility set in
        // the layout.
        if (UserInfoConfig.isLogin()) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            noLogin.setVisibility(View.VISIBLE);
        }
        // The presenter must exist before initRefreshLayout, because that method requests the
        // first page at once.
        initPresenter();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void getMessageSuccess(List<Message> messages) {
        // Load-more appends while refresh replaces. Unlike the post list, load-more stays enabled
        // whatever the response size.
        if (isLoadMore) {
            reminds.addAll(messages);
            adapter.notifyDataSetChanged();
            smartRefreshLayout.finishLoadmore();
        } else {
            reminds.clear();
            reminds.addAll(messages);
            adapter.notifyDataSetChanged();
            smartRefreshLayout.finishRefresh();
        }
        isLoad = false;
        // page advances only on success, so a retry after failure asks for the same page.
        ++page;
    }

    @Override
    public void getMessageFail(String msg) {
        ToastUtils.showToast(msg);
        if (isLoadMore) {
            smartRefreshLayout.finishLoadmore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
        isLoad = false;
        // Every failure, whatever its message, clears the login state and opens the login screen.
        UserInfoConfig.quit(getContext());
        JumpConfig.jumpLogin(getContext());
    }

    @OnClick(R.id.fragment_remind_no_login)
    public void onClickNoLogin() {
        JumpConfig.jumpLogin(getContext());
    }

    private void initPresenter() {
        presenter = new MessagePrsenter();
        presenter.attachView(this);
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getImgList();
            }
        });
        // The first page is requested directly, not through the layout's refresh listener.
        getImgList();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new RemindAdapter(getActivity(), R.layout.item_remind_view, reminds);
        recyclerView.setAdapter(adapter);
    }

    private void getImgList() {
        if (!isLoad) {
            isLoadMore = false;
            isLoad = true;
            page = 1;
            getRemindInfo();
        }
    }

    private void loadMore() {
        // Load-more keeps page as advanced by the last success and only sends when no request is
        // pending.
        if (!isLoad) {
            isLoad = true;
            isLoadMore = true;
            getRemindInfo();
        }
    }

    /**
     * When logged out no request is sent, so the pull ends here and a later one goes through.
     */
    private void getRemindInfo() {
        // page is 1 after getImgList, or the next page after a successful response.
        if (UserInfoConfig.isLogin()) {
            ((MessagePrsenter) presenter).getRemind(page);
        } else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
            isLoad = false;
        }
    }
}
