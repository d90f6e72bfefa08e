/*
 * Shows every image on external storage in a three-column grid so that one can be picked. All
 * loading waits for the storage permissions. init asks for them, and requestPermissionSuccess then
 * queries MediaStore into a list of unselected ImageSel entries and builds the adapter over that
 * list. If the permissions are refused, nothing is loaded and the grid gets no adapter. The
 * title's back button simply finishes the screen.
 */
package com.DrameLio.qidian.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.PickSinglePicAdapter;
import com.DrameLio.qidian.bean.ImageSel;
import com.DrameLio.qidian.derection.GridSpacingItemDecoration;
import com.DrameLio.qidian.view.TitleLayoutView;

import java.util.ArrayList;

/**
 * 单张选择照片
 */

public class PickSinglePicActivity extends BaseActivity {
    @BindView(R.id.act_pick_single_pic_title)
    TitleLayoutView titleLayoutView;
    @BindView(R.id.act_pick_single_pic_recycler)
    RecyclerView recyclerView;


    /**
     * Holds ImageSel entries; getPics assigns a new list here before the adapter is created, so
     * the adapter receives the filled list.
     */
    ArrayList fileNames = new ArrayList();
    PickSinglePicAdapter adapter;

    @Override
    protected void init() {
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitle();
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_pick_single_pic;
    }


    @Override
    protected void requestPermissionSuccess() {
        // getPics must run before initRecycler, because getPics replaces fileNames; an adapter
        // built first would keep the old empty list.
        getPics();
        initRecycler();
    }

    @Override
    protected void requestPermissionFail() {
        super.requestPermissionFail();
    }

    private void initTitle(){
        titleLayoutView.setTitle("选择");
        titleLayoutView.setOnLeft1ImgClickListener(new TitleLayoutView.OnLeft1ImgClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    private void initRecycler(){
        // Three columns; the spacing decoration below is also given a span count of 3, and the two
        // must match for the gaps to line up.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, false));
        adapter = new PickSinglePicAdapter(this, fileNames);
        recyclerView.setAdapter(adapter);
    }

    private void getPics(){
        fileNames = new ArrayList();
        ContentResolver cr = getContentResolver();
        // A null projection returns all columns, and rows are sorted by the image's DATA path.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATA);
        while(cursor.moveToNext()){
            // Each blob must hold at least one byte, because one byte is dropped when the path
            // string is built.
            byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            ImageSel imagesel = new ImageSel();
            imagesel.setSelect(false);
            // the stored path ends with a trailing terminator byte
            imagesel.setPath(new String(data, 0, data.length-1));

            fileNames.add(imagesel);
        }
        cursor.close();
    }
}
