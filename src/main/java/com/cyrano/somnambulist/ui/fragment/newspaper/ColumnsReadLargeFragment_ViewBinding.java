/*
 * Binds ColumnsReadLargeFragment's LargeImageView and resize ImageView by ID from the root view. A
 * missing or wrongly typed view fails at construction with an exception naming the field, and
 * unbind sets both fields back to null.
 */
package com.cyrano.somnambulist.ui.fragment.newspaper;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.largeimage.LargeImageView;
import com.cyrano.somnambulist.R;

public class ColumnsReadLargeFragment_ViewBinding implements Unbinder {
  private ColumnsReadLargeFragment target;

  @UiThread
  public ColumnsReadLargeFragment_ViewBinding(ColumnsReadLargeFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", LargeImageView.class);
    target.imgResize = Utils.findRequiredViewAsType(source, R.id.img_resize, "field 'imgResize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnsReadLargeFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imgResize = null;
  }
}
