/*
 * Lists the channels of one category, or the hot channels when typeid is -1, and lets the user
 * follow or unfollow each one. initData reads typeid and typeName and then sets up the title, the
 * presenter and the list. When a channel is tapped, it is stored in clickChannel and
 * AllChannelPresenter is asked to follow or unfollow it. onConcernChannel then flips that
 * channel's follow flag locally, redraws the row and sends the new state through StateEvent.
 */
package com.DrameLio.qidian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ItemChannelAdapter;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.mvp.presenter.AllChannelPresenter;
import com.DrameLio.qidian.mvp.view.IAllChannelView;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

public class ChannelTypesActivity extends BaseActivity implements IAllChannelView {

    @BindView(R.id.act_channel_types_title)
    TitleLayoutView titleLayoutView;
    @BindView(R.id.act_channel_types_recycler)
    RecyclerView mRecyclerView;


    private int typeid;
    private String typeName;
    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_channel_types;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getBundle();
        initTitle();
        initPresenter();
        initRecycler();
    }

    /**
     * Requests the list on every resume, not just once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void getChannelTypes(List<ChannelType> types) {

    }

    @Override
    public void getChannelTypesFail() {

    }

    private List<Channel> channels = new ArrayList<>();
    private ItemChannelAdapter adapter;
    /**
     * A null or empty result leaves the current list as it is instead of clearing it.
     */
    @Override
    public void getChannels(List<Channel> channels) {
        if(channels !=  null && channels.size() > 0){
            this.channels.clear();
            this.channels.addAll(channels);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getChannelsFail(String message) {

    }


    @Override
    public void onConcernChannel(HttpRes res) {
        // code 1 means success; any other code shows res.message and leaves the list unchanged.
        if(res.code == 1){//关注 取消操作成功
            int position = 0;
            for(int i = 0;i < channels.size();i ++){
                if(clickChannel.id == channels.get(i).id){
                    // clickChannel is the last channel tapped, matched here by id. A non-zero
                    // follow becomes 0 and 0 becomes 1, and the new value is then sent through
                    // StateEvent.
                    if(new Integer(channels.get(i).follow) != null && channels.get(i).follow != 0){
                        channels.get(i).follow = 0;
                    }else {
                        channels.get(i).follow = 1;
                    }
                    StateEvent.sendFindConcern(channels.get(i).id,channels.get(i).follow);
                    position = i;
                    break;
                }
            }
            adapter.notifyItemChanged(position);
        }else {

            ToastUtils.showToast(res.message);
        }
    }

    @Override
    public void onConcernChannelFail() {

    }

    private void getBundle(){
        Intent intent = getIntent();
        // typeid defaults to 0 when the extra is missing; -1 selects the hot list in getData.
        typeid = intent.getIntExtra("typeid",0);
        typeName = intent.getStringExtra("typeName");
    }
    private void initTitle(){
        titleLayoutView.setOnLeft1ImgClickListener(() -> {
            finish();
        });
        titleLayoutView.setTitle(typeName);
    }

    private void initPresenter(){
        presenter = new AllChannelPresenter();
        presenter.attachView(this);
    }

    private void initRecycler(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ItemChannelAdapter(this,R.layout.item_channel_list_view,channels);
        mRecyclerView.setAdapter(adapter);
        // The tapped channel is kept in clickChannel so onConcernChannel can find it, and its id
        // is sent as a string.
        adapter.setOnItemChannelAdapterListener(channel -> {
            clickChannel = channel;
            if(new Integer(channel.follow) != null && channel.follow != 0){//已关注--》取消关注

                ((AllChannelPresenter)presenter).myUnConcernChannel(""+ channel.id);
            }else {//未关注

                ((AllChannelPresenter)presenter).myConcernChannel(""+ channel.id);
            }
        });
    }

    /**
     * typeid -1 calls getAllHot; any other value is sent as a string to getChannelList.
     */
    private void getData(){
        if(typeid == -1){
            ((AllChannelPresenter)presenter).getAllHot();
        }else {
            ((AllChannelPresenter)presenter).getChannelList("" + typeid);
        }
    }
    private Channel clickChannel;


}
