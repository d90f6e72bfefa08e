/*
 * Shows a search entry and a list made of a placeholder row, a row of channels and then posts from
 * those channels, paged in from a FindPresenter. Each resume, or a "find" event with view type 1,
 * calls refresh, which asks the presenter for channels. The getChannels callback rebuilds the
 * header rows and requests the first page of posts. showPostList then replaces or appends post
 * rows. The items list is handed to the adapter and then edited in place, each edit followed by a
 * notify call, while like and follow successes flip the matching post's fields.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.SearchActivity;
import com.DrameLio.qidian.adapter.FindChannelAdapter;
import com.DrameLio.qidian.adapter.bean.FindChannel;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.evenbus.MessageEvent;
import com.DrameLio.qidian.mvp.presenter.FindPresenter;
import com.DrameLio.qidian.mvp.view.IFindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 集合查找频道的fragment
 */
public class Find2Fragment extends BaseFragment implements IFindView {

    /**
     * Filled in by the Find2Fragment_ViewBinding class from the inflated layout before initData
     * uses them.
     */
    @BindView(R.id.fragment_find_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_find_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_find_search_editview)
    EditText editText;
    @BindView(R.id.fragment_find_search_img_search)
    ImageView searchImg;

    /**
     * Built in initRecyclerView over items; it must exist before any presenter callback calls
     * notify on it.
     */
    FindChannelAdapter adapter;
    /**
     * Row order: index 0 is the type 0 placeholder, index 1 the type 1 channel row when channels
     * exist, and every later row is a type 2 post.
     */
    List<FindChannel> items = new ArrayList<>();
    /**
     * Replaced only by a non-empty channel response, so an empty response leaves the previous
     * channels here for getPosts.
     */
    List<Channel> channels = new ArrayList<>();
    /**
     * Next page to request: refresh sets it to 1 and each delivered post list adds one.
     */
    private int page = 1;
    /**
     * Chooses between appending or replacing posts, and which finish call the refresh layout gets;
     * loadMore sets it and only refresh clears it.
     */
    private boolean isLoadMore = false;
    /**
     * Blocks a second load-more until the pending one delivers posts or an error.
     */
    private boolean isLoad = false;

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_find2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before initRecyclerView and before any getChannels call, which reads
        // items.get(0) and would fail on an empty list.
        getData();
        initSearchEdit();
        initPresenter();
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * Registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void initListener() {
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void reLoadData(MessageEvent event) {
        if (event.getPage().equals("find") && event.getViewType() == 1){
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getChannels(List<Channel> channelList) {
        // Everything but the placeholder, old posts included, is dropped before the channel row is
        // rebuilt.
        FindChannel empty = items.get(0);
        items.clear();
        items.add(0, empty);
        if (channelList != null && channelList.size() != 0){
            channels = channelList;
            FindChannel<Channel> channelFindChannel = new FindChannel<>();
            channelFindChannel.type = 1;
            channelFindChannel.data = channelList;
            // 频道放在 items 的第二个位置
            items.add(1, channelFindChannel);
            //开始获取帖子
            getPosts();
        }else {
            // With no channels the list shrinks to the placeholder alone and no posts are
            // requested.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示帖子列表
     * @param postList
     */
    @Override
    public void showPostList(List<Post> postList) {
        // Load-more appends below the rows already shown.
        if(isLoadMore) {
            addAll(postList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }else {
            // A refresh keeps the two header rows (placeholder and channel row) and replaces only
            // the posts. Posts asked for before a later refresh found no channels are dropped.
            if (items.size() < 2) return;
            FindChannel<List<Channel>> placeholderRow = items.get(0);
            FindChannel<List<Channel>> channelRow = items.get(1);
            //清空
            items.clear();
            items.add(placeholderRow);
            items.add(channelRow);
            //添加所有
            addAll(postList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
        // page counts up for both paths: refresh requests page 1 and leaves page at 2, so the next
        // load-more requests page 2 and leaves it at 3.
        isLoad = false;
        page ++;
    }

    /**
     * 添加帖子列表
     * @param postList
     */
    private void addAll(List<Post> postList){
        // Each post is wrapped as a type 2 row carrying the post in obj.
        for (Post p: postList){
            FindChannel<Post> postFindChannel = new FindChannel<>();
            postFindChannel.type = 2;
            postFindChannel.obj = p;
            items.add(postFindChannel);
        }
    }

    @Override
    public void showPostListError(String msg) {
        // page is not advanced on error, so the next load-more asks for the same page again.
        if(isLoadMore) {
            refreshLayout.finishLoadmore();
        }else {
            refreshLayout.finishRefresh();
        }
        isLoad = false;
    }

    @Override
    public void getChannelsFail(String msg) {

    }

    /**
     * 关注帖子的作者成功
     * @param aid
     */
    @Override
    public void concernSuccess(int aid) {
        // aid identifies which post's follow flag is flipped locally.
        changePostConcern(aid);
    }

    @Override
    public void concernFail() {

    }

    /**
     * 点赞或取消点赞帖子成功
     * @param aid
     */
    @Override
    public void likeOrNoSuccess(int aid) {
        changeLike(aid);
    }

    @Override
    public void likeOrNoFail() {

    }

    @OnClick(R.id.fragment_find_search_img_search)
    public void onClickSearchImg(){
        JumpConfig.jump(getContext(), SearchActivity.class);
    }

    @Override
    public void onConcernChannel(HttpRes res) {

    }

    @Override
    public void onConcernChannelFail() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    private void initSearchEdit(){
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus is cleared at once so the field never stays focused; a later tap can gain
                // focus again and open the search screen again.
                if (hasFocus){
                    editText.clearFocus();
                    JumpConfig.jump(getContext(), SearchActivity.class);
                }
            }
        });
    }

    private void initPresenter() {
        // presenter is held by the base class, so the calls below cast it to FindPresenter.
        presenter = new FindPresenter();
        presenter.attachView(this);
    }

    private void getData() {
        //先添加一个空的，占据第一个位置
        FindChannel<List<Channel>> findChannel = new FindChannel<>();
        // Type 0 marks the placeholder row that getChannels and showPostList keep at index 0.
        findChannel.type = 0;
        items.add(0, findChannel);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Pull-to-refresh is off; reloading comes from onResume, which also makes the first load,
        // and the EventBus event.
        refreshLayout.setEnableRefresh(false);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new FindChannelAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        adapter.setOnPostListener(new FindChannelAdapter.OnPostListener() {
            @Override
            public void onLike(Post p) {
                // up 0 is treated as not liked and sends a like; any other value sends the undo.
                if (p.up == 0){
                    ((FindPresenter)presenter).likePost(p.aid, p.uid +"");
                }else {
                    ((FindPresenter)presenter).dislikePost(p.aid, p.uid +"");
                }
            }

            @Override
            public void onConcern(Post p) {
                // A null or "0" follow counts as not followed, the same test changePostConcern
                // uses to flip it.
                if (p.follow == null || p.follow.equals("0")){
                    ((FindPresenter)presenter).concernPeople(p.aid, p.uid + "");
                }else {
                    //取消关注逻辑
                    ((FindPresenter) presenter).unconcernPeople(p.aid, p.uid + "");
                }

            }
        });
    }

    private void refresh(){
        // Clearing isLoadMore makes the coming post result replace the list instead of appending.
        isLoadMore = false;
        page = 1;
        ((FindPresenter)presenter).getMyConcern();
    }

    private void loadMore(){
        if (!isLoad){
            isLoad = true;
            isLoadMore = true;
            // Uses the current page, which the last successful result already advanced.
            getPosts();
        }
    }

    /**
     * 获取查找的帖子
     */
    private void getPosts(){
        StringBuilder stringBuilder = new StringBuilder();
        // At most the first five channels are used, sent as their ids, each followed by a comma:
        // channels 71, 76 give "71,76,".
        for (int i = 0 ; i < channels.size(); i++){
            //最多取前五个
            if (i <=4 )
                stringBuilder.append(channels.get(i).id+",");
            else
                break;
        }
        ((FindPresenter)presenter).getFindPost(page, stringBuilder.toString());
    }

    /**
     * 根据标记id改变关注
     * @param pid
     */
    private void changePostConcern(int pid){
        // Finds the first post row whose aid matches and flips follow between "1" and "0"; if none
        // matches, location stays 0 and the placeholder row is redrawn.
        int location = 0;
        for (int i =0; i< items.size(); i++){
            if (items.get(i).type == 2){
                Post post = (Post) items.get(i).obj;
                if (pid == post.aid){
                    if (post.follow == null || post.follow.equals("0"))
                        post.follow = "1";
                    else
                        post.follow = "0";
                    location = i;
                    break;
                }
            }
        }
        adapter.notifyItemChanged(location);
    }

    /**
     * 根据标记id改变点赞
     * @param pid
     */
    private void changeLike(int pid){
        // Flips up and moves upnum by one to match: up 1 with upnum 10 becomes up 0 with upnum 9,
        // and the reverse adds one.
        int location = 0;
        for (int i = 0; i < items.size(); i++){
            if (items.get(i).type == 2){
                Post post = (Post) items.get(i).obj;
                if (pid == post.aid){
                    if (post.up == 1){
                        post.up = 0;
                        post.upnum -=1;
                    }else {
                        post.up = 1;
                        post.upnum +=1;
                    }
                    location = i;
                    break;
                }
            }
        }
        adapter.notifyItemChanged(location);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the channels and page 1 are fetched again
        // after returning from the search screen.
        refresh();
    }
}
