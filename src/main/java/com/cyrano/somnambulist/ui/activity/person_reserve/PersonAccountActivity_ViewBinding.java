/*
 * Butter Knife binding for PersonAccountActivity: the constructor finds six views by id under the
 * given root and assigns them to the activity's package-private fields, and unbind sets those same
 * six fields to null. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set. A missing id or a wrong view type fails the lookup with
 * the quoted field name.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PersonAccountActivity_ViewBinding implements Unbinder {
  private PersonAccountActivity target;

  @UiThread
  public PersonAccountActivity_ViewBinding(PersonAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAccountActivity_ViewBinding(PersonAccountActivity target, View source) {
    this.target = target;

    target.accountClose = Utils.findRequiredViewAsType(source, R.id.accountClose, "field 'accountClose'", LinearLayout.class);
    target.Switch1 = Utils.findRequiredViewAsType(source, R.id.Switch1, "field 'Switch1'", Switch.class);
    target.Switch2 = Utils.findRequiredViewAsType(source, R.id.Switch2, "field 'Switch2'", Switch.class);
    target.bangdingshoujihao = Utils.findRequiredViewAsType(source, R.id.bangdingshoujihao, "field 'bangdingshoujihao'", RelativeLayout.class);
    target.xiugaimima = Utils.findRequiredViewAsType(source, R.id.xiugaimima, "field 'xiugaimima'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAccountActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountClose = null;
    target.Switch1 = null;
    target.Switch2 = null;
    target.bangdingshoujihao = null;
    target.xiugaimima = null;
    target.tvPhone = null;
  }
}
