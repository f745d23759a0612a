/*
 * Binds PersonActivateTypeOneActivity's close row and activation button when constructed, and
 * nulls both on unbind.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

/**
 * ButterKnife's binding of PersonActivateTypeOneActivity, in the form its annotation processor generates.
 */
public class PersonActivateTypeOneActivity_ViewBinding implements Unbinder {
  private PersonActivateTypeOneActivity target;

  @UiThread
  public PersonActivateTypeOneActivity_ViewBinding(PersonActivateTypeOneActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivateTypeOneActivity_ViewBinding(final PersonActivateTypeOneActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not the given class, throws IllegalStateException with the
    // quoted field in its message.
    target.personActivateClose = Utils.findRequiredViewAsType(source, R.id.personActivateClose, "field 'personActivateClose'", LinearLayout.class);
    target.jihuo1 = Utils.findRequiredViewAsType(source, R.id.jihuo1, "field 'jihuo1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivateTypeOneActivity target = this.target;
    // target is null only after unbind, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor's.
    target.personActivateClose = null;
    target.jihuo1 = null;
  }
}
