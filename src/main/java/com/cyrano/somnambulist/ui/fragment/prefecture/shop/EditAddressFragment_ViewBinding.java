/*
 * Connects EditAddressFragment to its layout. The constructor finds each required view in the
 * source view, stores it in the fragment's fields, and routes clicks on the region row and the
 * save button to onViewClicked. unbind reverses all of this and may be called only once per
 * binding.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class EditAddressFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it is null after unbind, which makes a second
   * unbind throw.
   */
  private EditAddressFragment target;

  private View viewRegion;

  private View viewSave;

  @UiThread
  public EditAddressFragment_ViewBinding(final EditAddressFragment target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
    // Both clickable views share the fragment's onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat clicks.
    viewRegion = Utils.findRequiredView(source, R.id.view_region, "method 'onViewClicked'");
    viewRegion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewSave = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners stops the views and the fragment from holding references
    // to each other after the view is gone.
    target.tvAccount = null;
    target.etName = null;
    target.etNumber = null;
    target.tvRegion = null;
    target.etAddress = null;
    target.etPostalCode = null;

    viewRegion.setOnClickListener(null);
    viewRegion = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
