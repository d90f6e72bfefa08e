/*
 * Connects EditActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each id under a root view and assigns it to the activity's field. Clickable
 * views also get a listener that calls the matching activity method. The clickable views are kept
 * so that unbind can detach their listeners and clear every field it set. One instance serves one
 * bind and one unbind.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.ItemCellView;
import com.DrameLio.qidian.view.TitleLayoutView;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a second unbind call throws.
   */
  private EditActivity target;

  /**
   * Views that got a click listener, kept only so that unbind can remove those listeners later.
   */
  private View headClickView;
  private View userNameClickView;
  private View birthdayClickView;
  private View areaClickView;
  private View introduceClickView;
  private View sexClickView;
  private View maleClickView;
  private View femaleClickView;
  private View quitClickView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Without an explicit root, ids are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout or has the wrong view type.
    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_edit_title, "field 'titleLayoutView'", TitleLayoutView.class);
    // Clickable views are looked up once as plain Views, then cast for the field. The same View
    // object receives the listener.
    view = Utils.findRequiredView(source, R.id.act_edit_head, "field 'headView' and method 'onHead'");
    target.headView = Utils.castView(view, R.id.act_edit_head, "field 'headView'", RelativeLayout.class);
    headClickView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap opens the head
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHead();
      }
    });
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.act_edit_head_icon_img, "field 'headIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_edit_name, "field 'userName' and method 'onUserName'");
    target.userName = Utils.castView(view, R.id.act_edit_name, "field 'userName'", ItemCellView.class);
    userNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_edit_birthday, "field 'birthday' and method 'onBirthday'");
    target.birthday = Utils.castView(view, R.id.act_edit_birthday, "field 'birthday'", ItemCellView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_edit_area, "field 'area' and method 'onArea'");
    target.area = Utils.castView(view, R.id.act_edit_area, "field 'area'", ItemCellView.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_edit_introduce, "field 'introduce' and method 'onIntroduce'");
    target.introduce = Utils.castView(view, R.id.act_edit_introduce, "field 'introduce'", ItemCellView.class);
    introduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroduce();
      }
    });
    // The sex container gets its own listener, which calls onSex. Taps on the container itself
    // therefore reach onSex and not the male or female handlers.
    view = Utils.findRequiredView(source, R.id.act_edit_sex, "field 'sexView' and method 'onSex'");
    target.sexView = Utils.castView(view, R.id.act_edit_sex, "field 'sexView'", RelativeLayout.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_edit_sex_male, "field 'maleLayout' and method 'onSexMale'");
    target.maleLayout = Utils.castView(view, R.id.act_edit_sex_male, "field 'maleLayout'", LinearLayout.class);
    maleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexMale();
      }
    });
    // The image and text views only change colour or picture in switchSex, so they get no
    // listener.
    target.maleImg = Utils.findRequiredViewAsType(source, R.id.act_edit_sex_male_img, "field 'maleImg'", ImageView.class);
    target.maleTv = Utils.findRequiredViewAsType(source, R.id.act_edit_sex_male_tv, "field 'maleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_edit_sex_female, "field 'femaleLayout' and method 'onSexFemale'");
    target.femaleLayout = Utils.castView(view, R.id.act_edit_sex_female, "field 'femaleLayout'", LinearLayout.class);
    femaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexFemale();
      }
    });
    target.femaleImg = Utils.findRequiredViewAsType(source, R.id.act_edit_sex_female_img, "field 'femaleImg'", ImageView.class);
    target.femaleTv = Utils.findRequiredViewAsType(source, R.id.act_edit_sex_female_tv, "field 'femaleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_edit_quit, "field 'quit' and method 'onQuit'");
    target.quit = Utils.castView(view, R.id.act_edit_quit, "field 'quit'", TextView.class);
    quitClickView = view;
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
    EditActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so the method cannot run again even if a later step
    // throws.
    this.target = null;

    // The activity's view fields are cleared so that the activity no longer holds the views after
    // unbinding.
    target.titleLayoutView = null;
    target.headView = null;
    target.headIcon = null;
    target.userName = null;
    target.birthday = null;
    target.area = null;
    target.introduce = null;
    target.sexView = null;
    target.maleLayout = null;
    target.maleImg = null;
    target.maleTv = null;
    target.femaleLayout = null;
    target.femaleImg = null;
    target.femaleTv = null;
    target.quit = null;

    // Each listener is removed before its reference is dropped, so a stray tap after unbind cannot
    // reach the activity.
    headClickView.setOnClickListener(null);
    headClickView = null;
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    introduceClickView.setOnClickListener(null);
    introduceClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    maleClickView.setOnClickListener(null);
    maleClickView = null;
    femaleClickView.setOnClickListener(null);
    femaleClickView = null;
    quitClickView.setOnClickListener(null);
    quitClickView = null;
  }
}
