/*
 * Finds the back image and the class title of PrefectSortsActivity by view id under a root view
 * and stores them on its fields. unbind clears both fields and drops the target.
 */
package com.cyrano.somnambulist.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

/**
 * ButterKnife's binding of PrefectSortsActivity, in the form its annotation processor generates.
 */
public class PrefectSortsActivity_ViewBinding implements Unbinder {
  private PrefectSortsActivity target;

  @UiThread
  public PrefectSortsActivity_ViewBinding(PrefectSortsActivity target) {
    // With no view given, the lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrefectSortsActivity_ViewBinding(final PrefectSortsActivity target, View source) {
    this.target = target;

    // Throws if the id is not in the layout or the view is not an ImageView, naming the field in
    // the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefectSortsActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.classTitle = null;
  }
}
