/*
 * Shows a two-tab message screen: the reminders tab hosts a child RemindFragment added once to its
 * container, and the notices tab lists pages from a MessagePrsenter in a RecyclerView inside a
 * SmartRefreshLayout. initData runs initNotice, which attaches the presenter and requests page 1
 * at once. A pull-to-refresh resets to page 1 and replaces the list, while a load-more appends to
 * it. The presenter answers through getMessageSuccess or getMessageFail, which share page,
 * isLoadMore and notices with getNotice.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.NoticeAdapter;
import com.DrameLio.qidian.bean.Message;
import com.DrameLio.qidian.mvp.presenter.MessagePrsenter;
import com.DrameLio.qidian.mvp.view.IMsgView;
import com.DrameLio.qidian.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: two tabs, the reminders addressed to the user (RemindFragment) and the notices
 * (qidian/Bigmessage), which this fragment lists itself with its own MessagePrsenter.
 */
public class MsgFragment extends BaseFragment implements IMsgView {

    /**
     * Lets initRemind find a RemindFragment the child FragmentManager already holds, so a
     * recreated MsgFragment does not add a second one.
     */
    private static final String REMIND_TAG = "remind";

    @BindView(R.id.fragment_msg_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_msg_remind_container)
    FrameLayout remindContainer;
    @BindView(R.id.fragment_msg_notice_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_msg_notice_recycler)
    RecyclerView recyclerView;

    /**
     * The adapter is built on this list, so it is changed in place and never replaced; otherwise
     * the adapter would keep showing the old list.
     */
    List<Message> notices = new ArrayList<>();
    NoticeAdapter adapter;

    /**
     * Next page to request: refresh sets it to 1, and each success adds 1, so after a refresh
     * loads page 1 the next load-more asks for page 2.
     */
    private int page = 1;
    /**
     * The success callback gets no hint of which kind of request it answers, so the mode is kept
     * here between the request and the reply.
     */
    private boolean isLoadMore = false;

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_msg_tabs;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRemind();
        initNotice();
        initTab();
    }

    @Override
    protected void initListener() {

    }

    private void initRemind() {
        FragmentManager manager = getChildFragmentManager();
        // After the activity is recreated, the manager restores the child by its tag, and adding
        // it again would stack two reminder lists in the container.
        if (manager.findFragmentByTag(REMIND_TAG) == null) {
            manager.beginTransaction().add(R.id.fragment_msg_remind_container, new RemindFragment(), REMIND_TAG).commit();
        }
    }

    private void initNotice() {
        // Sets the inherited presenter field and attaches it before the first getNotice call
        // below, since a request goes through that presenter.
        presenter = new MessagePrsenter();
        presenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoticeAdapter(getActivity(), R.layout.item_notice_view, notices);
        recyclerView.setAdapter(adapter);
        // Both gestures go through getNotice: refresh passes false (page 1, replace the list),
        // load-more passes true (next page, append).
        refreshLayout.setOnRefreshListener(refresh -> getNotice(false));
        refreshLayout.setOnLoadmoreListener(refresh -> getNotice(true));
        getNotice(false);
    }

    /**
     * Tab 0 shows the reminders, tab 1 the notices.
     */
    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText("提醒"));
        tabLayout.addTab(tabLayout.newTab().setText("通知"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only one panel is visible at a time: position 0 shows the reminder container,
                // and any other position shows the notice list.
                boolean remind = tab.getPosition() == 0;
                remindContainer.setVisibility(remind ? View.VISIBLE : View.GONE);
                refreshLayout.setVisibility(remind ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getNotice(boolean loadMore) {
        // Stored before the request because the reply arrives later in getMessageSuccess, which
        // reads it.
        isLoadMore = loadMore;
        if (!loadMore) {
            page = 1;
        }
        ((MessagePrsenter) presenter).getNotice(page);
    }

    @Override
    public void getMessageSuccess(List<Message> data) {
        // A refresh drops the old items first, and a load-more keeps them; a null data is handled
        // as an empty page.
        if (!isLoadMore) {
            notices.clear();
        }
        if (data != null) {
            notices.addAll(data);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Advances on every success, even when the page was empty or null.
        ++page;
    }

    @Override
    public void getMessageFail(String msg) {
        // A failure leaves page and the list as they were, so the next load-more asks for the same
        // page again; both finish calls stop whichever indicator is running.
        ToastUtils.showToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }
}
