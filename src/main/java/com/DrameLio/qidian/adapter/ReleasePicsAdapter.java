/*
 * Shows the pictures chosen for a new post as square tiles, plus an add tile when an item has
 * isAdd set. convert sizes each tile to a third of the screen width minus a margin. It loads the
 * add tile from a resource id and the others from their URL. It then routes taps to
 * OnReleasePicsListener: taps on the add tile call onAdd, and taps on a delete icon call onDel
 * with that tile's URL.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.ReleaseImg;
import com.DrameLio.qidian.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReleasePicsAdapter extends BaseQuickAdapter<ReleaseImg> {
    Context context;
    OnReleasePicsListener listener;

    public ReleasePicsAdapter(Context context, int layoutResId, List<ReleaseImg> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    public void setOnReleasePicsListener(OnReleasePicsListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseImg item) {
        final ReleaseImg img = item;
        ImageView imageView = helper.getView(R.id.item_release_pics_img);
        ImageView delIv = helper.getView(R.id.item_release_pics_del);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The screen width, less ScreenUtils.dp2px(context,50), is split in three for a square
        // tile. Example: with a 1080 screen width and that call returning 150, each side is 310.
        int width = ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context,50);
        layoutParams.width = width/3;
        layoutParams.height = width/3;
        imageView.setLayoutParams(layoutParams);

        // The add tile hides its delete icon and loads imgId, while the other tiles show the icon
        // and load imgUrl.
        if(img.isAdd){
            delIv.setVisibility(View.GONE);
            Glide.with(context).load(img.imgId).thumbnail(0.1f).into(imageView);
        }else {
            delIv.setVisibility(View.VISIBLE);
            Glide.with(context).load(img.imgUrl).thumbnail(0.1f).into(imageView);
        }

        // This check runs after the isAdd branch, so isDel hides the delete icon even on a picture
        // tile.
        if(img.isDel){
            delIv.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on picture tiles do nothing; only the add tile reacts.
                if(img.isAdd){
                    if(listener!=null){
                        listener.onAdd();
                    }
                }
            }
        });

        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Tiles are identified by URL, so the listener removes by imgUrl rather than
                    // by position.
                    listener.onDel(img.imgUrl);
                }
            }
        });
    }

    public interface OnReleasePicsListener{
        void onAdd();
        void onDel(String url);
    }

}
