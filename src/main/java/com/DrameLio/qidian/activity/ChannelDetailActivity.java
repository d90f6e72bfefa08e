/*
 * Shows one channel's header and a paged list of its posts, and lets the user follow the channel,
 * like posts and follow post authors. initData reads the Intent and then fills the header in one
 * of two ways: from Intent extras when pageFlag is 0, or in getChannelDetail after the presenter
 * fetches the details when pageFlag is 1. Every network call goes through ChannelDetailPresenter,
 * whose replies arrive in the IChannelDetailView methods. The fields page, isLoad and isLoadMore
 * are shared by the refresh and load-more triggers and by showPostList and showPostListError, so
 * only one post request runs at a time. Follow and like replies flip local state and redraw the
 * header icon or the matching row.
 */
package com.DrameLio.qidian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ItemPostAdapter;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsFollowRes;
import com.DrameLio.qidian.config.AppInfoConfig;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UmengConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.MessageEvent;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.glide.BlurBitmapUtil;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.mvp.presenter.ChannelDetailPresenter;
import com.DrameLio.qidian.mvp.view.IChannelDetailView;
import com.DrameLio.qidian.view.popup.Guide3Popup;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelDetailActivity extends BaseActivity implements IChannelDetailView {

    /**
     * Its scroll offset drives whether headTitle is visible, in initBarLayout.
     */
    @BindView(R.id.act_channel_detail_barlayout)
    AppBarLayout appBarLayout;

    /**
     * Toolbar title, set to channelTitle and shown only while the app bar is fully collapsed.
     */
    @BindView(R.id.act_channel_detail_title)
    TextView headTitle;
    /**
     * Receives a blurred copy of the channel image in initView.
     */
    @BindView(R.id.act_channel_detail_head_img1)
    ImageView icon;
    @BindView(R.id.act_channel_detail_head_img_icon)
    ImageView headIcon;
    @BindView(R.id.act_channel_detail_head_title)
    TextView titleTv;
    @BindView(R.id.act_channel_detail_head_sub)
    TextView subTv;
    /**
     * Follow button for the channel: its drawable mirrors isFollow, and taps go to onClickConcern.
     */
    @BindView(R.id.act_channel_detail_head_concern)
    ImageView concernImg;

    @BindView(R.id.act_channel_detail_refresh_layout)
    SmartRefreshLayout mSartRefreshLayout;
    @BindView(R.id.act_channel_detail_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.act_channelitem_back)
    ImageView back;

    /**
     * Channel id from the Intent, sent with every presenter request and parsed with
     * Integer.valueOf in onConcernChannel.
     */
    private String channelId;
    /**
     * Image path that is appended to HttpConfigs.getBaseUrl(); it comes from the Intent or from
     * getChannelDetail.
     */
    private String channelIcon;
    private String channelTitle;
    private String channelSub;
    /**
     * Follow state of this channel: 0 means not followed, any other value means followed; set by
     * isConcern and by onConcernChannel.
     */
    private int isFollow = 0;
    /**
     * What the last follow tap asked for, 1 follow or 0 unfollow; onConcernChannel sets isFollow to it.
     */
    private int concernRequest = 0;

    /**1 频道详情从服务器获取  0  频道详情由Intent传入*/
    private int pageFlag = 0;



    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_channel_detail;
    }

    @Override
    protected void init() {
        showGuide3();
    }

    /**
     * The order matters. getBundle sets pageFlag and the channel fields that initView and
     * initPresenter read. initPresenter must run before initRefreshLayout, whose autoRefresh leads
     * to getImgList using the presenter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getBundle();
        initBarLayout();

        // With pageFlag 1 the header stays empty until getChannelDetail fills it.
        if(pageFlag == 0){//频道详情由Intent传入

            initView();
        }
        initPresenter();
        initRefreshLayout();
        initRecyclerView();

        UmengConfig.OnLookChannel(channelId);
    }


    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    /**
     * Reply to getChannelDetail, which is only requested when pageFlag is 1; channel.type is used
     * as the title. A null channel leaves the header unfilled.
     */
    @Override
    public void getChannelDetail(Channel channel) {
        if(channel != null){
            this.channelIcon = channel.img;
            this.channelTitle = channel.type;
            this.channelSub = channel.introduction;
            initView();
        }
    }

    @Override
    public void getChannelDetailFail(String message) {

    }

    /**
     * Reply to isChannelConcern from initPresenter; it sets the header button to match the
     * server's follow state.
     */
    @Override
    public void isConcern(IsFollowRes res) {
        this.isFollow = res.follow;
        if(isFollow == 0){//未关注
            GlideApp.with(this).load(R.drawable.post_concern_selector).into(concernImg);
        }else {

            GlideApp.with(this).load(R.drawable.have_concern).into(concernImg);
        }
    }


    /**
     * Backing list given to ItemPostAdapter in initRecyclerView; it is cleared and refilled in
     * place, never reassigned, because the adapter was built with this reference.
     */
    List<Post> items = new ArrayList<>();
    ItemPostAdapter adapter;

    /**
     * isLoadMore, set by getImgList or loadMore, decides between append and replace. page goes up
     * after every success, even an empty one: after the first refresh page is 2, so the next
     * loadMore asks for page 2.
     */
    @Override
    public void showPostList(List<Post> posts) {
        if(isLoadMore){
            items.addAll(posts);
            adapter.notifyDataSetChanged();
            mSartRefreshLayout.finishLoadmore();
        }else {
            items.clear();
            items.addAll(posts);
            adapter.notifyDataSetChanged();
            mSartRefreshLayout.finishRefresh();
        }
        isLoad = false;
        page ++;
    }

    /**
     * page is left as it is, so the next load-more asks for the same page again; clearing isLoad
     * lets a new request start.
     */
    @Override
    public void showPostListError(String message) {
        if(isLoadMore){

            mSartRefreshLayout.finishLoadmore();
        }else {

            mSartRefreshLayout.finishRefresh();
        }
        isLoad = false;
    }

    @Override
    public void onConcernChannel(HttpRes res) {
        // The response body is not checked; any callback here sets the state the tap asked for.
        if(concernRequest == 1){//关注
            isFollow = 1;
            GlideApp.with(this).load(R.drawable.have_concern).into(concernImg);
        }else {
            isFollow = 0;
            GlideApp.with(this).load(R.drawable.post_concern_selector).into(concernImg);
        }
        // Sends the new state to other listeners through StateEvent; Integer.valueOf needs
        // channelId to be a numeric string.
        StateEvent.sendFindConcern(Integer.valueOf(channelId),isFollow);
    }

    @Override
    public void onConcernChannelFail() {

    }

    /**
     * Reply after a post author's follow state changed; aid names the post that was tapped, not
     * the person.
     */
    @Override
    public void concernSuccess(int aid) {
        changePostConcern(aid);
    }

    @Override
    public void concernFail() {

    }

    /**
     * Reply to likePost or dislikePost; changeLike flips up and upnum for the post with this aid.
     */
    @Override
    public void likeOrNoSuccess(int aid) {
        changeLike(aid);
    }

    @Override
    public void likeOrNoFail() {

    }

    /**
     * A user who is not logged in is sent to the login screen, and no request is made.
     */
    @OnClick(R.id.act_channel_detail_head_concern)
    public void onClickConcern(){
        if(!UserInfoConfig.isLogin()){
            JumpConfig.jumpLogin(ChannelDetailActivity.this);
            return;
        }
        // Posts MessageEvent(1, "find") to EventBus before the request is sent, whether or not the
        // request later succeeds.
        EventBus.getDefault().post(new MessageEvent(1,"find"));
        // The request is chosen from the local isFollow, so two taps before a reply send the same
        // request twice; each reply then sets the same state.
        concernRequest = isFollow == 0 ? 1 : 0;
        if(isFollow == 0){//未关注


            ((ChannelDetailPresenter)presenter).myConcernChannel(channelId);
        }else {

            ((ChannelDetailPresenter)presenter).myUnConcernChannel(channelId);
        }
    }

    @OnClick(R.id.act_channelitem_back)
    public void onBack(){
       finish();
    }



    /**
     * Next page to request: getImgList resets it to 1 and showPostList advances it.
     */
    private int page = 1;
    private boolean isLoadMore = false;
    /**
     * True while a post request is outstanding; getImgList and loadMore do nothing while it is
     * set.
     */
    private boolean isLoad = false;
    /**
     * pageFlag defaults to 0, so an Intent without it must carry channelIcon, channelTitle and
     * channelSub.
     */
    private void getBundle(){
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        pageFlag = intent.getIntExtra("pageFlag",0);
        if(pageFlag == 1){

        }else {
            channelIcon = intent.getStringExtra("channelIcon");
            channelTitle = intent.getStringExtra("channelTitle");
            channelSub = intent.getStringExtra("channelSub");
        }


    }
    private void initBarLayout(){
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and reaches minus
                // getTotalScrollRange() when it is fully collapsed. For example, with a range of
                // 300, an offset of -300 shows the title and -299 hides it.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //完全折叠
                    headTitle.setVisibility(View.VISIBLE);

                } else {
                    //未完全折叠
                    headTitle.setVisibility(View.INVISIBLE);
                }

            }
        });
    }
    /**
     * Runs once: from initData when pageFlag is 0, or from getChannelDetail when it is 1. It loads
     * the icon and texts, then blurs a full-size copy of the same image into icon using
     * BlurBitmapUtil with 20f.
     */
    private void initView(){
        GlideUtil.loadImg(this,HttpConfigs.getBaseUrl() + channelIcon,headIcon);
        titleTv.setText(channelTitle);
        subTv.setText(channelSub);

        headTitle.setText(channelTitle);
        // SIZE_ORIGINAL makes Glide deliver the bitmap at the image's own dimensions before it is
        // blurred.
        GlideApp.with(this).asBitmap().load(HttpConfigs.getBaseUrl() + channelIcon).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap bitmap = BlurBitmapUtil.blurBitmap(ChannelDetailActivity.this,resource,20f);
                icon.setImageBitmap(bitmap);
            }
        });

    }
    /**
     * The follow state is requested every time; the channel details are requested only when
     * pageFlag is 1.
     */
    private void initPresenter(){
        presenter = new ChannelDetailPresenter();
        presenter.attachView(this);
        ((ChannelDetailPresenter)presenter).isChannelConcern(channelId);
        if(pageFlag == 1){

            ((ChannelDetailPresenter)presenter).getChannelDetail(channelId);
        }

    }

    /**
     * Pull-down calls getImgList (page 1, replace) and pull-up calls loadMore (current page,
     * append). autoRefresh starts the first load without any user action.
     */
    private void initRefreshLayout(){

        mSartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mSartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getImgList();
            }
        });
        mSartRefreshLayout.autoRefresh();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        adapter = new ItemPostAdapter(this,R.layout.item_post_view,items);
        adapter.openLoadAnimation();
        mRecyclerview.setAdapter(adapter);
        // up 0 means the post is not yet liked. The post's aid is passed twice, as an int and as a
        // string.
        adapter.setOnPostListener(new ItemPostAdapter.OnPostListener() {
            @Override
            public void onLike(Post post) {
                if(post.up == 0){
                    //未点过赞
                    ((ChannelDetailPresenter)presenter).likePost(post.aid,"" + post.aid);
                }else {//已点过赞

                    ((ChannelDetailPresenter)presenter).dislikePost(post.aid,"" + post.aid);
                }

            }

            @Override
            public void onConcern(Post post) {
                //关注人的状态,0 未关注  1 已关注
                if(post.follow != null && Integer.valueOf(post.follow) == 1){//已关注
                    ((ChannelDetailPresenter)presenter).unconcernPeople(post.aid,"" + post.uid);
                }else {//未关注

                    ((ChannelDetailPresenter)presenter).concernPeople(post.aid,"" + post.uid);
                }
            }

            @Override
            public void onJump(Post post) {

            }
        });
    }


    /**
     * Ignored while isLoad is set; otherwise it restarts at page 1 in replace mode.
     */
    private void getImgList(){
        if(!isLoad){
            isLoadMore = false;
            isLoad = true;
            page = 1;
            ((ChannelDetailPresenter)presenter).getChannelPost(channelId,page);

        }
    }
    /**
     * Requests the page left by the last successful showPostList, in append mode.
     */
    private void loadMore(){
        if(!isLoad){

            isLoad = true;
            isLoadMore = true;
            ((ChannelDetailPresenter)presenter).getChannelPost(channelId,page);
        }
    }

    /**改变关注列表状态
     *@param aid  帖子aid
     */
    private void changePostConcern(int aid){
        // Only the first post with this aid is changed: a null or "0" follow becomes "1", and any
        // other value becomes "0".
        int position = 0;
        for(int i = 0;i < items.size();i ++){
            if(aid == items.get(i).aid){
                if(items.get(i).follow != null && !items.get(i).follow.equals("0")){//已关注---》取消关注
                    items.get(i).follow = "0";
                }else {
                    items.get(i).follow = "1";
                }
                position = i;
                break;
            }
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Flips up between 1 and 0 and moves upnum with it. For example, up 0 with upnum 5 becomes up
     * 1 with upnum 6. Only the first post with this aid changes.
     */
    private void changeLike(int aid){
        int position = 0;
        for(int i = 0;i < items.size();i ++){
            if(aid == items.get(i).aid){
                if(items.get(i).up  ==  1){
                    items.get(i).up = 0;
                    items.get(i).upnum --;
                }else {
                    items.get(i).up = 1;
                    items.get(i).upnum ++;
                }

                position = i;
                break;
            }
        }
        adapter.notifyItemChanged(position);
    }


    /**
     * The first-enter flag is saved only from the popup's listener, not at the moment the popup is
     * shown.
     */
    private void showGuide3(){
        if(AppInfoConfig.isFirstEnter()){
            Guide3Popup guide3Popup = new Guide3Popup();
            guide3Popup.show(getSupportFragmentManager(),"guide3");
            guide3Popup.setGuide3PopupListener(() -> {
                AppInfoConfig.saveFirstEnter();
            });
        }
    }

}
