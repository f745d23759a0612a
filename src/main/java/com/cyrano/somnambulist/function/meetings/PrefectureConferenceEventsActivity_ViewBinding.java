/*
 * Connects PrefectureConferenceEventsActivity's view fields to the views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument form takes any root view. Each lookup is required, so a missing view or a view of
 * the wrong type fails the binding instead of leaving a null field. unbind can succeed only once:
 * it nulls the seven fields and drops the target, and a second call throws.
 */
package com.cyrano.somnambulist.function.meetings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PrefectureConferenceEventsActivity_ViewBinding implements Unbinder {
  private PrefectureConferenceEventsActivity target;

  @UiThread
  public PrefectureConferenceEventsActivity_ViewBinding(
      PrefectureConferenceEventsActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrefectureConferenceEventsActivity_ViewBinding(
      PrefectureConferenceEventsActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised if the id is absent or the view is not a
    // MagicIndicator.
    target.prefecTopTab = Utils.findRequiredViewAsType(source, R.id.prefecTopTab, "field 'prefecTopTab'", MagicIndicator.class);
    target.mIndicatorimg1 = Utils.findRequiredViewAsType(source, R.id.Indicatorimg1, "field 'mIndicatorimg1'", ImageView.class);
    target.mIndicatorimg2 = Utils.findRequiredViewAsType(source, R.id.Indicatorimg2, "field 'mIndicatorimg2'", ImageView.class);
    target.mIndicatorimg3 = Utils.findRequiredViewAsType(source, R.id.Indicatorimg3, "field 'mIndicatorimg3'", ImageView.class);
    target.prefectureVPager = Utils.findRequiredViewAsType(source, R.id.prefectureVPager, "field 'prefectureVPager'", CustomViewPager.class);
    target.Authenticationclose = Utils.findRequiredViewAsType(source, R.id.Authenticationclose, "field 'Authenticationclose'", LinearLayout.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefectureConferenceEventsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefecTopTab = null;
    target.mIndicatorimg1 = null;
    target.mIndicatorimg2 = null;
    target.mIndicatorimg3 = null;
    target.prefectureVPager = null;
    target.Authenticationclose = null;
    target.history = null;
  }
}
