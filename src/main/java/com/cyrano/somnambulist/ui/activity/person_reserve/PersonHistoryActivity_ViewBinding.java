/*
 * Looks up each bound view of PersonHistoryActivity by id under a root view and assigns it to the
 * matching activity field, then sets those fields back to null in unbind. The constructor that
 * takes only the activity uses the window's decor view as that root. unbind may run only once.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonHistoryActivity_ViewBinding implements Unbinder {
  private PersonHistoryActivity target;

  @UiThread
  public PersonHistoryActivity_ViewBinding(PersonHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHistoryActivity_ViewBinding(PersonHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so layout edits must keep all five ids.
    target.mPHistoryVPager = Utils.findRequiredViewAsType(source, R.id.pHistoryVPager, "field 'mPHistoryVPager'", ViewPager.class);
    target.mPHistoryTopTab = Utils.findRequiredViewAsType(source, R.id.pHistoryTopTab, "field 'mPHistoryTopTab'", MagicIndicator.class);
    target.mHistoryClose = Utils.findRequiredViewAsType(source, R.id.pHistoryClose, "field 'mHistoryClose'", LinearLayout.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.layoutComplete = Utils.findRequiredViewAsType(source, R.id.layout_complete, "field 'layoutComplete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHistoryActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPHistoryVPager = null;
    target.mPHistoryTopTab = null;
    target.mHistoryClose = null;
    target.layoutEdit = null;
    target.layoutComplete = null;
  }
}
