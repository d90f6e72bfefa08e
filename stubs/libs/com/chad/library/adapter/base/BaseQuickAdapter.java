// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library), not the real library.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout adapter: every row inflates layoutResId and is bound by convert. The caller's list is
 * kept by reference, so callers change it and then notify.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;
    private boolean mLoadAnimation;
    private int mLastAnimated = -1;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * Rows fade in the first time each position appears.
     */
    public void openLoadAnimation() {
        mLoadAnimation = true;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mLoadAnimation && position > mLastAnimated) {
            mLastAnimated = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }
}
