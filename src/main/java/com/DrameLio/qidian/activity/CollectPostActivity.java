/*
 * Shows the user's collected posts in a pull-to-refresh list and keeps each row's like and follow
 * state in step with the presenter's results. Refresh and load-more both go through getData with
 * the current page. showPostList either replaces or appends the items and then advances page,
 * while isLoad blocks a second request until a result or an error arrives. Like and follow taps in
 * the adapter call the presenter, and its success callbacks flip the matching Post in items and
 * redraw that row. The last post passed to onJump is kept in statePost so that a CONCERN_TYPE
 * StateEvent, received on the main thread, can write its follow value back into the list.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ItemPostAdapter;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.mvp.presenter.CollcetPostPresenter;
import com.DrameLio.qidian.mvp.view.IPostShowView;
import com.DrameLio.qidian.view.TitleLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectPostActivity extends BaseActivity implements IPostShowView {
    @BindView(R.id.act_collect_post_title)
    TitleLayoutView mTitle;
    @BindView(R.id.act_collect_post_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.act_collect_post_recycler)
    RecyclerView mRecycler;
    /**
     * Backing list shared with the adapter. It is changed in place and never reassigned, so the
     * adapter always sees the same instance.
     */
    List<Post> items = new ArrayList<>();
    ItemPostAdapter adapter;

    private Post statePost = null;

    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each successful
     * list.
     */
    private int page = 1;
    /**
     * Tells showPostList and showPostListError whether the pending request was a load-more
     * (append, finishLoadmore) or a refresh (replace, finishRefresh).
     */
    private boolean isLoadMore = false;
    /**
     * True while a request is in flight. Refresh and load-more return early while it is set, so
     * only one request runs at a time.
     */
    private boolean isLoad = false;

    @Override
    protected void init() {
    }

    /**
     * initPresenter must run before initRefreshLayout, because autoRefresh there leads to getData,
     * which casts and calls the presenter.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initTitle();
        initPresenter();
        initRefreshLayout();
        initRecycler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so StateEvents reach the activity for its
        // whole life.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles only CONCERN_TYPE events: em.what1 becomes the follow value of the row whose aid
     * matches the post stored by onJump.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateEvent em) {
        if (em.type == StateEvent.CONCERN_TYPE){
            changePostConcern(statePost.aid, em.what1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after a follow or unfollow succeeds. The one-argument changePostConcern toggles the
     * row's follow flag locally rather than reloading the list.
     */
    @Override
    public void concernSuccess(int aid) {
        //关注情况改变
        changePostConcern(aid);
    }

    @Override
    public void concernFail() {

    }

    /**
     * Runs after a like or unlike succeeds. changeLike flips the local state and count instead of
     * reloading the list.
     */
    @Override
    public void likeOrNoSuccess(int aid) {
        changeLike(aid);
    }

    @Override
    public void likeOrNoFail() {

    }

    @Override
    public void showPostList(List<Post> list) {
        // A load-more appends to items; a refresh replaces their contents, and each closes its own
        // indicator.
        if (isLoadMore){
            items.addAll(list);
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadmore();
        }else {
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
        }
        isLoad = false;
        // After a refresh this is 1, so it becomes 2 and the next load-more asks for page 2.
        page++;
    }

    @Override
    public void showPostListError(String err) {
        // Ends the pull that asked, and lets the next refresh or load-more go out; page stays.
        if (isLoadMore){
            mRefreshLayout.finishLoadmore();
        }else {
            mRefreshLayout.finishRefresh();
        }
        isLoad = false;
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_collect_post;
    }

    private void initTitle(){
        mTitle.setTitle("我的收藏");
        mTitle.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    private void initPresenter(){
        presenter = new CollcetPostPresenter();
        presenter.attachView(this);
    }

    private void initRefreshLayout(){
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getImgList();
            }
        });
        // autoRefresh fires onRefresh, which requests the first page.
        mRefreshLayout.autoRefresh();
    }

    private void initRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new ItemPostAdapter(this, R.layout.item_post_view, items);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(adapter);
        adapter.setOnPostListener(new ItemPostAdapter.OnPostListener() {
            @Override
            public void onLike(Post post) {
                // up == 0 means not yet liked, so a tap likes; any other value unlikes.
                if (post.up == 0){
                    ((CollcetPostPresenter)presenter).likePost(post.aid);
                }else {
                    ((CollcetPostPresenter)presenter).dislikePost(post.aid);
                }
            }

            @Override
            public void onConcern(Post post) {
                // A null or "0" follow counts as not followed, so a tap follows the author (uid
                // sent as a string); otherwise it unfollows. The aid is passed so the success
                // callback can find the row.
                if (post.follow == null || post.follow.equals("0")){
                    ((CollcetPostPresenter)presenter).concernPeople(post.aid, post.uid + "");
                }else {
                    ((CollcetPostPresenter)presenter).unconcernPeople(post.aid, post.uid + "");
                }
            }

            @Override
            public void onJump(Post post) {
                // Only remembers the post. onStateChange later uses its aid to update the matching
                // row.
                statePost = post;
            }
        });
    }

    private void getData(){
        ((CollcetPostPresenter)presenter).getCollectPost(page);
    }

    /**
     * Refresh: resets page to 1 and marks the result as a replacement, unless a request is already
     * running.
     */
    private void getImgList(){
        if (!isLoad){
            isLoadMore = false;
            isLoad = true;
            page = 1;
            getData();
        }
    }

    /**
     * Load-more keeps the current page and marks the result for appending, unless a request is
     * already running.
     */
    private void loadMore(){
        if (!isLoad){
            isLoad = true;
            isLoadMore = true;
            getData();
        }
    }

    /**
     * Sets follow on the first post with this aid to concern as a string; for example, concern 1
     * gives "1". If no post matches, index stays 0 and row 0 is notified.
     */
    private void changePostConcern(int aid, int concern){
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (aid == items.get(i).aid){
                if (items.get(i).follow == null){
                    items.get(i).follow = concern + "";
                }else {
                    items.get(i).follow = concern + "";
                }
                index = i;
                break;
            }
        }
        adapter.notifyItemChanged(index);
    }

    /**
     * Toggles follow between "1" and "0" on the first post with this aid. A null follow counts as
     * "0", so null becomes "1".
     */
    private void changePostConcern(int aid){
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (aid == items.get(i).aid){
                if (items.get(i).follow == null || items.get(i).follow.equals("0")){
                    items.get(i).follow = "1";
                }else {
                    items.get(i).follow = "0";
                }
                index = i;
                break;
            }
        }
        adapter.notifyItemChanged(index);
    }

    /**
     * Toggles the like. An up of 1 becomes 0 and upnum drops by one; any other up becomes 1 and
     * upnum rises. For example, up 0 with upnum 5 becomes up 1 with upnum 6.
     */
    private void changeLike(int aid){
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (aid == items.get(i).aid){
                if (items.get(i).up == 1){
                    items.get(i).up = 0;
                    items.get(i).upnum--;
                }else {
                    items.get(i).up = 1;
                    items.get(i).upnum++;
                }
                index = i;
                break;
            }
        }
        adapter.notifyItemChanged(index);
    }
}
