/*
 * Connects ReleaseResultActivity to its layout. Each bound id is looked up in the source view and
 * stored in the activity's fields, and the two buttons get click listeners that call onRelease and
 * onCancle. Those two views are kept here so that unbind can remove their listeners before
 * clearing the fields.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class ReleaseResultActivity_ViewBinding implements Unbinder {
    private ReleaseResultActivity target;

    private View releaseClick;
    private View cancleClick;

    @UiThread
    public ReleaseResultActivity_ViewBinding(ReleaseResultActivity target) {
        // The decor view is used as the search root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseResultActivity_ViewBinding(final ReleaseResultActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_release_result_recycler, "field 'recyclerView'", RecyclerView.class);
        target.feelTv = Utils.findRequiredViewAsType(source, R.id.act_release_result_feel, "field 'feelTv'", TextView.class);
        // findRequiredView throws if the id is missing, and castView then checks the type, so one
        // lookup serves both the field and its listener.
        view = Utils.findRequiredView(source, R.id.act_release_result_release, "field 'release' and method 'onRelease'");
        target.release = Utils.castView(view, R.id.act_release_result_release, "field 'release'", TextView.class);
        releaseClick = view;
        // The debouncing listener filters rapid repeated clicks before calling onRelease.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRelease(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_release_result_release_cancle, "field 'cancle' and method 'onCancle'");
        target.cancle = Utils.castView(view, R.id.act_release_result_release_cancle, "field 'cancle'", TextView.class);
        cancleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancle(p0);
            }
        });
        // These views have no listener, so only their fields are set here and cleared in unbind.
        target.releaseState = Utils.findRequiredViewAsType(source, R.id.act_release_result_release_state, "field 'releaseState'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.act_release_result_progress, "field 'progressBar'", ProgressBar.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.act_release_result_tip, "field 'tip'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.act_release_result_channelname, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseResultActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.feelTv = null;
        target.release = null;
        target.cancle = null;
        target.releaseState = null;
        target.progressBar = null;
        target.tip = null;
        target.nameTv = null;

        // Detaching the listeners means the button views no longer reference the activity through
        // the anonymous listener classes.
        releaseClick.setOnClickListener(null);
        releaseClick = null;
        cancleClick.setOnClickListener(null);
        cancleClick = null;
    }
}
