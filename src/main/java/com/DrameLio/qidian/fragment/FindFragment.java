/*
 * Runs the discovery screen: a search box that opens the search screen, a banner, a strip of the
 * user's followed channels and a list of channel rows. initData creates a FindPresenter, which
 * requests banners, hot channels and discovery rows, plus followed channels when the user is
 * logged in. Each presenter callback fills one of the lists the adapters hold, then notifies the
 * adapter. A tap on a channel in a row records its row and slot and asks the presenter to follow
 * or unfollow it; onConcernChannel then flips that channel's flag and broadcasts a StateEvent.
 * Incoming FIND_HOT_LASTEST events apply follow changes from other screens to every matching
 * channel here.
 */
package com.DrameLio.qidian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.SearchActivity;
import com.DrameLio.qidian.adapter.FindAdapter;
import com.DrameLio.qidian.adapter.MyConcernChannelAdapter;
import com.DrameLio.qidian.bean.Banner;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.FindItem;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.mvp.presenter.FindPresenter;
import com.DrameLio.qidian.mvp.view.IFindV2View;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment implements IFindV2View {
    @BindView(R.id.fragment_find_search_editview)
    EditText searchEdit;
    @BindView(R.id.fragment_find_search_img_search)
    ImageView searchImg;
    @BindView(R.id.fragment_find_banner)
    BannerView mBannerView;
    @BindView(R.id.fragment_find_my_concern)
    LinearLayout mConcern;
    @BindView(R.id.fragment_find_my_concern_tv)
    TextView concernTv;
    @BindView(R.id.fragment_find_my_concern_recycler)
    RecyclerView concernRecyclerView;
    @BindView(R.id.fragment_find_recycler)
    RecyclerView mRecyclerView;

    /**
     * Shows the channels list in the horizontal followed strip; both adapters hold the same list
     * objects this fragment mutates, so a change only needs a notify call.
     */
    private MyConcernChannelAdapter concernAdapter;
    private List<Banner> banners = new ArrayList<>();
    private List<Channel> channels = new ArrayList<>();
    private FindAdapter adapter;
    /**
     * Each row holds up to three channels in val0 to val2; once getHotChannel succeeds, row 0 is
     * the hot row.
     */
    private List<FindItem> findItems = new ArrayList<>();
    /**
     * These three record the last tap in the discovery list and are read by onConcernChannel, so a
     * second tap before the first reply arrives overwrites them.
     */
    private Channel clickChannel;
    private int bPos = 0;//bigtype Position
    private int sPos = 0;//small position
    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hiding the cursor and setting the input type to none keep the keyboard closed, so the
        // box only acts as a button that opens SearchActivity.
        searchEdit.setCursorVisible(false);
        searchEdit.setInputType(InputType.TYPE_NULL);
        // initPresenter must run first because initMyConcern calls through presenter.
        initPresenter();
        initMyConcern();
        initRecycler();
        initConcernRecycler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so this fragment receives events for its
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateEvent stateEvent){
        // what1 is passed on as the channel id and what2 as the new follow value.
        if (stateEvent.type==StateEvent.FIND_HOT_LASTEST){
            updateConcernState(stateEvent.what1,stateEvent.what2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getBanner(List<Banner> list) {
        // A null or empty reply keeps the previous banners and their playback as they were.
        if (list != null && list.size() > 0) {
            banners.clear();
            banners.addAll(list);
            mBannerView.bindData(banners);
            mBannerView.setBannerPlay(true);
        }
    }

    @Override
    public void getBannerFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void getChannels(List<Channel> list) {
        // A null or empty reply hides the whole followed strip; otherwise the strip is shown and
        // its list is replaced.
        if (list != null && list.size() > 0) {
            mConcern.setVisibility(View.VISIBLE);
            concernTv.setText("我的关注");
            channels.clear();
            channels.addAll(list);
            concernAdapter.notifyDataSetChanged();
        }else {
            mConcern.setVisibility(View.GONE);
        }
    }

    @Override
    public void getChannelsFail(String error) {

    }

    @Override
    public void getHotChannel(List<Channel> list) {
        // Builds one row from at most the first three channels: with five channels, indices 0 to 2
        // fill val0 to val2 and the rest are dropped; with two, val2 stays null.
        if (list != null && list.size() > 0){
            FindItem item = new FindItem();
            item.type = 1;
            item.bigtype = "热门";
            item.bigtype_id = -1;
            for (int i = 0 ;i < list.size();i++){
                if (i==0){
                    item.val0 = list.get(0);
                }else if (i==1){
                    item.val1 = list.get(1);
                }else if (i==2){
                    item.val2 = list.get(2);
                }
            }
            // The row goes first; every row is bound again, so each row's listener gets its new index.
            findItems.add(0,item);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getHotChannelFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void getFindChannel(List<FindItem> list) {
        if (list!=null && list.size()>0){
            // Rows are appended; because the hot row is inserted at index 0, it stays first
            // whichever reply arrives first.
            findItems.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getFindChannelFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onConcernChannel(HttpRes res) {
        if (res != null && res.code == 1){
            // bPos and sPos come from the last tap recorded in initRecycler's listener.
            FindItem item = findItems.get(bPos);

            // The new state is the opposite of the state at tap time: follow 0 becomes 1, and any
            // other value becomes 0.
            if (new Integer(clickChannel.follow)==null || clickChannel.follow == 0){
                if (sPos==0){
                    item.val0.follow = 1;
                }else if (sPos==1){
                    item.val1.follow = 1;
                }else if (sPos==2){
                    item.val2.follow = 1;
                }
            }else {
                if (sPos==0){
                    item.val0.follow = 0;
                }else if (sPos==1){
                    item.val1.follow = 0;
                }else if (sPos==2){
                    item.val2.follow = 0;
                }
            }
            // Only the tapped row is redrawn, and the followed strip is reloaded so it matches the
            // server.
            adapter.notifyItemChanged(bPos);
            ((FindPresenter)presenter).getMyConcern();
            // Reads the updated slot back so the event carries the new follow value; if that slot
            // is null, no event is sent.
            Channel channel = new Channel();
            if (sPos==0){
                channel = item.val0;
            }else if (sPos==1){
                channel = item.val1;
            }else if (sPos==2){
                channel = item.val2;
            }
            if (channel!=null){
                StateEvent.sendFindConcern(channel.id,channel.follow);
            }
        }else if (res != null) {
            ToastUtils.showToast(res.message);
        }
    }

    @Override
    public void onConcernChannelFail() {
        ToastUtils.showToast("网络错误");
    }

    @OnClick(R.id.fragment_find_search_editview)
    public void onClickSearchEdit() {
        // Both the box and the icon open the same SearchActivity with the same hint text.
        Intent intent = new Intent();
        intent.putExtra("hintText", "每日一笑");
        JumpConfig.jump(getContext(), SearchActivity.class, intent);
    }

    @OnClick(R.id.fragment_find_search_img_search)
    public void onClickSearchImg() {
        Intent intent = new Intent();
        intent.putExtra("hintText", "每日一笑");
        JumpConfig.jump(getContext(), SearchActivity.class, intent);
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    private void initPresenter() {
        presenter = new FindPresenter();
        // The three requests are started together, so their replies may arrive in any order.
        presenter.attachView(this);
        ((FindPresenter) presenter).getBanner();
        ((FindPresenter) presenter).getHot();
        ((FindPresenter) presenter).getFind();
    }

    private void initMyConcern() {
        // Guests never request followed channels, and their strip stays hidden.
        if (UserInfoConfig.isLogin()) {
            mConcern.setVisibility(View.VISIBLE);
            ((FindPresenter) presenter).getMyConcern();
        } else {
            mConcern.setVisibility(View.GONE);
        }
    }

    private void initConcernRecycler(){
        concernAdapter = new MyConcernChannelAdapter(getContext(),channels);
        LinearLayoutManager manager =new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        concernRecyclerView.setLayoutManager(manager);
        concernRecyclerView.setAdapter(concernAdapter);
    }

    private void initRecycler() {
        //false可正常滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapter = new FindAdapter(getContext(),findItems);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // groupPosition is the row in findItems and childPosition the slot (0 to 2) inside it; both
        // are kept for onConcernChannel.
        adapter.setFindAdapterListener((channel,groupPosition, childPosition) -> {
            this.clickChannel = channel;
            this.bPos = groupPosition;
            this.sPos = childPosition;
            // A follow of 0 sends a follow request, and any other value sends an unfollow; the
            // flag itself changes only in onConcernChannel after a successful reply.
            if (new Integer(channel.follow)==null || channel.follow == 0){
                ((FindPresenter) presenter).myConcernChannel(channel.id+"");
            }else {
                ((FindPresenter)presenter).myUnConcernChannel(channel.id+"");
            }
        });
    }

    /**
     * Reloads the followed strip, then checks all three slots of every row, so a channel that
     * appears in several rows is updated in each of them.
     */
    private void updateConcernState(int id,int follow){
        ((FindPresenter)presenter).getMyConcern();
        for (int i = 0 ;i < findItems.size();i++){
            FindItem item = findItems.get(i);
            if (item.val0!=null){
                updateIfSame(item.val0,id,follow,i);
            }
            if (item.val1!=null){
                updateIfSame(item.val1,id,follow,i);
            }
            if (item.val2!=null){
                updateIfSame(item.val2,id,follow,i);
            }
        }
    }

    private void updateIfSame(Channel channel,int id,int follow,int pos){
       // Matches by channel id; each match redraws its whole row.
       if (channel.id==id){
           channel.follow = follow;
           adapter.notifyItemChanged(pos);
       }
    }
}
