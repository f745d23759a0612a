/*
 * Assigns MainActivity's bottom navigation bar and bottom image fields from views found by id, and
 * sets them back to null in unbind. Lookups default to the window's decor view. unbind clears the
 * target so that a second call throws.
 */
package com.cyrano.somnambulist.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.cyrano.somnambulist.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'mBnve'", BottomNavigationViewEx.class);
    target.mBottomImage = Utils.findRequiredViewAsType(source, R.id.civ_bottom_news, "field 'mBottomImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target being null means unbind already ran, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBnve = null;
    target.mBottomImage = null;
  }
}
