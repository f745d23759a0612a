/*
 * Connects each view in the login layout to its field on PersonLoginFragment. It also attaches a
 * debounced click listener to seven views, which all forward to onViewClicked: both tabs, the code
 * button, the login button, the recovery link and the two social icons. unbind reverses this by
 * nulling the fragment's fields and detaching each listener. It may run only once, because a
 * second call throws IllegalStateException.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PersonLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a repeated unbind is detected.
   */
  private PersonLoginFragment target;

  /**
   * Views that carry a listener are also kept here so unbind can remove their listeners, including
   * the two icons that have no field on the fragment.
   */
  private View tabVercodeView;

  private View tabAccountView;

  private View getCodeView;

  private View loginView;

  private View retrieveView;

  private View qqView;

  private View wechatView;

  @UiThread
  public PersonLoginFragment_ViewBinding(final PersonLoginFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.view_tab_vercode, "field 'viewTabVercode' and method 'onViewClicked'");
    target.viewTabVercode = view;
    tabVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_account, "field 'viewTabAccount' and method 'onViewClicked'");
    target.viewTabAccount = view;
    tabAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // A view that is both a field and a click source is looked up once as a plain View and then
    // cast with castView. The field gets the TextView type, and the listener goes on the same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops a further click that arrives before it has re-enabled itself
    // on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chkProtocol = Utils.findRequiredViewAsType(source, R.id.chk_protocol, "field 'chkProtocol'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_retrieve, "field 'tvRetrieve' and method 'onViewClicked'");
    target.tvRetrieve = Utils.castView(view, R.id.tv_retrieve, "field 'tvRetrieve'", TextView.class);
    retrieveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lblVerCode = Utils.findRequiredViewAsType(source, R.id.lbl_ver_code, "field 'lblVerCode'", TextView.class);
    target.lblAccount = Utils.findRequiredViewAsType(source, R.id.lbl_account, "field 'lblAccount'", TextView.class);
    // The two label indicators are plain Views, so no cast is needed.
    target.viewLabelVercode = Utils.findRequiredView(source, R.id.view_label_vercode, "field 'viewLabelVercode'");
    target.viewLabelAccount = Utils.findRequiredView(source, R.id.view_label_account, "field 'viewLabelAccount'");
    // The social icons have no field on the fragment; only their listener is bound.
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onViewClicked'");
    wechatView = view;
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
    PersonLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment's null checks in its presenter callbacks detect
    // torn-down views.
    target.viewTabVercode = null;
    target.viewTabAccount = null;
    target.etNumber = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.chkProtocol = null;
    target.tvAgreement = null;
    target.tvLogin = null;
    target.tvError = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvRetrieve = null;
    target.lblVerCode = null;
    target.lblAccount = null;
    target.viewLabelVercode = null;
    target.viewLabelAccount = null;

    // Removing each listener drops the reference its anonymous class holds to the fragment.
    tabVercodeView.setOnClickListener(null);
    tabVercodeView = null;
    tabAccountView.setOnClickListener(null);
    tabAccountView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    retrieveView.setOnClickListener(null);
    retrieveView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
