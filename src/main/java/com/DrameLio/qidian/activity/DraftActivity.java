/*
 * Lists the drafts stored by DraftsConfig, with a back button in the title. The drafts are read
 * once during setup. The list is refilled in place, so the adapter, built around that same list,
 * sees the change after notifyDataSetChanged.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.DraftAdapter;
import com.DrameLio.qidian.bean.Draft;
import com.DrameLio.qidian.config.DraftsConfig;
import com.DrameLio.qidian.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends BaseActivity {
    @BindView(R.id.act_draft_title)
    TitleLayoutView titleLayoutView;
    @BindView(R.id.act_draft_recycler)
    RecyclerView recyclerView;
    List<Draft> drafts = new ArrayList<>();
    DraftAdapter adapter;


    @Override
    protected void init() {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // initRecycler must come before getData, because getData notifies the adapter that
        // initRecycler creates.
        initTitle();
        initRecycler();
        getData();
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_draft;
    }

    private void initTitle(){
        titleLayoutView.setTitle("草稿箱");
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    /**
     * The list is cleared before adding, so it mirrors the stored drafts without duplicates.
     */
    private void getData(){
        List<Draft> savedDrafts = DraftsConfig.getDarft(this);
        drafts.clear();
        drafts.addAll(savedDrafts);
        adapter.notifyDataSetChanged();
    }

    private void initRecycler(){
        adapter = new DraftAdapter(this, drafts);
        // setHasFixedSize tells RecyclerView that changes in the adapter's items do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
