/*
 * Shows suggestion rows for a search text. It sends the text to SearchListPresenter, flattens the
 * returned Search into SearchView rows flagged 0 for posts, 1 for channels and 2 for users, and
 * hands a tapped row to the host activity. New text arrives as an UpdateMsg of type 0 on EventBus,
 * which repeats the request and replaces the rows. The host activity must be a SearchActivity.
 */
package com.DrameLio.qidian.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.SearchActivity;
import com.DrameLio.qidian.adapter.ItemSearchListAdapter;
import com.DrameLio.qidian.bean.Search;
import com.DrameLio.qidian.bean.SearchView;
import com.DrameLio.qidian.msg.UpdateMsg;
import com.DrameLio.qidian.mvp.presenter.SearchListPresenter;
import com.DrameLio.qidian.mvp.view.ISearchListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchListFragment extends BaseFragment implements ISearchListView {

    /**
     * type is the tapped row's flag (0 post, 1 channel, 2 user), and info is its displayed text.
     */
    public interface SearchListListener {
        void sendListItem(int type, String info);
    }

    private static final String SEARCH_INFO = "searchInfo";

    @BindView(R.id.fragment_search_list_recycler)
    RecyclerView recyclerView;

    ItemSearchListAdapter adapter;

    SearchListListener listListener;

    /**
     * The adapter is built on this list, so getSearchListData clears and refills it before
     * notifying.
     */
    List<SearchView> list = new ArrayList<>();

    String searchInfo = "";

    public static SearchListFragment instance(String searchInfo) {
        SearchListFragment searchListFragment = new SearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_INFO, searchInfo);
        searchListFragment.setArguments(bundle);
        return searchListFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any other activity throws ClassCastException. The assignment compiles only
        // because SearchActivity implements SearchListListener.
        listListener = (SearchActivity) getActivity();
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_search_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initPresenter();
        // Registered here and unregistered in onDestroy; UpdateMsg events reach the fragment only
        // in between.
        EventBus.getDefault().register(this);
        initRecycler();
        // Reads the text that instance() put in the arguments.
        searchInfo = getArguments().getString(SEARCH_INFO);
        // The first request uses the text from the arguments; later requests use text from
        // UpdateMsg.
        getSearchData(searchInfo);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getSearchList(Search search) {
        getSearchListData(search);
    }

    @Override
    public void getSearchListFail() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMsg msg) {
        // Messages of any other type are ignored.
        if (msg.getType() == 0) {
            searchInfo = msg.getInfo();
            getSearchData(searchInfo);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, so no event is delivered into a fragment
        // that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    private void initPresenter() {
        presenter = new SearchListPresenter();
        presenter.attachView(this);
    }

    private void initRecycler() {
        adapter = new ItemSearchListAdapter(getActivity(), R.layout.item_search_list_view, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setItemSearchListClickListener(new ItemSearchListAdapter.ItemSearchListClickListener() {
            @Override
            public void onClickItem(SearchView searchView) {
                // listListener is null until onAttach has run; taps before then are dropped.
                if (listListener != null) {
                    listListener.sendListItem(searchView.flag, searchView.text);
                }
            }
        });
    }

    private void getSearchData(String info) {
        ((SearchListPresenter) presenter).getSearchList(info);
    }

    private void getSearchListData(Search search) {
        // Rows are cleared first, so a code other than 1 or 2 leaves an empty list, which is still
        // redrawn.
        list.clear();
        // Code 1 shows each entry's own text, name or channel type. Code 2 prefers the entry's
        // keyword and falls back to that text when keyword is null.
        if (search.code == 1) {
            if (search.tie != null) {
                for (Search.PostSearch postSearch : search.tie) {
                    SearchView searchView = new SearchView();
                    // Rows are ordered posts, then channels, then users. For example, two posts,
                    // one channel and no users give rows flagged 0, 0, 1.
                    searchView.flag = 0;
                    searchView.text = postSearch.text;
                    list.add(searchView);
                }
            }
            if (search.type != null) {
                for (Search.ChannelSearch channelSearch : search.type) {
                    SearchView searchView = new SearchView();
                    searchView.flag = 1;
                    searchView.text = channelSearch.type;
                    list.add(searchView);
                }
            }
            if (search.users != null) {
                for (Search.UserSearch userSearch : search.users) {
                    SearchView searchView = new SearchView();
                    searchView.flag = 2;
                    searchView.text = userSearch.names;
                    list.add(searchView);
                }
            }
        } else if (search.code == 2) {
            if (search.tie != null) {
                for (Search.PostSearch postSearch : search.tie) {
                    SearchView searchView = new SearchView();
                    searchView.flag = 0;
                    // If keyword is null, the post text is shown instead.
                    searchView.text = (postSearch.keyword == null ? postSearch.text : postSearch.keyword);
                    list.add(searchView);
                }
            }
            if (search.type != null) {
                for (Search.ChannelSearch channelSearch : search.type) {
                    SearchView searchView = new SearchView();
                    searchView.flag = 1;
                    searchView.text = (channelSearch.keyword == null ? channelSearch.type : channelSearch.keyword);
                    list.add(searchView);
                }
            }
            if (search.users != null) {
                for (Search.UserSearch userSearch : search.users) {
                    SearchView searchView = new SearchView();
                    searchView.flag = 2;
                    searchView.text = (userSearch.keyword == null ? userSearch.names : userSearch.keyword);
                    list.add(searchView);
                }
            }
        }
        // The whole list is redrawn, because the number and order of rows can change completely.
        adapter.notifyDataSetChanged();
    }
}
