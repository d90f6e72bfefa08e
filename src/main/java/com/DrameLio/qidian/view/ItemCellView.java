/*
 * A row with an optional left image, a title and a content text. The title and image are read once
 * from the ItemCell XML attributes, while the content is set and read at runtime.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.bumptech.glide.Glide;

public class ItemCellView extends RelativeLayout {

    Context context;
    @BindView(R.id.view_item_cell_left_img)
    ImageView leftImg;
    @BindView(R.id.view_item_cell_title)
    TextView titleTv;
    @BindView(R.id.view_item_cell_content)
    TextView contentTv;

    String title;
    Drawable imgDrawable;

    public ItemCellView(Context context) {
        // The shorter constructors chain into the three-argument one, so the attributes are read
        // and the view is built in one place.
        this(context, null);
    }

    public ItemCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read before initView, because initView applies the title and image.
        // `recycle` releases the TypedArray once the values are copied out.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemCell);
        title = typedArray.getString(R.styleable.ItemCell_cell_title);
        imgDrawable = typedArray.getDrawable(R.styleable.ItemCell_cell_img);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_item_cell, this);
        ButterKnife.bind(this);
        titleTv.setText(title);
        // The image is made visible only when a drawable was given; otherwise the visibility from
        // the layout stays as it is.
        if (imgDrawable != null) {
            leftImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgDrawable).into(leftImg);
        }
    }

    public void setContent(String text) {
        contentTv.setText(text);
    }

    public String getContent() {
        return contentTv.getText().toString();
    }

}
