/*
 * Finds BottomCommentsView's child views by id, stores them in its annotated fields, and wires the
 * three button containers to the view's click handlers; unbind undoes both. Each clickable
 * container is looked up once, cast into its field, and kept in a private reference so its
 * listener can be removed later.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class BottomCommentsView_ViewBinding implements Unbinder {
    private BottomCommentsView target;

    /**
     * These are kept only so that unbind can detach the click listeners from these views.
     */
    private View commentClick;
    private View likeClick;
    private View collectionClick;

    @UiThread
    public BottomCommentsView_ViewBinding(BottomCommentsView target) {
        // The view itself is the search root for its own children.
        this(target, target);
    }

    @UiThread
    public BottomCommentsView_ViewBinding(final BottomCommentsView target, View source) {
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.view_bottom_comment_editview, "field 'editText'", EditText.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.view_bottom_comment_comment_num, "field 'commentNum'", TextView.class);
        // Finding the view once lets one instance serve as both the field and the click target; a
        // missing id, or a view that is not a FrameLayout, throws during binding.
        view = Utils.findRequiredView(source, R.id.view_bottom_comment_comment, "field 'comment' and method 'onclickComment'");
        target.comment = Utils.castView(view, R.id.view_bottom_comment_comment, "field 'comment'", FrameLayout.class);
        commentClick = view;
        // The debouncing listener drops rapid repeated taps before calling the view's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickComment();
            }
        });
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.view_bottom_comment_like_num, "field 'likeNum'", TextView.class);
        target.likeImg = Utils.findRequiredViewAsType(source, R.id.view_bottom_comment_like_img, "field 'likeImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.view_bottom_comment_like, "field 'like' and method 'onclickLike'");
        target.like = Utils.castView(view, R.id.view_bottom_comment_like, "field 'like'", FrameLayout.class);
        likeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickLike();
            }
        });
        target.collectionImg = Utils.findRequiredViewAsType(source, R.id.view_bottom_comment_collection_img, "field 'collectionImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.view_bottom_comment_collection, "field 'collection' and method 'onclickCollection'");
        target.collection = Utils.castView(view, R.id.view_bottom_comment_collection, "field 'collection'", FrameLayout.class);
        collectionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickCollection();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomCommentsView target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.commentNum = null;
        target.comment = null;
        target.likeNum = null;
        target.likeImg = null;
        target.like = null;
        target.collectionImg = null;
        target.collection = null;

        // Removing the listeners releases the references the click handlers hold to the target
        // view.
        commentClick.setOnClickListener(null);
        commentClick = null;
        likeClick.setOnClickListener(null);
        likeClick = null;
        collectionClick.setOnClickListener(null);
        collectionClick = null;
    }
}
