/*
 * Assigns FreeReadActivity's three view fields from the layout by id, searching the window's decor
 * view when no root is given, and nulls them again in unbind. A missing view, or a view of another
 * type, makes the lookup throw. A second unbind throws IllegalStateException because the first one
 * cleared target.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class FreeReadActivity_ViewBinding implements Unbinder {
  private FreeReadActivity target;

  @UiThread
  public FreeReadActivity_ViewBinding(FreeReadActivity target) {
    // Lookup starts from the decor view, so the content view must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeReadActivity_ViewBinding(FreeReadActivity target, View source) {
    this.target = target;

    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvGetFree = Utils.findRequiredViewAsType(source, R.id.tv_get_free, "field 'tvGetFree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeReadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layTop = null;
    target.imgBack = null;
    target.tvGetFree = null;
  }
}
