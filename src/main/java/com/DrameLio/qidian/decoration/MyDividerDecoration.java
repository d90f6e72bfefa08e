/*
 * Reserves a gap above every RecyclerView item except the one at adapter position 0, and paints
 * that gap light gray. getItemOffsets reserves the space and onDraw fills exactly that space, so
 * both must use the same height and the same position-0 test.
 */
package com.DrameLio.qidian.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.DrameLio.qidian.util.ScreenUtils;

public class MyDividerDecoration extends RecyclerView.ItemDecoration {
    Paint mPaint;
    int height = 0;

    public MyDividerDecoration(Context context, int height){
        // The height argument is in dp and is turned into pixels once here. Both the offset and
        // the drawn bar reuse that value, so the bar always matches the gap.
        this.height = ScreenUtils.dp2px(context, height);
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        mPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item but the first gets the gap, as onDraw skips by adapter position.
        if (parent.getChildAdapterPosition(view) != 0)
            outRect.top = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //在除第一项外的每一项上方画分隔条
        int childCount = parent.getChildCount();
        float left = parent.getPaddingLeft();
        float right = parent.getWidth() - parent.getPaddingRight();
        for ( int i = 0; i < childCount; i++ ){
            View view = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(view) != 0){
                float top = view.getTop();
                float bottom = top;
                // The bar runs from height pixels above the child's top edge down to that edge,
                // which is the offset reserved in getItemOffsets. It spans the area between the
                // parent's left and right padding.
                c.drawRect(left,top - height,right,bottom,mPaint);
            }
        }
    }
}
