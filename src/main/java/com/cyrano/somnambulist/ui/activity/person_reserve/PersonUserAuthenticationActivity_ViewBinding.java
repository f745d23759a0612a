/*
 * Binds the authentication form's views to fields of PersonUserAuthenticationActivity and clears
 * them again. A constructor finds each of the ten views by resource id under a root view and
 * assigns it to the matching activity field. unbind nulls those fields and forgets the activity. A
 * binding supports one unbind; a second call throws.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PersonUserAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind nulls it, which marks the binding as already cleared.
   */
  private PersonUserAuthenticationActivity target;

  @UiThread
  public PersonUserAuthenticationActivity_ViewBinding(PersonUserAuthenticationActivity target) {
    // Without an explicit root, lookups start from the window's decor view, covering the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonUserAuthenticationActivity_ViewBinding(PersonUserAuthenticationActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another class. The quoted
    // text identifies the field in the error.
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", RelativeLayout.class);
    target.addressTextStr = Utils.findRequiredViewAsType(source, R.id.addressTextStr, "field 'addressTextStr'", TextView.class);
    // The field name differs from its id here: mUserAuthenticationClose is bound to pHistoryClose.
    target.mUserAuthenticationClose = Utils.findRequiredViewAsType(source, R.id.pHistoryClose, "field 'mUserAuthenticationClose'", LinearLayout.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_input_detail_address, "field 'etInputDetailAddress'", EditText.class);
    target.etInputCompany = Utils.findRequiredViewAsType(source, R.id.et_input_company, "field 'etInputCompany'", EditText.class);
    target.etInputDepartment = Utils.findRequiredViewAsType(source, R.id.et_input_department, "field 'etInputDepartment'", EditText.class);
    target.etInputJob = Utils.findRequiredViewAsType(source, R.id.et_input_job, "field 'etInputJob'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonUserAuthenticationActivity target = this.target;
    // A repeated unbind is reported with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views, so later code in the activity sees null, not stale
    // views.
    target.addressLayout = null;
    target.addressTextStr = null;
    target.mUserAuthenticationClose = null;
    target.etInputName = null;
    target.etInputPhone = null;
    target.etInputDetailAddress = null;
    target.etInputCompany = null;
    target.etInputDepartment = null;
    target.etInputJob = null;
    target.btSubmit = null;
  }
}
