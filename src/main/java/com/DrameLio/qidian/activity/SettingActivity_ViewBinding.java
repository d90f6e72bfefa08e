/*
 * Binds SettingActivity's views from a root view into the activity's fields and connects each
 * settings row, plus the quit text, to its click handler. The constructor finds each view by id
 * and casts it to the field's type. For each clickable view it also keeps the view in a private
 * field and attaches a debouncing listener that calls back into the activity. unbind reverses
 * this: it clears the activity's fields, then removes each stored listener. It may run only once
 * per binding, and a second call throws.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.ItemCellView;
import com.DrameLio.qidian.view.TitleLayoutView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings were already cleared, which is
   * what the guard in unbind checks.
   */
  private SettingActivity target;

  /**
   * Each private View field keeps one clicked view so unbind can still reach it to remove its
   * listener after the activity's own fields have been nulled.
   */
  private View view2131230886;

  private View view2131230885;

  private View view2131230884;

  private View view2131230887;

  private View view2131230883;

  private View view2131230889;

  private View view2131230888;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The title only needs a typed lookup and no listener; findRequiredViewAsType throws when the
    // id is not found under source.
    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_setting_title, "field 'titleLayoutView'", TitleLayoutView.class);
    // The description string names both the field and the handler so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.act_setting_edit, "field 'edit' and method 'onEdit'");
    target.edit = Utils.castView(view, R.id.act_setting_edit, "field 'edit'", ItemCellView.class);
    view2131230886 = view;
    // The debouncing listener ignores a second click that lands before the first has been handled,
    // so a quick double tap calls onEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_draft, "field 'draft' and method 'onDraft'");
    target.draft = Utils.castView(view, R.id.act_setting_draft, "field 'draft'", ItemCellView.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraft();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_clear_cache, "field 'clearCache' and method 'onClearCache'");
    target.clearCache = Utils.castView(view, R.id.act_setting_clear_cache, "field 'clearCache'", ItemCellView.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_feedback, "field 'feedback' and method 'onFeedBack'");
    target.feedback = Utils.castView(view, R.id.act_setting_feedback, "field 'feedback'", ItemCellView.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_about_us, "field 'aboutUs' and method 'onAboutUs'");
    target.aboutUs = Utils.castView(view, R.id.act_setting_about_us, "field 'aboutUs'", ItemCellView.class);
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_share, "field 'share' and method 'onShare'");
    target.share = Utils.castView(view, R.id.act_setting_share, "field 'share'", ItemCellView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_quit, "field 'quit' and method 'onQuit'");
    // Unlike the rows above, quit is bound as a TextView, so the layout view with this id must be
    // a TextView or the cast fails.
    target.quit = Utils.castView(view, R.id.act_setting_quit, "field 'quit'", TextView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind is rejected instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.titleLayoutView = null;
    target.edit = null;
    target.draft = null;
    target.clearCache = null;
    target.feedback = null;
    target.aboutUs = null;
    target.share = null;
    target.quit = null;

    // The anonymous listeners capture target, so each must be detached, or the views would keep
    // calling into an unbound activity.
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
