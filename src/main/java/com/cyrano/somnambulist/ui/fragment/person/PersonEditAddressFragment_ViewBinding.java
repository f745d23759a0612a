/*
 * Binds the views of an address-editing layout to the fragment's fields and sends clicks on the
 * region row and the save button to the fragment's onViewClicked. unbind undoes both steps. The
 * constructor must run on the UI thread after the layout is inflated. unbind may run only once,
 * because a second call throws IllegalStateException.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PersonEditAddressFragment_ViewBinding implements Unbinder {
  private PersonEditAddressFragment target;

  /**
   * Kept only so unbind can detach the click listener from the region row, since the row has no
   * field on the fragment.
   */
  private View viewRegion;

  private View viewSave;

  @UiThread
  public PersonEditAddressFragment_ViewBinding(final PersonEditAddressFragment target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
    // findRequiredView throws an exception naming this description when the id is missing from the
    // layout, so a layout without the row fails at binding time.
    view = Utils.findRequiredView(source, R.id.view_region, "method 'onViewClicked'");
    viewRegion = view;
    // Both listeners forward to the same onViewClicked, which has to tell the two sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonEditAddressFragment target = this.target;
    // target is cleared right after this check, so a second unbind call always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNumber = null;
    target.tvRegion = null;
    target.etAddress = null;
    target.etPostalCode = null;

    // Detaching the listeners drops the references their anonymous classes hold to the fragment.
    viewRegion.setOnClickListener(null);
    viewRegion = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
