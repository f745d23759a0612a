/*
 * Binds the settings screen's views to fields of PersonSystemSettingActivity and later clears
 * them. A constructor looks up each view by resource id under a root view and stores it on the
 * activity. unbind then nulls the same eleven fields and drops the activity reference.
 * Construction has to come first, and unbind can run only once per binding.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PersonSystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PersonSystemSettingActivity target;

  @UiThread
  public PersonSystemSettingActivity_ViewBinding(PersonSystemSettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSystemSettingActivity_ViewBinding(PersonSystemSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class. The quoted
    // text names the field in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.switchDayNight = Utils.findRequiredViewAsType(source, R.id.switch_day_night, "field 'switchDayNight'", ImageButton.class);
    target.switchMessage = Utils.findRequiredViewAsType(source, R.id.switch_message, "field 'switchMessage'", ImageButton.class);
    target.switchGSMPlay = Utils.findRequiredViewAsType(source, R.id.switch_gsm_play, "field 'switchGSMPlay'", ImageButton.class);
    target.switchWifiPlay = Utils.findRequiredViewAsType(source, R.id.switch_wifi_play, "field 'switchWifiPlay'", ImageButton.class);
    target.layoutClear = Utils.findRequiredViewAsType(source, R.id.lay_clear, "field 'layoutClear'", RelativeLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.layout_about, "field 'layoutAbout'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSystemSettingActivity target = this.target;
    // A null target means unbind already ran, and calling it twice is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the layout's views after unbinding.
    target.imgBack = null;
    target.layoutUser = null;
    target.imgAvatar = null;
    target.switchDayNight = null;
    target.switchMessage = null;
    target.switchGSMPlay = null;
    target.switchWifiPlay = null;
    target.layoutClear = null;
    target.tvCacheSize = null;
    target.layoutAbout = null;
    target.tvLogout = null;
  }
}
