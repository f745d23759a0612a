/*
 * Binds PersonLoginActivity's view1, imgBack and tvTitle fields from a root view. It routes
 * debounced clicks on the back image to onViewClicked. unbind clears the fields and that listener,
 * and it throws if called twice.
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

public class PersonLoginActivity_ViewBinding implements Unbinder {
  private PersonLoginActivity target;

  private View view2131296726;

  @UiThread
  public PersonLoginActivity_ViewBinding(PersonLoginActivity target) {
    // Searches from the decor view, so the layout must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonLoginActivity_ViewBinding(final PersonLoginActivity target, View source) {
    this.target = target;

    View view;
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // img_back is looked up once and serves both the imgBack field and the click listener.
    // castView then throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept only so unbind can detach the listener from this same view.
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonLoginActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.imgBack = null;
    target.tvTitle = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
