/*
 * Shows search results in one list: a users section at row 0, a channels section at row 1, then
 * one row per matching post, with more posts loaded in pages as the user scrolls. initData cleans
 * the search text, creates the presenter, inserts two hidden placeholder sections, and sends all
 * three requests before it builds the refresh layout and adapter. The callbacks use that adapter,
 * so they depend on the presenter answering after initData returns. Presenter callbacks fill the
 * placeholders in place or append posts. Like and follow results flip the matching post's flags
 * locally.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.FindChannelAdapter;
import com.DrameLio.qidian.adapter.SearchResultAdapter;
import com.DrameLio.qidian.adapter.bean.SearchResult;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.mvp.presenter.SearchResultPresenter;
import com.DrameLio.qidian.mvp.view.ISearchResultView;
import com.DrameLio.qidian.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragmentV2 extends BaseFragment<SearchResultPresenter> implements ISearchResultView
{

    private static final String SEARCH_INFO = "searchInfo";
    private String searchInfo = "";
    SearchResultAdapter adapter;
    /**
     * Shared with the adapter; rows 0 and 1 hold the user and channel sections (type 0 and 1), and
     * posts of type 2 start at index 2.
     */
    List<SearchResult> searchResultList = new ArrayList<>();

    @BindView(R.id.fragment_search_result_v2_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.fragment_search_result_v2_recycler)
    RecyclerView mRecyclerView;

    /**
     * Next post page to request; it starts at 1 and only goes up when a page arrives successfully.
     */
    private int page = 1;
    /**
     * True while a post request is in flight, so repeated load-more triggers don't send duplicate
     * requests.
     */
    private boolean isLoad = false;

    public static SearchResultFragmentV2 instance(String searchInfo)
    {
        SearchResultFragmentV2 fragment = new SearchResultFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_INFO,searchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentLayoutId()
    {
        return R.layout.fragment_search_result_v2;
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        getBundle();
        initPresenter();
        getData();
        initRefresh();
        initRecycler();
    }

    @Override
    public void onHideLoading()
    {

    }

    @Override
    public void onShowLoading()
    {

    }

    @Override
    public void getUsersSuccess(List<User> users)
    {
        // A null or empty user list leaves section 0 hidden.
        if(users!=null && users.size() >0 )
        {
            // Relies on getData having put the users placeholder at index 0.
            SearchResult result = searchResultList.get(0);
            result.datas = users;
            result.show = true;
            adapter.notifyItemChanged(0);
        }

    }

    @Override
    public void getUsersFail(String msg)
    {

    }

    @Override
    public void getChannels(List<Channel> channels)
    {
        if(channels!=null && channels.size() >0 )
        {
            // Relies on getData having put the channels placeholder at index 1.
            SearchResult result = searchResultList.get(1);
            result.datas = channels;
            result.show = true;
            adapter.notifyItemChanged(1);
        }
    }

    @Override
    public void getChannelsFail(String msg)
    {

    }

    @Override
    public void concernSuccess(int aid)
    {
        changePostConcern(aid);
    }

    @Override
    public void concernFail()
    {

    }

    @Override
    public void likeOrNoSuccess(int aid)
    {
        changeLike(aid);
    }

    @Override
    public void likeOrNoFail()
    {

    }

    @Override
    public void showPostList(List<Post> lists)
    {
        // Posts are appended after all existing rows, and type 2 is what changeLike and
        // changePostConcern search for.
        for (Post post : lists){
            SearchResult<Post> result = new SearchResult<>();
            result.data = post;
            result.type = 2;
            searchResultList.add(result);
        }
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishLoadmore();
        isLoad = false;
        page++;
        // A page shorter than 15 is taken as the last one, so load-more is switched off; for
        // example, 15 posts keep it on and 9 turn it off.
        if(lists.size() < 15)
        {
            mRefreshLayout.setEnableLoadmore(false);
        }else
         {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showPostListError(String msg)
    {
        // page is not incremented on error, so the next load-more asks for the same page again.
        mRefreshLayout.finishLoadmore();
        isLoad = false;
    }

    private void getBundle()
    {
        searchInfo = getArguments().getString(SEARCH_INFO);
        // Filtering runs before any request, so all three searches and the adapter use the cleaned
        // text.
        filterString();
    }

    private void initPresenter()
    {
        presenter = new SearchResultPresenter();
        presenter.attachView(this);
    }

    private void initRefresh()
    {
        // Only loading more at the bottom is used; pull-to-refresh stays disabled.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout)
            {
                loadMore();
            }
        });

    }

    private void loadMore()
    {
        if(!isLoad)
        {
            isLoad = true;
            presenter.getSearchPost(searchInfo,page);
        }

    }

    private void initRecycler()
    {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter = new SearchResultAdapter(getContext(), searchResultList, searchInfo);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnPostListener( new FindChannelAdapter.OnPostListener()
        {
            @Override
            public void onLike(Post post)
            {
                // up == 0 sends a like and any other value sends an unlike; changeLike flips the
                // flag locally once the server confirms.
                if (post.up == 0)
                {
                    presenter.likePost(post.aid);
                } else
                {
                    presenter.dislikePost(post.aid);
                }
            }

            @Override
            public void onConcern(Post post)
            {
                // A null or "0" follow value sends a follow request and anything else sends an
                // unfollow; uid becomes a String by concatenation.
                if (post.follow != null && !post.follow.equals("0"))
                {
                    presenter.unconcernPeople(post.aid, "" + post.uid);
                } else
                {
                    presenter.concernPeople(post.aid, "" + post.uid);
                }
            }
        });
    }

    private void getData()
    {
        // Placeholder section stays hidden until getUsersSuccess fills it.
        SearchResult<List<User>> result = new SearchResult<>();
        result.type = 0;
        result.show = false;
        searchResultList.add(result);

        SearchResult<List<Channel>> channelResult = new SearchResult<>();
        channelResult.type = 1;
        result.show = false;
        searchResultList.add(channelResult);

        presenter.getSearchUser(searchInfo,1);
        presenter.getSearchChannel(searchInfo, 1);
        // page is still 1 here, so this fetches the first page of posts.
        presenter.getSearchPost(searchInfo, page);

    }

    private void changePostConcern(int postId)
    {
        // If no post matches postId, position stays 0 and the users row is redrawn instead.
        int position = 0;
        for (int i = 0; i < searchResultList.size(); i++)
        {
            if (searchResultList.get(i).type == 2)
            {
                Post post = (Post) searchResultList.get(i).data;
                if (postId == post.aid)
                {
                    // Flips follow between "0" and "1"; a null value counts as "0" and becomes
                    // "1".
                    if (post.follow != null && !post.follow.equals("0"))
                    {
                        post.follow = "0";
                    } else
                    {
                        post.follow = "1";
                    }
                    position = i;
                    break;
                }
            }
        }
        adapter.notifyItemChanged(position);
    }

    private void changeLike(int postId)
    {
        int position = 0;
        for (int i = 0; i < searchResultList.size(); i++)
        {
            if (searchResultList.get(i).type == 2)
            {
                Post post = (Post) searchResultList.get(i).data;
                if (postId == post.aid)
                {
                    // For example, up = 1 and upnum = 5 become up = 0 and upnum = 4, and the
                    // reverse adds one.
                    if (post.up == 1)
                    {
                        post.up = 0;
                        post.upnum--;
                    } else
                    {
                        post.up = 1;
                        post.upnum ++;
                    }
                    position = i;
                    break;
                }
            }
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * 只保留中文字符，首字符还可以是字母或数字
     */
    private void filterString()
    {
        // Null or empty text is left unchanged.
        if (StringUtils.isEmpty(searchInfo))
        {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int length = searchInfo.length();
        for (int i = 0; i < length; i++)
        {
            char c = searchInfo.charAt(i);
            if(i == 0)
            {
                // 0x4E00 to 0x9FA5 lies within the CJK Unified Ideographs block; for example,
                // "a1中b文" becomes "a中文", because '1' and 'b' are not first. If nothing passes,
                // searchInfo ends up empty.
                if ((c >= 0x4E00) && (c <= 0x9FA5) || c >= '0' && c<='9' || c >='A' && c<='Z'
                        || c >= 'a' && c<= 'z')
                {
                    stringBuilder.append(c);
                }
            }else {
                if ((c >= 0x4E00) && (c <= 0x9FA5))
                {
                    stringBuilder.append(c);
                }
            }
        }
        searchInfo = stringBuilder.toString();
    }
}
