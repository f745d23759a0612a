/*
 * Binds PersonInRegardToActivity's views by id under a root view, attaches a debounced click
 * listener that calls onViewClicked for the user agreement text, and undoes both in unbind. The
 * constructor that takes only the activity uses the window's decor view as the root.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PersonInRegardToActivity_ViewBinding implements Unbinder {
  private PersonInRegardToActivity target;

  /**
   * Keeps the user agreement view so that unbind can still remove its click listener after the
   * activity's own field has been cleared.
   */
  private View view2131297743;

  @UiThread
  public PersonInRegardToActivity_ViewBinding(PersonInRegardToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInRegardToActivity_ViewBinding(final PersonInRegardToActivity target, View source) {
    this.target = target;

    View view;
    target.inregardtoClose = Utils.findRequiredViewAsType(source, R.id.inregardtoClose, "field 'inregardtoClose'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mAppNameVersion = Utils.findRequiredViewAsType(source, R.id.appName_version, "field 'mAppNameVersion'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.website, "field 'mWebsite'", TextView.class);
    target.mWeibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'mWeibo'", TextView.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", TextView.class);
    // The agreement view is fetched untyped first, so one reference can serve both the
    // mUserAgreement field and the click listener. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'mUserAgreement' and method 'onViewClicked'");
    target.mUserAgreement = Utils.castView(view, R.id.user_agreement, "field 'mUserAgreement'", TextView.class);
    view2131297743 = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a double tap opens the agreement
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInRegardToActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inregardtoClose = null;
    target.mIcon = null;
    target.mAppNameVersion = null;
    target.mMobile = null;
    target.mWebsite = null;
    target.mWeibo = null;
    target.mWechat = null;
    target.mUserAgreement = null;

    // Removing the listener releases the anonymous listener's reference to the activity, which the
    // constructor captured as a final parameter.
    view2131297743.setOnClickListener(null);
    view2131297743 = null;
  }
}
