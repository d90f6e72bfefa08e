/*
 * Lets the user pick images from the device's image store in a three-column grid and passes the
 * chosen paths on to ReleasePicsActivity. init reads the caller's extras and asks for storage
 * permissions. Only when permission is granted is the grid built and filled: getPics appends to
 * fileNames, the same list the adapter was given, and notifyDataSetChanged then redraws it. The
 * adapter reports each selection change through onChange, which replaces selects and updates the
 * n/max counter, and onNext forwards selects.
 */
package com.DrameLio.qidian.activity;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.PickPicsAdapter;
import com.DrameLio.qidian.bean.ImageSel;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.derection.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PickPicsActivity extends BaseActivity {
    PickPicsAdapter adapter;
    @BindView(R.id.act_pick_pics_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.act_pick_pics_count)
    TextView countTv;
    @BindView(R.id.act_pick_pics_cancel)
    TextView cancle;
    @BindView(R.id.act_pick_pics_next)
    TextView next;
    /**
     * Holds ImageSel items and is shared with the adapter. getPics appends to it after the adapter
     * has been created.
     */
    ArrayList fileNames = new ArrayList();
    List<String> selects = new ArrayList<>();
    /**
     * Read from the extras; getInt gives 0 when the key is absent.
     */
    int maxCount = 0;
    int count = 0;
    /**
     * Passed back unchanged in onNext, and 0 when the caller omits it.
     */
    int isAdd = 0;


    @Override

    protected void init() {
        getBunddle();
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void requestPermissionSuccess() {
        // The adapter is created first, so the refresh below has an adapter to notify.
        initRecycler();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getPics();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void requestPermissionFail() {
        super.requestPermissionFail();
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_pick_pics;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void getBunddle() {
        isAdd = getIntent().getExtras().getInt("isAdd", 0);
        count = getIntent().getExtras().getInt("count");
        maxCount = getIntent().getExtras().getInt("maxCount");
    }

    private void initRecycler() {
        // The counter starts at zero selected. onChange rewrites it from the size of the adapter's
        // list.
        countTv.setText("0/" + maxCount);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, false));
        adapter = new PickPicsAdapter(this, fileNames, maxCount);
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectChangeListener(new PickPicsAdapter.OnSelectChangeListener() {
            @Override
            public void onChange(List<String> strings) {
                selects = strings;
                countTv.setText(selects.size() + "/" + maxCount);
            }
        });
    }

    private void getPics() {
        // Rows come back sorted by file path, the DATA column.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.
                        EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            // the stored path ends with a trailing terminator byte, which is dropped
            byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            ImageSel imageSel = new ImageSel();
            imageSel.setSelect(false);
            imageSel.setPath(new String(data, 0, data.length - 1));
            fileNames.add(imageSel);
        }
        cursor.close();
    }

    @OnClick(R.id.act_pick_pics_cancel)
    public void onCancle(View view) {
        finish();
    }

    @OnClick(R.id.act_pick_pics_next)
    public void onNext(View view) {
        Bundle bunddle = new Bundle();
        bunddle.putInt("isAdd", isAdd);
        bunddle.putInt("maxCount", maxCount);
        // Sends isAdd and maxCount along with the selected paths, then finishes so this screen
        // does not stay behind the next one.
        bunddle.putStringArrayList("pics", (ArrayList<String>) selects);
        JumpConfig.jump(this, ReleasePicsActivity.class, bunddle, R.anim.slide_right_in);
        finish();
    }
}
