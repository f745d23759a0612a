/*
 * Assigns IndustryNewsFragment's four bound view fields by looking up their ids in the given root
 * view, and sets them back to null on unbind so the fragment no longer refers to that view tree.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndustryNewsFragment_ViewBinding implements Unbinder {
  private IndustryNewsFragment target;

  @UiThread
  public IndustryNewsFragment_ViewBinding(IndustryNewsFragment target, View source) {
    this.target = target;

    // Each field's description string names that field in the error raised when a required view is
    // missing or has the wrong type.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'indicator'", MagicIndicator.class);
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.all, "field 'imgAll'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryNewsFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.indicator = null;
    target.imgAll = null;
    target.mViewPager = null;
  }
}
