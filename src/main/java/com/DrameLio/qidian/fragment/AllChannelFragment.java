/*
 * Lists channel types and the channels of the chosen type in one RecyclerView, and lets the user
 * follow channels, open one, or pick one for a new post. The presenter first returns the types,
 * which become a single header entry at index 0. Choosing a type (initially the first) stores its
 * id in typeId and asks the presenter for that type's channels, which replace every entry after
 * the header. The shared items list backs the adapter, so it must be changed before the adapter is
 * notified. A first-run guide popup is told about progress as types and channels arrive.
 */
package com.DrameLio.qidian.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.activity.SearchActivity;
import com.DrameLio.qidian.adapter.AllChannelAdapter;
import com.DrameLio.qidian.adapter.bean.AllChannel;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.AppInfoConfig;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.mvp.presenter.AllChannelPresenter;
import com.DrameLio.qidian.mvp.view.IAllChannelView;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.popup.Guide2Popup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllChannelFragment extends BaseFragment implements IAllChannelView {
    private static final String PAGE_TYPE = "page_type";
    /**
     * -1 means no type is known yet. It is set from the first type received or from a tap on a
     * type.
     */
    private int typeId = -1;
    @BindView(R.id.fragment_all_channel_search)
    ImageView searchImg;
    @BindView(R.id.fragment_all_channel_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_all_channel_recycler)
    RecyclerView recyclerView;
    AllChannelAdapter adapter;

    /**
     * Index 0 holds the type header (type 0, with the type list in data). Each later entry is one
     * channel (type 1, with the channel in obj).
     */
    List<AllChannel> items = new ArrayList<>();
    /**
     * Created only on first app entry and null otherwise, so each use is guarded.
     */
    Guide2Popup popup;

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_all_channel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showGuide2();
        initPresenter();
        initRefreshLayout();
        initRecyclerView();
    }

    @OnClick(R.id.fragment_all_channel_search)
    public void onClickSearch(){
        JumpConfig.jump(getActivity(), SearchActivity.class);
    }

    @Override
    protected void initListener() {

    }

    private void initPresenter(){
        presenter = new AllChannelPresenter();
        presenter.attachView(this);
        ((AllChannelPresenter)presenter).getChannelType();
    }

    private void initRefreshLayout(){
        // Only pull-to-refresh is offered; refreshing reloads the channels of the currently
        // selected type, and before the types arrive there is none to reload.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (typeId == -1) {
                    AllChannelFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                getSubTypeList();
            }
        });
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // page_type 1 (a picker for a new post) hides the follow icons and returns the tapped channel
        int pageType = getArguments() == null ? 0 : getArguments().getInt(PAGE_TYPE, 0);
        adapter = new AllChannelAdapter(getContext(), items, pageType);
        recyclerView.setAdapter(adapter);
        adapter.setOnChannelTypeClickListener(new AllChannelAdapter.OnChannelTypeClickListener() {
            @Override
            public void myConcern(String channelId, int myConcern) {
                // Not being logged in opens the login screen instead of sending the request below.
                if (!UserInfoConfig.isLogin()) {
                    JumpConfig.jumpLogin(getContext());
                    return;
                }
                // Value 0 sends an unfollow request and 1 sends a follow request; any other value
                // sends nothing. The result callbacks below leave the list as it is.
                switch (myConcern){
                    case 0:
                        ((AllChannelPresenter)presenter).myUnConcernChannel(channelId);
                        break;
                    case 1:
                        ((AllChannelPresenter)presenter).myConcernChannel(channelId);
                        break;
                }
            }

            @Override
            public void onClickChannelType(int id, String typeName) {
                // Switching type reloads the list below the header for the new id.
                typeId = id;
                getSubTypeList();
            }

            @Override
            public void onClickItem(Channel channel) {
                // The result carries channel.id as it is, while the detail screen below receives
                // it as a string.
                if (pageType == 1) {
                    Intent data = new Intent();
                    data.putExtra("channelId", channel.id);
                    data.putExtra("channelTitle", channel.type);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("channelId", "" + channel.id);
                bundle.putString("channelIcon",channel.img);
                bundle.putString("channelTitle",channel.type);
                bundle.putString("channelSub",channel.introduction);
                JumpConfig.jump(getContext(), ChannelDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void getChannelTypes(List<ChannelType> channelTypes) {
        // The header goes in before any channel request, which getChannels relies on when it reads
        // index 0.
        AllChannel<ChannelType> typeEntry = new AllChannel<>();
        typeEntry.type = 0;
        typeEntry.data = channelTypes;
        items.add(typeEntry);

        // With no types, typeId stays -1. No channels are requested, and pull-to-refresh just
        // stops.
        if (channelTypes.size() > 0){
            typeId = channelTypes.get(0).id;
            getSubTypeList();
            if (popup != null){
                popup.showImg1();
            }
        }
    }

    @Override
    public void getChannelTypesFail() {

    }

    @Override
    public void getChannels(List<Channel> channels) {
        // Keeps the header and drops the previous type's channels, so switching types never mixes
        // lists. For example, 1 header plus 4 new channels leaves 5 entries.
        AllChannel<ChannelType> typeEntry = items.get(0);
        items.clear();
        items.add(typeEntry);
        AllChannel<Channel> info;
        for (Channel channel : channels){
            info = new AllChannel<>();
            info.type = 1;
            info.obj = channel;
            items.add(info);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();

        // The guide is told that channels exist only when this type has at least one.
        if (channels.size() > 0){
            if (popup != null){
                popup.seIsHaveChannel(true);
            }
        }
    }

    @Override
    public void getChannelsFail(String msg) {
        ToastUtils.showToast(msg);
        refreshLayout.finishRefresh();
        if (popup != null){
            popup.dismiss();
        }
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onConcernChannel(HttpRes result) {

    }

    @Override
    public void onConcernChannelFail() {

    }

    private void getSubTypeList(){
        ((AllChannelPresenter)presenter).getChannelList("" + typeId);
    }

    private void showGuide2(){
        // Shown only on first entry. Its listener opens a channel's detail page taken from the
        // current items.
        if (AppInfoConfig.isFirstEnter()){
            popup = new Guide2Popup();
            popup.show(getActivity().getSupportFragmentManager(), "guide2");
            popup.setGuide2PopupListener(() -> {
                // Opens the third channel row after the header, or the last one when there are fewer.
                Channel channel = (Channel) items.get(Math.min(3, items.size() - 1)).obj;
                Bundle bundle = new Bundle();
                bundle.putString("channelId", "" + channel.id);
                bundle.putString("channelIcon",channel.img);
                bundle.putString("channelTitle",channel.type);
                bundle.putString("channelSub",channel.introduction);
                JumpConfig.jump(getContext(), ChannelDetailActivity.class, bundle);
            });
        }
    }
}
