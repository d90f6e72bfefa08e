/*
 * Connects ReleasePicsActivity to its layout. The constructor looks up each bound view by id,
 * assigns it to the activity's fields, and attaches click listeners that call onRelease, onCancle
 * and onSelectChannel. The clickable views are also kept here so that unbind can detach their
 * listeners and clear every field, which releases the views once the activity no longer needs
 * them.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class ReleasePicsActivity_ViewBinding implements Unbinder {
    private ReleasePicsActivity target;

    private View releaseClick;
    private View cancleClick;
    private View selectClick;

    @UiThread
    public ReleasePicsActivity_ViewBinding(ReleasePicsActivity target) {
        // With no explicit root, the activity's decor view is searched, which covers the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleasePicsActivity_ViewBinding(final ReleasePicsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change shows up at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_release_pics_recycler, "field 'recyclerView'", RecyclerView.class);
        target.feelEt = Utils.findRequiredViewAsType(source, R.id.act_release_pics_feel, "field 'feelEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.act_release_pics_release, "field 'release' and method 'onRelease'");
        target.release = Utils.castView(view, R.id.act_release_pics_release, "field 'release'", TextView.class);
        releaseClick = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not call
        // onRelease twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRelease(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_release_pics_cancle, "field 'cancle' and method 'onCancle'");
        target.cancle = Utils.castView(view, R.id.act_release_pics_cancle, "field 'cancle'", TextView.class);
        cancleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_release_pics_select, "field 'select' and method 'onSelectChannel'");
        target.select = Utils.castView(view, R.id.act_release_pics_select, "field 'select'", TextView.class);
        selectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onSelectChannel takes no argument, so the clicked view is not passed on.
                target.onSelectChannel();
            }
        });
        target.channelTv = Utils.findRequiredViewAsType(source, R.id.act_release_pics_channel, "field 'channelTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleasePicsActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.feelEt = null;
        target.release = null;
        target.cancle = null;
        target.select = null;
        target.channelTv = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity.
        releaseClick.setOnClickListener(null);
        releaseClick = null;
        cancleClick.setOnClickListener(null);
        cancleClick = null;
        selectClick.setOnClickListener(null);
        selectClick = null;
    }
}
