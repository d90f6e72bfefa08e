/*
 * Shows a paged, pull-to-refresh list of blacklisted users and lets the user remove one. Refresh
 * and load-more ask BlacklistPresenter for a page, and isLoad allows only one pending request;
 * getBlackList or getBlackListFail then update users and close the matching indicator. A tapped
 * row's index is saved, the popup's onCancel opens a confirm dialog, confirming asks the presenter
 * to remove that row's user_id, and onBlackSuccess drops the row on success.
 */
package com.DrameLio.qidian.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.BlacklistAdapter;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.presenter.BlacklistPresenter;
import com.DrameLio.qidian.mvp.view.IBlackView;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.TitleLayoutView;
import com.DrameLio.qidian.view.popup.CancelBlackPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的黑名单
 */
public class MyBlacklistActivity extends BaseActivity implements IBlackView {

    @BindView(R.id.act_my_blacklist_title)
    TitleLayoutView titleLayoutView ;
    @BindView(R.id.act_my_blacklist_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.act_my_blacklist_recycler)
    RecyclerView recyclerView ;

    /**
     * Built over the users list itself, so every change to users must be followed by a notify call
     * for the rows to match.
     */
    BlacklistAdapter adapter ;
    List<User> users = new ArrayList<>();
    /**
     * Index into users of the row last tapped; read later by the confirm dialog.
     */
    int clickPos = 0;
    /** user_id of the user last confirmed for removal; removeItem drops that user's row. */
    String removeUserId;
    /**
     * Next page to request: set to 1 by getUserList and raised after every page that arrives, so
     * after the first refresh a load-more asks for page 2.
     */
    private int page = 1 ;
    /**
     * Tells the callbacks whether the pending request appends (load-more) or replaces the list
     * (refresh), and so which indicator to finish.
     */
    private boolean isLoadMore = false ;
    /**
     * True while a request is pending; getUserList and loadMore both do nothing while it is set,
     * and both result callbacks clear it.
     */
    private boolean isLoad = false ;


    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_my_blacklist;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {

        // initPresenter runs before initRefreshLayout, whose autoRefresh leads to getUserList and
        // so to the presenter.
        initTitle();
        initPresenter();
        initRefreshLayout();

        intiRecycler();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getBlackList(List<User> list) {
        // A load-more adds the page after the rows already shown; a refresh clears users first so
        // page 1 replaces them.
        if(isLoadMore) {
            users.addAll(list);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }else {
            users.clear();
            users.addAll(list);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
        isLoad = false;
        page++;

        // Fewer than 15 rows marks the last page: 15 rows leave load-more on, 8 turn it off until
        // a later full page turns it back on.
        if(list.size() < 15){
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }

    }

    @Override
    public void getBlackListFail(String message) {
        ToastUtils.showToast(message);
        // page is not raised here, so the next attempt asks for the same page again.
        if(isLoadMore) {
            refreshLayout.finishLoadmore();
        }else {
            refreshLayout.finishRefresh();
        }
        isLoad = false;
    }

    @Override
    public void onBlackSuccess(HttpRes httpRes) {
        // The server's message is shown whatever the outcome; the row goes only when state is true
        // and code is 1.
        ToastUtils.showToast(httpRes.message);
        if(httpRes.state && httpRes.code == 1){
            removeItem();
        }
    }

    @Override
    public void onBlackFail() {
        ToastUtils.showToast("网络异常");
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    private void initTitle(){
        titleLayoutView.setTitle("黑名单");
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                MyBlacklistActivity.this.finish();
            }
        });

    }

    private void initRefreshLayout(){
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserList();
            }
        });

        // autoRefresh fires the refresh listener, so the first page is loaded through getUserList
        // without a separate call.
        refreshLayout.autoRefresh();
    }

    private void intiRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new BlacklistAdapter(this,users);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setBlacklistAdapterListener(new BlacklistAdapter.BlacklistAdapterListener() {
            @Override
            public void onClickItem(int pos) {
                clickPos  = pos;
                showReportPopup();
            }
        });
    }

    private void initPresenter(){
        presenter = new BlacklistPresenter();
        presenter.attachView(this);
    }

    private void getUserList(){
        // A pull while a request is pending is ignored; otherwise page goes back to 1 for a fresh
        // first page.
        if(!isLoad){
            isLoadMore = false ;
            isLoad = true ;
            page = 1 ;
            ((BlacklistPresenter)presenter).getBlacklist(page);
        }
    }

    private void loadMore(){
        if(!isLoad){
            isLoad = true ;
            isLoadMore = true ;
            ((BlacklistPresenter)presenter).getBlacklist(page);
        }
    }

    private void showReportPopup() {
        CancelBlackPopup popup = new CancelBlackPopup();
        popup.show(getSupportFragmentManager(),"cancel");
        popup.setCancelBlackPopupListener(new CancelBlackPopup.CancelBlackPopupListener() {
            @Override
            public void onCancel() {
                setDialog();
            }
        });
    }

    private void removeItem(){
        // Walks the list for the removed user's row, so nothing is removed if a refresh dropped it.
        for (int i = users.size() - 1 ; i >= 0 ; i--){
            if(removeUserId.equals(users.get(i).user_id)){
                users.remove(i);
                // notifyItemRangeChanged rebinds the rows from i on, whose indexes each dropped by
                // one.
                adapter.notifyItemRemoved(i);
                adapter.notifyItemRangeChanged(i,users.size());
                break;
            }
        }
    }

    private void setDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否将用户移除黑名单?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is saved now so the reply removes the row by id, not by an index a
                // refresh could change.
                removeUserId = users.get(clickPos).user_id;
                ((BlacklistPresenter)presenter).removeBlacklist(removeUserId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
