/*
 * Shows a paged, pull-to-refresh list of posts whose source is picked by an integer page type and
 * an optional parameter string from the arguments bundle. Refresh and load-more gestures go
 * through getImgList and loadMore, which set the shared page and flag fields. getPostData then
 * asks the PostShowPresenter for that page, and the answer comes back through showPostList or
 * showPostListError. Like and follow taps in the adapter go to the presenter, and its success
 * callbacks flip the matching post in place. StateEvents from EventBus update follow, comment
 * count and like state of listed posts, or scroll the list back to the top.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ItemPostAdapter;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.config.UmengConfig;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.mvp.presenter.PostShowPresenter;
import com.DrameLio.qidian.mvp.view.IPostShowView;
import com.DrameLio.qidian.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostsFragment extends BaseFragment implements IPostShowView {

    /**
     * Bundle keys shared by both instance() factories and getBuddle, so the three must keep using
     * the same strings.
     */
    private static final String PAGE_TYPE = "page_type";
    private static final String PAGE_PARAMS = "page_params";

    @BindView(R.id.fragment_posts_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_posts_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    //fragment类型
    private int pageType = 0;
    /**
     * Only page types 3 and 4 send this string with their request; the other types ignore it.
     */
    private String pageParams = "";

    //帖子列表
    List<Post> items = new ArrayList<>();
    /**
     * The adapter is built on the items list itself, so every change to items must be followed by
     * a notify call on this adapter.
     */
    ItemPostAdapter adapter;

    //接口相关
    private int page = 1;
    /**
     * page is the next page to request: reset to 1 by a refresh and raised by one after each
     * successful response. isLoadMore records whether the pending request is a load-more, so the
     * response knows whether to append or replace and which spinner to finish. isLoad blocks a
     * second request while one is still pending.
     */
    private boolean isLoadMore = false;
    private boolean isLoad = false;

    //用于暂存Post，以便更新状态
    private Post statePost = null;

    /**
     * Same as the two-argument factory with an empty parameter string, for page types that need no
     * parameter.
     */
    public static PostsFragment instance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, type);
        bundle.putString(PAGE_PARAMS, "");
        PostsFragment postsFragment = new PostsFragment();
        postsFragment.setArguments(bundle);
        return postsFragment;
    }

    public static PostsFragment instance(int type, String params) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, type);
        bundle.putString(PAGE_PARAMS, params);
        PostsFragment postsFragment = new PostsFragment();
        postsFragment.setArguments(bundle);
        return postsFragment;
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_posts;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getBuddle must run before initRecyclerView, which picks the adapter by pageType.
        // initPresenter must run before initRefreshLayout, whose autoRefresh leads straight to a
        // presenter call.
        getBuddle();
        initPresenter();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so StateEvents reach this
        // fragment for its whole created life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Type 0 updates the post set by onJump, if one was opened here. Unlisted types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateEvent msg) {
        switch (msg.type) {
            case StateEvent.CONCERN_TYPE:
                // statePost is null until a post has been opened from this list, and in that case
                // the follow event is dropped.
                if (statePost != null)
                    changePostConcern(statePost.aid, msg.what1);
                break;
            case StateEvent.SCOLLER_TO_TOP:
                scollerToTop(msg.what1);
                break;
            case StateEvent.COMMENT_COUNT:
                // obj1 carries the post id as a String; changeComment compares it with the string
                // form of each int aid.
                changeComment(msg.obj1, msg.what1);
                break;
            case StateEvent.LIKE_TYPE:
                changePostlikeState(msg.obj1, msg.what1, msg.what2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void showPostList(List<Post> posts) {
        // A load-more response is appended to the current list, while a refresh response replaces
        // it, and each finishes its own spinner.
        if (isLoadMore) {
            items.addAll(posts);
            adapter.notifyDataSetChanged();
            smartRefreshLayout.finishLoadmore();
        } else {
            items.clear();
            items.addAll(posts);
            adapter.notifyDataSetChanged();
            smartRefreshLayout.finishRefresh();
        }
        // The gate is cleared before page advances, so a pull made right after this call requests
        // the following page.
        isLoad = false;
        ++page;
        // A response with fewer than 15 posts is treated as the last page. For example, a refresh
        // returning 15 posts sets page to 2 and keeps load-more on. A following load-more
        // returning 7 appends them, sets page to 3 and turns load-more off until a refresh again
        // returns 15 or more.
        if (posts.size() < 15) {
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showPostListError(String msg) {
        // On failure page is left as it was, so the next pull asks for the same page again.
        ToastUtils.showToast(msg);
        if (isLoadMore) {
            smartRefreshLayout.finishLoadmore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
        isLoad = false;
    }

    @Override
    public void concernSuccess(int aid) {
        // The success callbacks only carry the post id, so the local post is toggled instead of
        // being read back from the server.
        changePostConcern(aid);
    }

    @Override
    public void likeOrNoSuccess(int aid) {
        changeLike(aid);
    }

    @Override
    public void concernFail() {

    }

    @Override
    public void likeOrNoFail() {

    }

    private void getBuddle() {
        Bundle bundle = getArguments();
        // The fragment must be created through instance(); otherwise getArguments() returns null
        // and this line throws.
        pageType = bundle.getInt(PAGE_TYPE, 0);
        pageParams = bundle.getString(PAGE_PARAMS);
    }

    private void initPresenter() {
        // presenter is the field from BaseFragment; later code casts it back to PostShowPresenter
        // for each request.
        presenter = new PostShowPresenter();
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
        // autoRefresh fires the refresh listener above, so the first page is loaded through
        // getImgList like any later pull.
        smartRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // Page type 3 builds the adapter with the extra false argument; every other type uses the
        // three-argument constructor.
        if(pageType == 3){
            adapter = new ItemPostAdapter(getActivity(), R.layout.item_post_view, items,false);
        }else{
            adapter = new ItemPostAdapter(getActivity(), R.layout.item_post_view, items);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnPostListener(new ItemPostAdapter.OnPostListener() {
            @Override
            public void onLike(Post post) {
                // up equal to 0 means the post is not liked yet, so the tap likes it; any other
                // value unlikes it.
                if (post.up == 0) {
                    ((PostShowPresenter) presenter).likePost(post.aid);
                } else {
                    ((PostShowPresenter) presenter).dislikePost(post.aid);
                }
            }

            @Override
            public void onConcern(Post post) {
                // A null follow is treated the same as "0", meaning not followed, so the tap
                // follows the post's author.
                if (post.follow == null || post.follow.equals("0")) {
                    ((PostShowPresenter) presenter).concernPeople(post.aid, post.uid + "");
                } else {
                    ((PostShowPresenter) presenter).unconcernPeople(post.aid, post.uid + "");
                }
            }

            @Override
            public void onJump(Post post) {
                // Remembers the opened post so that a later follow StateEvent, sent once that
                // screen changes the follow, can be applied to it.
                statePost = post;
            }
        });
    }

    private void getImgList() {
        // When a request is already pending the pull is ignored; its spinner finishes when the
        // pending response arrives.
        if (!isLoad) {
            isLoadMore = false;
            isLoad = true;
            // A refresh always starts again from page 1, whatever page load-more had reached.
            page = 1;
            getPostData();
            // Only page types 1 and 2 report the pull to UmengConfig, each with its own label.
            if (pageType == 1) {
                UmengConfig.OnPullDown("热门");
            } else if (pageType == 2) {
                UmengConfig.OnPullDown("推荐");
            }
        }
    }

    private void loadMore() {
        // Unlike a refresh, page is not reset here, so load-more requests the page that the last
        // success advanced to.
        if (!isLoad) {
            isLoad = true;
            isLoadMore = true;
            getPostData();
            if (pageType == 1) {
                UmengConfig.OnPullUp("热门");
            } else if (pageType == 2) {
                UmengConfig.OnPullUp("推荐");
            }
        }
    }

    private void getPostData() {
        // Maps page type to request: 0 asks for hot posts, 1 for recommended, 3 for one person's
        // posts and 4 for a search, with 3 and 4 passing pageParams. Any other type sends nothing.
        if (pageType == 0) {
            ((PostShowPresenter) presenter).getHotPost(page);
        } else if (pageType == 1) {
            ((PostShowPresenter) presenter).getRecommendPost(page);
        } else if (pageType == 3) {
            ((PostShowPresenter) presenter).getPresonPost(pageParams, page);
        } else if (pageType == 4){
            ((PostShowPresenter) presenter).getSearchPost(pageParams, page);
        }
    }

    /**
     * Stores the follow value from the event as text, for example 1 becomes "1". Only the first
     * post with a matching aid is changed.
     */
    private void changePostConcern(int aid, int follow) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (aid == items.get(i).aid) {
                if (items.get(i).follow != null) {
                    items.get(i).follow = "" + follow;
                } else {
                    items.get(i).follow = "" + follow;
                }
                pos = i;
                break;
            }
        }
        // If no post matched, pos is still 0, so item 0 is redrawn with its data unchanged.
        adapter.notifyItemChanged(pos);
    }

    /**
     * Finds the post by comparing the event's String id with each int aid in text form, then sets
     * its comment count to the event value.
     */
    private void changeComment(String aid, int answernum) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (aid.equals(String.valueOf(items.get(i).aid))) {
                items.get(i).answernum = answernum;
                pos = i;
                break;
            }
        }
        adapter.notifyItemChanged(pos);
    }

    /**
     * Copies both the like state and the like count from the event, so the row shows the values
     * the sender computed.
     */
    private void changePostlikeState(String aid, int upState, int upNum) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (aid.equals(String.valueOf(items.get(i).aid))) {
                items.get(i).up = upState;
                items.get(i).upnum = upNum;
                pos = i;
                break;
            }
        }
        adapter.notifyItemChanged(pos);
    }

    /**
     * Toggles follow locally: null or "0" becomes "1", and any other value becomes "0".
     */
    private void changePostConcern(int aid) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (aid == items.get(i).aid) {
                if (items.get(i).follow == null || items.get(i).follow.equals("0")) {
                    items.get(i).follow = "1";
                } else {
                    items.get(i).follow = "0";
                }
                pos = i;
                break;
            }
        }
        adapter.notifyItemChanged(pos);
    }

    /**
     * Toggles the like and moves the count with it. For example, up 1 with upnum 10 becomes up 0
     * with upnum 9, and up 0 with upnum 9 goes back to up 1 with upnum 10.
     */
    private void changeLike(int aid) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (aid == items.get(i).aid) {
                if (items.get(i).up == 1) {
                    items.get(i).up = 0;
                    items.get(i).upnum--;
                } else {
                    items.get(i).up = 1;
                    items.get(i).upnum++;
                }
                pos = i;
                break;
            }
        }
        adapter.notifyItemChanged(pos);
    }

    private void scollerToTop(int type) {
        // Only the fragment whose pageType equals the event's type scrolls. The null check covers
        // events that arrive while no view is bound.
        if (pageType == type && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
