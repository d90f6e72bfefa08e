/*
 * A row of up to `maxCount` image tiles followed by an add button, with an "n/max" counter.
 * `addItemImg` inserts a new ImageItem, stores its resolved path and updates the counter. Each
 * tile reports deletion back through `onDel`, which removes the tile and one matching path. The
 * add button hides when the last free slot fills and returns when a slot frees up. A tap on the
 * add button only notifies the OnAddImgListener.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.util.AppUtils;
import com.DrameLio.qidian.util.ScreenUtils;
import com.DrameLio.qidian.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker extends LinearLayout implements ImageItem.ImageItemListener {

    /**
     * Defaults to 4. `setMaxCount` is private, so only this class can change the limit.
     */
    private int maxCount = 4;
    /**
     * The number of tiles present; `paths` normally holds the same number of entries.
     */
    private int total = 0;
    Context context;
    @BindView(R.id.view_img_picker_container)
    LinearLayout container;
    @BindView(R.id.view_img_picker_add_container)
    FrameLayout addContainer;
    @BindView(R.id.view_img_picker_add)
    ImageView addImg;
    @BindView(R.id.view_img_picker_count)
    TextView count;

    OnAddImgListener addImgListener;
    List<String> paths;
    int itemImgWidth = 0;

    @OnClick(R.id.view_img_picker_add)
    public void onAddImg(View view) {
        if (addImgListener != null) {
            addImgListener.onClickAdd();
        }
    }

    public ImagePicker(Context context) {
        super(context);
        initView(context);
    }

    public ImagePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImagePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_img_piker, this);
        ButterKnife.bind(this);
        // Each tile and the add slot is a square, a quarter of the screen width wide; for example,
        // a 1080 px screen gives 270 px.
        itemImgWidth = ScreenUtils.getInstance(context).getScreenWidth() / 4;
        LinearLayout.LayoutParams params = new LayoutParams(
                itemImgWidth,
                itemImgWidth);
        addContainer.setLayoutParams(params);
        paths = new ArrayList<>();
    }

    public void addItemImg(Uri path) {
        // At the limit, a toast is shown and nothing else changes.
        if (total >= maxCount) {
            ToastUtils.showToast("只允许上传" + maxCount + "张图片");
            return;
        }
        // Inserting at index `total` keeps the tiles in order ahead of any later children.
        // `newItem` runs before the increment, so it sees the count from before the add.
        container.addView(newItem(path), total);
        total += 1;
        // Duplicate paths may be added; removal below drops one copy per deleted tile.
        paths.add(AppUtils.getRealPathFromUri(context, path));
        count.setText(total + "/" + maxCount);
    }

    /**
     * Returns the live list itself, so changes made by the caller affect the picker.
     */
    public List<String> getImgPaths() {
        return paths;
    }

    private void removeItemImg(ImageItem item, String path) {
        container.removeView(item);
        total -= 1;
        count.setText(total + "/" + maxCount);
        // Removes one entry, the last equal to path; throws if path is null.
        for (int i = paths.size() - 1; i >= 0; i--) {
            if (path.equals(paths.get(i))) {
                paths.remove(i);
                break;
            }
        }
        // For example, with `maxCount` 4, a delete that takes `total` from 4 to 3 gives 4-3=1, and
        // the add button shows again. If `total` went from 3 to 2, the button was already visible.
        if (maxCount - total == 1) {
            addContainer.setVisibility(View.VISIBLE);
        }
    }

    private ImageItem newItem(Uri path) {
        ImageItem item = new ImageItem(context, total);
        item.setPicImg(path);
        item.setImgWidth(itemImgWidth, itemImgWidth);
        item.setImageItemListener(this);
        // For example, with `total` at 3 before the add, 4-3=1, so this fourth tile hides the add
        // button.
        if (maxCount - total == 1) {
            addContainer.setVisibility(View.GONE);
        }
        return item;
    }

    @Override
    public void onDel(ImageItem item, String path) {
        removeItemImg(item, path);
    }

    @Override
    public void onSingleTouch() {

    }

    private void setMaxCount(int count) {
        this.maxCount = count;
    }

    public interface OnAddImgListener {
        void onClickAdd();
    }

    public void setAddImgListener(OnAddImgListener addImgListener) {
        this.addImgListener = addImgListener;
    }
}
