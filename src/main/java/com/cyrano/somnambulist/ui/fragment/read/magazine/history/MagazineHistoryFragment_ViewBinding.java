/*
 * Assigns MagazineHistoryFragment's indicator and viewPager fields from views found by id in the
 * source view, and nulls them again on unbind.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife's binding of MagazineHistoryFragment, in the form its annotation processor generates.
 */
public class MagazineHistoryFragment_ViewBinding implements Unbinder {
  private MagazineHistoryFragment target;

  @UiThread
  public MagazineHistoryFragment_ViewBinding(final MagazineHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineHistoryFragment target = this.target;
    // Binding can be cleared only once: a second unbind throws because the target was set to null
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
