/*
 * Looks up ReadBookRackActivity's five annotated views by id, assigns them to its fields, and
 * clears those fields again on unbind.
 */
package com.cyrano.somnambulist.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.utils.ViewPagerSlide;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReadBookRackActivity_ViewBinding implements Unbinder {
  private ReadBookRackActivity target;

  @UiThread
  public ReadBookRackActivity_ViewBinding(ReadBookRackActivity target) {
    // With no explicit root given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadBookRackActivity_ViewBinding(ReadBookRackActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view has a
    // different type.
    target.mReadBookTopTab = Utils.findRequiredViewAsType(source, R.id.readBookTopTab, "field 'mReadBookTopTab'", MagicIndicator.class);
    target.mRBookRackVPager = Utils.findRequiredViewAsType(source, R.id.rBookRackVPager, "field 'mRBookRackVPager'", ViewPagerSlide.class);
    target.mReadRedactLinear = Utils.findRequiredViewAsType(source, R.id.readRedactLinear, "field 'mReadRedactLinear'", LinearLayout.class);
    target.mReadAccomplishLinear = Utils.findRequiredViewAsType(source, R.id.readAccomplishLinear, "field 'mReadAccomplishLinear'", LinearLayout.class);
    target.mReadBookRackClose = Utils.findRequiredViewAsType(source, R.id.readBookRackclose, "field 'mReadBookRackClose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadBookRackActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to these views.
    target.mReadBookTopTab = null;
    target.mRBookRackVPager = null;
    target.mReadRedactLinear = null;
    target.mReadAccomplishLinear = null;
    target.mReadBookRackClose = null;
  }
}
