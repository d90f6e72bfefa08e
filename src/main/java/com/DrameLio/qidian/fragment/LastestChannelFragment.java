/*
 * Shows up to five recommended channels as rows inflated by hand into a LinearLayout. The type
 * stored by instance() picks hot (0) or new (1) recommendations from RecommendPresenter; any other
 * value requests nothing. Every rebuild redraws rows for the first five items of the list.
 * "Change" rotates the list by five, and "dislike" moves one item to the end. A follow tap updates
 * the item and its icon before the request returns, then broadcasts a StateEvent. FIND_HOT_LASTEST
 * events from other screens update the matching item and rebuild the rows.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.bean.Recommend;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.MessageEvent;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.mvp.presenter.RecommendPresenter;
import com.DrameLio.qidian.mvp.view.IRecommendView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LastestChannelFragment extends BaseFragment implements IRecommendView {

    /**
     * Argument key that instance() writes and getBundle reads back.
     */
    private static final String RECOMMEND_TYPE = "recommend_type";
    private int recommedType = 0;

    @BindView(R.id.fragment_lastest_channel_container)
    LinearLayout container;
    @BindView(R.id.fragment_lastest_channel_change)
    TextView changeTV;
    List<Recommend> items = new ArrayList<>();

    /**
     * Callers must create the fragment through this method, because getBundle reads the arguments
     * without a null check.
     */
    public static LastestChannelFragment instance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt(RECOMMEND_TYPE,type);
        LastestChannelFragment fragment = new LastestChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_lastest_channel;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getBundle();
        initPresenter();
        getDatas();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateEvent stateEvent){
        if (stateEvent.type==StateEvent.FIND_HOT_LASTEST){
            changeConcernState(stateEvent.what1,stateEvent.what2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getRecommends(List<Recommend> list) {
        // Replies are appended to items, and rows are drawn from the start of the list.
        items.addAll(list);
        createListView();
    }

    @Override
    public void getRecommendsFail(String error) {

    }

    @Override
    public void onConcernChannel(HttpRes res) {
        //关注和取消关注
        EventBus.getDefault().post(new MessageEvent(1,"find"));
    }

    @Override
    public void onConcernChannelFail() {

    }

    @OnClick(R.id.fragment_lastest_channel_change)
    public void onClickChangeTv(){
        changeNext();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    private void getBundle(){
        recommedType = getArguments().getInt(RECOMMEND_TYPE,0);
    }

    private void initPresenter(){
        presenter = new RecommendPresenter();
        presenter.attachView(this);
    }

    private void getDatas(){
        // Only 0 and 1 start a request; any other type leaves the list empty.
        if (recommedType==0){
            ((RecommendPresenter)presenter).recommendHot();
        }else if (recommedType==1){
            ((RecommendPresenter)presenter).recommendNew();
        }
    }

    private void createListView(){
        for (int i = 0 ; i < items.size() ; i++){
            // Stops after index 4, so at most five rows are drawn: items 0 to 4.
            if (i>4) return;
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_lastest_channel_view,container,false);
            ImageView icon = itemView.findViewById(R.id.item_lastest_channel_view_icon);
            TextView title = itemView.findViewById(R.id.item_lastest_channel_view_title);
            ImageView concern = itemView.findViewById(R.id.item_lastest_channel_view_concern);
            ImageView dislike = itemView.findViewById(R.id.item_lastest_channel_view_dislike);
            GlideUtil.loadCircle(getActivity(),
                    HttpConfigs.getBaseUrl() + items.get(i).img,
                    R.drawable.default_head, icon);
            title.setText(items.get(i).type);
            if (new Integer(items.get(i).follow)!=null && items.get(i).follow !=0){
                GlideApp.with(getActivity())
                        .load(R.drawable.have_concern)
                        .into(concern);
            }else{
                GlideApp.with(getActivity())
                        .load(R.drawable.post_concern_selector)
                        .into(concern);
            }

            // Each click listener keeps this index and reads the item from items when clicked;
            // every reorder rebuilds the rows, so the indices match the list again.
            int idx = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("channelId",items.get(idx).id+"");
                    bundle.putString("channelIcon",items.get(idx).img);
                    bundle.putString("channelTitle",items.get(idx).type);
                    bundle.putString("channelSub",items.get(idx).introduction);
                    JumpConfig.jump(getContext(), ChannelDetailActivity.class, bundle);
                }
            });
            concern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserInfoConfig.isLogin()){
                        // The item and its icon change at once, before the server reply; the event
                        // then carries the new value.
                        if (new Integer(items.get(idx).follow)!=null && items.get(idx).follow !=0){
                            ((RecommendPresenter)presenter).myUnConcernChannel(items.get(idx).id+"");
                            items.get(idx).follow = 0;
                            GlideApp.with(getActivity())
                                    .load(R.drawable.post_concern_selector)
                                    .into(concern);
                        }else {
                            ((RecommendPresenter)presenter).myConcernChannel(items.get(idx).id+"");
                            items.get(idx).follow = 1;
                            GlideApp.with(getActivity())
                                    .load(R.drawable.have_concern)
                                    .into(concern);
                        }
                        StateEvent.sendFindConcern(items.get(idx).id,items.get(idx).follow);
                    }else {
                        // Guests are sent to login, and nothing changes.
                        JumpConfig.jumpLogin(getContext());
                    }
                }
            });
            dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    disLike(idx);
                }
            });
            container.addView(itemView);
        }
    }

    private void disLike(int index){
        // Moves the disliked item to the end and shifts later items up: dislike index 1 in
        // [A,B,C,D,E,F,G] gives [A,C,D,E,F,G,B], which shows A, C, D, E and F.
        swap(items,index,this.items.size()-1);
        container.removeAllViews();
        createListView();
    }

    private void changeNext(){
        // nothing to rotate before any recommendation has arrived
        if (items.isEmpty()) return;
        // Moving the first item to the end five times rotates the list left by five: [A..G]
        // becomes [F,G,A,B,C,D,E], which shows F, G, A, B and C. With three items the net shift is
        // two.
        for (int i = 0 ;i < 5;i++){
            swap(items,0,items.size()-1);
        }
        container.removeAllViews();
        createListView();
    }

    /**
     * Moves the element at oldIndex to newIndex by adjacent swaps, shifting the items between them
     * one place; equal indices change nothing.
     */
    private void swap(List<Recommend> list, int oldIndex, int newIndex) {
        if (null == list) throw new IllegalStateException("The list can not be empty...");
        if (oldIndex < newIndex) {
            int i = oldIndex;
            while (i < newIndex) {
                Collections.swap(list, i, i + 1);
                i++;
            }
        }
        if (oldIndex > newIndex) {
            int i = oldIndex;
            while (i > newIndex) {
                Collections.swap(list, i, i - 1);
                i--;
            }
        }
    }

    private void changeConcernState(int id,int follow){
        // Only the first item with a matching id is handled, and the rows are rebuilt only when
        // its follow value actually changes.
        for (Recommend item : items){
            if (item.id==id){
                if (new Integer(item.follow)==null){
                    item.follow = follow;
                    container.removeAllViews();
                    createListView();
                }else {
                    if (item.follow!=follow){
                        item.follow = follow;
                        container.removeAllViews();
                        createListView();
                    }
                }
                return;
            }
        }
    }

}
