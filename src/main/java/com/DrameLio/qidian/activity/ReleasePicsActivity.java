/*
 * Lets the user review picked images, write a caption and choose a channel before posting. The
 * selected paths live in selImg, and getPics rebuilds ls from them in place. The adapter shares
 * ls, so every change is followed by getPics and notifyDataSetChanged. Images picked later arrive
 * through onNewIntent, either as a replacement list or as additions staged in addImg. The channel
 * comes back from AllChannelActivity through onActivityResult, and release hands everything to
 * ReleaseResultActivity and closes this screen.
 */
package com.DrameLio.qidian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ReleasePicsAdapter;
import com.DrameLio.qidian.bean.ReleaseImg;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.derection.GridSpacingItemDecoration;
import com.DrameLio.qidian.util.ScreenUtils;
import com.DrameLio.qidian.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：ReleasePicsActivity
 * 功能：编辑新鲜事
 */
public class ReleasePicsActivity extends BaseActivity {
    /**
     * Request code for the channel picker; onActivityResult matches on it.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.act_release_pics_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.act_release_pics_feel)
    EditText feelEt;
    @BindView(R.id.act_release_pics_release)
    TextView release;
    @BindView(R.id.act_release_pics_cancle)
    TextView cancle;
    @BindView(R.id.act_release_pics_select)
    TextView select;
    @BindView(R.id.act_release_pics_channel)
    TextView channelTv;
    ReleasePicsAdapter adapter;
    ArrayList<String> selImg = new ArrayList<>();
    /**
     * Holds appended images only until the next getPics merges them into selImg.
     */
    ArrayList<String> addImg = new ArrayList<>();
    List<ReleaseImg> ls = new ArrayList<>();
    /**
     * 0 means the incoming pics replace selImg; 1 means they are appended.
     */
    private int isAdd = 0;
    /**
     * Upper limit on selected images; it decides whether the add tile is shown.
     */
    private int maxCount = 0;
    /**
     * Starts at a preset channel so that posting works without picking one; it becomes -1 only
     * when a picker result lacks channelId.
     */
    private int channelId = 74;
    private String channelName = "其他";

    @OnClick(R.id.act_release_pics_release)
    public void onRelease(View view) {
        // Blocks release after the channel picker returned no id.
        if (channelId == -1) {
            ToastUtils.showToast("请选择频道");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", selImg);
        bundle.putString("channelName", channelName);
        bundle.putInt("selectFlag", channelId);
        bundle.putString("feel", feelEt.getText().toString());
        JumpConfig.jump(ReleasePicsActivity.this, ReleaseResultActivity.class, bundle);
        finish();
    }

    @OnClick(R.id.act_release_pics_cancle)
    public void onCancle(View view) {
        finish();
    }

    @Override
    protected void init() {
        getBunddle();
        getPics();
        initRecycler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addImg.clear();
        // In the isAdd 1 case selImg is kept and the new paths wait in addImg, e.g. 3 kept plus 2
        // added gives 5 after getPics.
        isAdd = intent.getExtras().getInt("isAdd");
        // 0：重新选择的图片，1：追加的图片
        if (isAdd == 0) {
            selImg = intent.getExtras().getStringArrayList("pics");
        } else {
            addImg = intent.getExtras().getStringArrayList("pics");
        }
        getPics();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_release_pics;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * maxCount is read only here, so later intents delivered to onNewIntent do not change the
     * limit.
     */
    private void getBunddle() {
        addImg.clear();
        isAdd = getIntent().getExtras().getInt("isAdd");
        selImg = getIntent().getExtras().getStringArrayList("pics");
        maxCount = getIntent().getExtras().getInt("maxCount");
    }

    private void getPics() {
        // ls is cleared and refilled rather than replaced, because the adapter holds this same
        // list.
        ls.clear();
        selImg.addAll(addImg);
        addImg.clear();
        for (String path : selImg) {
            ReleaseImg releaseImg = new ReleaseImg();
            releaseImg.isAdd = false;
            releaseImg.imgUrl = path;
            ls.add(releaseImg);
        }
        // 未达到上限时追加一个添加按钮
        if (selImg.size() < maxCount) {
            ReleaseImg addItem = new ReleaseImg();
            addItem.isAdd = true;
            addItem.imgId = R.drawable.release_add_selector;
            ls.add(addItem);
        }
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        int spanCount = 3;
        int spacing = ScreenUtils.dip2px(this, 10.0F);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        adapter = new ReleasePicsAdapter(this, R.layout.item_release_pics_view, ls);
        recyclerView.setAdapter(adapter);
        adapter.setOnReleasePicsListener(new ReleasePicsAdapter.OnReleasePicsListener() {
            @Override
            public void onDel(String path) {
                removeImg(path);
                getPics();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd() {
                Bundle bundle = new Bundle();
                bundle.putInt("isAdd", 1);
                // Passes the remaining capacity, e.g. 9 minus 3 selected gives 6, along with the
                // current paths.
                bundle.putInt("maxCount", maxCount - selImg.size());
                bundle.putStringArrayList("pics", selImg);
                JumpConfig.jump(ReleasePicsActivity.this, PickPicsActivity.class, bundle);
            }
        });
    }

    public void removeImg(String path) {
        // Scans from the end and removes at most one entry equal to path; no match leaves selImg
        // unchanged.
        for (int index = selImg.size() - 1; index >= 0; index--) {
            if (path.equals(selImg.get(index))) {
                selImg.remove(selImg.get(index));
                break;
            }
        }
    }


    @OnClick({R.id.act_release_pics_select})
    public void onSelectChannel() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 1);
        intent.putExtras(bundle);
        JumpConfig.jumpForResult(this, AllChannelActivity.class, intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data, from a picker closed without a result, leaves the previous channel in
        // place.
        if (requestCode == REQUEST_CODE && data != null) {// 频道选择返回
            channelId = data.getIntExtra("channelId", -1);
            channelName = data.getStringExtra("channelTitle");
            // The labels switch only for a valid id; a -1 result keeps them as they were but still
            // sets channelId, which makes release refuse.
            if (channelId != -1) {
                select.setVisibility(View.GONE);
                channelTv.setVisibility(View.VISIBLE);
                channelTv.setText("#" + channelName + "#");
            }
        }
    }

}
