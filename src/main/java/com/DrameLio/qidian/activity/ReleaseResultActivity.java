/*
 * Shows the images, caption and channel being posted while ReleasePostPresenter uploads them, then
 * reports the outcome. init reads the extras, sizes the progress bar from the image count and
 * builds the read-only grid. Only then does it start the upload, since the presenter's callbacks
 * write to those views. On success, any draft matching the incoming uuid is removed and the screen
 * closes after three seconds. On failure the post is stored as a draft, reusing the uuid when one
 * was passed.
 */
package com.DrameLio.qidian.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ReleasePicsAdapter;
import com.DrameLio.qidian.bean.Draft;
import com.DrameLio.qidian.bean.ReleaseImg;
import com.DrameLio.qidian.config.DraftsConfig;
import com.DrameLio.qidian.derection.GridSpacingItemDecoration;
import com.DrameLio.qidian.mvp.presenter.ReleasePostPresenter;
import com.DrameLio.qidian.mvp.view.IReleaseView;
import com.DrameLio.qidian.util.ScreenUtils;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.UUIDUtils;

import java.util.ArrayList;
import java.util.List;

public class ReleaseResultActivity extends BaseActivity implements IReleaseView {
    @BindView(R.id.act_release_result_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.act_release_result_feel)
    TextView feelTv;
    @BindView(R.id.act_release_result_release)
    TextView release;
    @BindView(R.id.act_release_result_release_cancle)
    TextView cancle;
    @BindView(R.id.act_release_result_release_state)
    TextView releaseState;
    @BindView(R.id.act_release_result_progress)
    ProgressBar progressBar;
    @BindView(R.id.act_release_result_tip)
    TextView tip;
    @BindView(R.id.act_release_result_channelname)
    TextView nameTv;
    ReleasePicsAdapter adapter;
    ArrayList<String> selImg = new ArrayList<>();
    List<ReleaseImg> ls = new ArrayList<>();
    /**
     * Channel id sent to the presenter as a string and stored in drafts; it stays -1 until read
     * from the extras.
     */
    int channelFlag = -1;
    String channelName = "";
    String feel = "";
    String color = null;
    String name = null;
    int count = 0;
    /**
     * Set only when the extras carry a uuid; ReleasePicsActivity sends none, so a post from there
     * gets a fresh id if it fails.
     */
    String uuid = null;

    @OnClick(R.id.act_release_result_release)
    public void onRelease(View view) {
        // Both buttons only close the screen; nothing in this class cancels the upload.
        finish();
    }

    @OnClick(R.id.act_release_result_release_cancle)
    public void onCancle(View view) {
        finish();
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_release_result;
    }

    @Override
    protected void init() {
        getBunddle();
        initProgress();
        getPics();
        initRecycler();
        initPresenter();
        releaseState.setText("正在发布...");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void getBunddle() {
        selImg = getIntent().getExtras().getStringArrayList("pics");
        channelFlag = getIntent().getExtras().getInt("selectFlag");
        color = getIntent().getExtras().getString("color");
        name = getIntent().getExtras().getString("name");
        uuid = getIntent().getExtras().getString("uuid");
        feel = getIntent().getExtras().getString("feel");
        channelName = getIntent().getExtras().getString("channelName");
        feelTv.setText(feel);
        nameTv.setText("#" + channelName + "#");
    }


    private void initPresenter() {
        presenter = new ReleasePostPresenter();
        // presenter is an inherited field; attachView comes before uploadPost so that progress and
        // result callbacks have a view to call.
        presenter.attachView(this);
        ((ReleasePostPresenter) presenter).uploadPost(selImg, feel, "" + channelFlag);
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    private void initProgress() {
        count = selImg.size();
        // 每张图片占100个进度单位
        progressBar.setMax(count * 100);
    }

    private void getPics() {
        ls.clear();
        for (String path : selImg) {
            ReleaseImg releaseImg = new ReleaseImg();
            releaseImg.isAdd = false;
            releaseImg.imgUrl = path;
            // Only this screen sets isDel; how it is shown is decided by ReleasePicsAdapter.
            releaseImg.isDel = true;
            ls.add(releaseImg);
        }
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        int spanCount = 3;
        int spacing = ScreenUtils.dip2px(this, 10.0F);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        adapter = new ReleasePicsAdapter(ReleaseResultActivity.this, R.layout.item_release_pics_view, ls);
        recyclerView.setAdapter(adapter);
    }

    /***
     * 功能：上传进度
     * @param index
     * @param progress
     * @param total
     */
    @Override
    public void onUploadProgress(int index, long progress, long total) {
        // Maps one image's bytes into that image's band of 100. With index 1, progress 50 and
        // total 200, 50*100/200 = 25, plus 100 gives 125 of 300. Multiplying in long before
        // dividing keeps the fraction from truncating to zero.
        progressBar.setProgress(new Long(progress * 100 / total).intValue() + index * 100);
    }

    /****
     * 功能：发布成功
     */
    @Override
    public void uploadSuccess() {
        // 展示成功
        releaseState.setTextColor(Color.parseColor("#86BC85"));
        releaseState.setText("发布成功");
        tip.setText("已成功发布，将在频道和个人中心展示。");
        progressBar.setVisibility(View.GONE);
        tip.setVisibility(View.VISIBLE);
        // 若从草稿发布，删除草稿
        removeItemFromDraft();
        // 关闭本页
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                finish();
                return false;
            }
        }).sendEmptyMessageDelayed(0, 3000L);
    }

    @Override
    public void uploadFail() {
        // 展示失败
        releaseState.setTextColor(Color.parseColor("#FF7373"));
        releaseState.setText("发布失败");
        progressBar.setVisibility(View.GONE);
        tip.setVisibility(View.VISIBLE);
        tip.setText("当前操作失败，已存至您的草稿箱，请您检查设备重新发布.");
        // 存入草稿箱
        addToDraft();
    }

    /***
     * 功能：添加至草稿箱
     */
    private void addToDraft() {
        Draft draft = new Draft();
        // A missing uuid gets a new one from UUIDUtils; otherwise the draft keeps the id it came
        // with.
        if (uuid == null) {
            draft.uuid = UUIDUtils.getUUID();
        }else {
            draft.uuid = uuid;
        }
        draft.content = feel;
        draft.id = channelFlag;
        draft.name = channelName;
        // The draft gets the selImg reference itself; no copy is made here.
        draft.paths = selImg;
        DraftsConfig.addItemDraft(ReleaseResultActivity.this, draft);
    }

    /***
     * 功能：从本地文件中移除草稿
     */
    private void removeItemFromDraft() {
        // Only posts that arrived with a uuid have a draft to delete, so nothing is removed
        // otherwise.
        if (!StringUtils.isEmpty(uuid)) {
            DraftsConfig.delItemDraft(ReleaseResultActivity.this, uuid);
        }
    }
}
