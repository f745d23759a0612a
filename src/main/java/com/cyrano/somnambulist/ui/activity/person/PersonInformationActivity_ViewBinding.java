/*
 * Binds PersonInformationActivity's views, with a root view as the search root. The constructor
 * puts six image and text views into the activity's fields. It also gives eight more views a
 * debouncing click listener that passes the clicked view to target.onViewClicked. Each clickable
 * view is kept in its own field so that unbind can detach its listener later. unbind clears the
 * target's fields and those listeners, and it works only once per instance.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PersonInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private PersonInformationActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners. Each one pairs with one
   * findRequiredView call in the constructor.
   */
  private View view2131296725;

  private View view2131296422;

  private View view2131296433;

  private View view2131296434;

  private View view2131296435;

  private View view2131296437;

  private View view2131296436;

  private View view2131296432;

  @UiThread
  public PersonInformationActivity_ViewBinding(PersonInformationActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    // Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInformationActivity_ViewBinding(final PersonInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text only names the member in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // All eight listeners call the same onViewClicked with the clicked view, so the activity tells
    // the targets apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296725 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onViewClicked'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'onViewClicked'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_group, "method 'onViewClicked'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_job, "method 'onViewClicked'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "method 'onViewClicked'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gender, "method 'onViewClicked'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInformationActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mHeaderTitle = null;
    target.mNickname = null;
    target.tvJob = null;
    target.tvGroup = null;
    target.tvSex = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // anonymous listeners that reference the activity.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
