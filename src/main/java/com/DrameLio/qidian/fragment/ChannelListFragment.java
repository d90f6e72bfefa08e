/*
 * Shows a paged list of channels from the presenter's concern-channel query (page type 0) or
 * search query (page type 2), with pull-to-refresh, load-more and follow toggling. Refresh and
 * load-more both go through getChannelDatas with the current page. isLoad blocks a second request
 * until the presenter answers, and isLoadMore tells the answer whether to replace the list or
 * append to it. Each successful page advances page, and a short page turns load-more off.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ItemChannelAdapter;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.mvp.presenter.ChannelListPresenter;
import com.DrameLio.qidian.mvp.view.IChannelsView;
import com.DrameLio.qidian.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChannelListFragment extends BaseFragment implements IChannelsView {
    private static final String PAGE_TYPE = "page_type";
    private static final String PAGE_PARAMS = "page_params";

    private int pageType = 0;
    private String pageParams;

    @BindView(R.id.act_fragment_channel_list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.act_fragment_channel_list_recycler)
    RecyclerView recyclerView;
    ItemChannelAdapter adapter;

    List<Channel> channels = new ArrayList<>();
    private int page = 1;
    private boolean isLoadMore = false;
    private boolean isLoad = false;
    private Channel clickChannel = null;

    /**
     * Passes an empty query parameter.
     */
    public static ChannelListFragment instance(int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, pageType);
        bundle.putString(PAGE_PARAMS, "");
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChannelListFragment instance(int pageType, String pageParams) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, pageType);
        bundle.putString(PAGE_PARAMS, pageParams);
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs arguments set by one of the instance factories; otherwise getArguments is null and
     * this throws.
     */
    private void getBundle(){
        Bundle bundle = getArguments();
        pageType = bundle.getInt(PAGE_TYPE, 0);
        pageParams = bundle.getString(PAGE_PARAMS);
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_channel_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getBundle();
        initPresenter();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    private void initPresenter(){
        presenter = new ChannelListPresenter();
        presenter.attachView(this);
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
                getImgList();
            }
        });
        getImgList();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new ItemChannelAdapter(getActivity(), R.layout.item_channel_list_view, channels);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChannelAdapterListener(new ItemChannelAdapter.OnItemChannelAdapterListener() {
            @Override
            public void onConcern(Channel channel) {
                // Remembered so onConcernChannel can find which row the server's answer belongs
                // to.
                clickChannel = channel;
                // follow 0 means not followed, so the tap follows; any other value unfollows.
                if (channel.follow == 0){
                    ((ChannelListPresenter)presenter).myConcernChannel("" + channel.id);
                } else {
                    ((ChannelListPresenter)presenter).myUnConcernChannel("" + channel.id);
                }
            }
        });
    }

    private void getImgList(){
        // A request already in flight wins, and a refresh pulled meanwhile is ignored.
        if (isLoad){
            return;
        }

        isLoadMore = false;
        isLoad = true;
        // Restarting at page 1 with isLoadMore false means the reply replaces the whole list.
        page = 1;
        getChannelDatas();
    }

    private void loadMore(){
        if (isLoad){
            return;
        }
        isLoad = true;
        // page is not changed here, because it already points at the next page after the last
        // success.
        isLoadMore = true;
        getChannelDatas();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void getChannels(List<Channel> listData) {
        if (isLoadMore){
            channels.addAll(listData);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        } else {
            channels.clear();
            channels.addAll(listData);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
        isLoad = false;
        // Advancing only on success means a failed load-more retries the same page.
        page++;

        // A page shorter than 15 is taken as the last. For example, 15 items keeps load-more on,
        // while 9 items turns it off until a refresh brings a full page.
        if (listData.size() < 15) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void getChannelsFail(String msg) {
        // Stops whichever spinner matches the failed request and frees isLoad; page stays as it
        // was.
        if (isLoadMore){
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
        isLoad = false;
    }

    @Override
    public void onConcernChannel(HttpRes result) {
        // Toggles the follow flag locally once the server accepts the change, then posts it for
        // other screens. If the channel is no longer in the list, only row 0 is redrawn.
        int position = 0;
        for (int i = 0; i < channels.size(); i++){
            if (clickChannel.id == channels.get(i).id){
                position = i;
                if (channels.get(i).follow == 0){
                    channels.get(i).follow = 1;
                } else {
                    channels.get(i).follow = 0;
                }
                // Posts FIND_HOT_LASTEST with the channel id in what1 and the new follow flag in
                // what2.
                StateEvent.sendFindConcern(channels.get(i).id, channels.get(i).follow);
                break;
            }
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onConcernChannelFail() {
        ToastUtils.showToast("网络异常");
    }

    private void getChannelDatas(){
        // Other page types request nothing.
        if(pageType == 0){
            ((ChannelListPresenter)presenter).getConcernChannel(pageParams, page);
        } else if (pageType == 2){
            ((ChannelListPresenter)presenter).getSearchChannel(pageParams, page);
        }
    }

}
