/*
 * Binds PersonFragment to its layout. The constructor finds each view by id, stores the ones the
 * fragment uses in its fields, and gives every clickable view a listener that forwards the click
 * to onViewClicked. unbind undoes this: it clears the fragment fields, removes each listener and
 * drops its own references. The binding must be built after the layout is inflated and unbound at
 * most once.
 */
package com.cyrano.somnambulist.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment and every clicked view so unbind can remove exactly the listeners the
 * constructor added.
 */
public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the binding as cleared for the check on a second call.
   */
  private PersonFragment target;

  /**
   * Clicked views are kept here even when the fragment has no field for them, as for the tabs,
   * because their listeners must be removed later.
   */
  private View viewNotification;

  private View viewModifyMessage;

  private View viewLogin;

  private View viewTabBookshelf;

  private View viewTabCollection;

  private View viewTabComment;

  private View viewTabHistory;

  private View viewAuth;

  private View viewActivation;

  private View viewOrder;

  private View viewErcode;

  private View viewHelp;

  private View viewSettings;

  /**
   * Each lookup throws if the id is not in the layout, using the given description in the message,
   * so a layout change fails when the view is created rather than at first use.
   */
  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // Reused for each view that both fills a field and takes a click.
    View view;
    // One lookup serves both the field and the listener, and castView checks that the view has the
    // expected type.
    view = Utils.findRequiredView(source, R.id.notification, "field 'mNotificationView' and method 'onViewClicked'");
    target.mNotificationView = Utils.castView(view, R.id.notification, "field 'mNotificationView'", ImageView.class);
    viewNotification = view;
    // The debouncing listener filters rapid repeated clicks; it passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View because only its visibility is changed.
    target.newMessageIcon = Utils.findRequiredView(source, R.id.view_new_message, "field 'newMessageIcon'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.modify_message, "field 'tvModifyMessage' and method 'onViewClicked'");
    target.tvModifyMessage = Utils.castView(view, R.id.modify_message, "field 'tvModifyMessage'", TextView.class);
    viewModifyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    target.tvActivationState = Utils.findRequiredViewAsType(source, R.id.tv_activation_state, "field 'tvActivationState'", TextView.class);
    // From here on, views only get listeners and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tab_bookshelf, "method 'onViewClicked'");
    viewTabBookshelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_collection, "method 'onViewClicked'");
    viewTabCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_comment, "method 'onViewClicked'");
    viewTabComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_history, "method 'onViewClicked'");
    viewTabHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_auth, "method 'onViewClicked'");
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_activation, "method 'onViewClicked'");
    viewActivation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_order, "method 'onViewClicked'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_ercode, "method 'onViewClicked'");
    viewErcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_settings, "method 'onViewClicked'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null; the target is cleared before the fields
    // so the binding can be used only once.
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the fragment's null checks, such as the one in
    // showNewMessageIcon, see an unbound view.
    target.mName = null;
    target.mNotificationView = null;
    target.newMessageIcon = null;
    target.mAvatarView = null;
    target.tvModifyMessage = null;
    target.tvLogin = null;
    target.tvName = null;
    target.tvAuthState = null;
    target.tvActivationState = null;

    // Each anonymous listener holds the fragment reference, so removing them stops the views from
    // keeping the fragment reachable.
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewModifyMessage.setOnClickListener(null);
    viewModifyMessage = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewTabBookshelf.setOnClickListener(null);
    viewTabBookshelf = null;
    viewTabCollection.setOnClickListener(null);
    viewTabCollection = null;
    viewTabComment.setOnClickListener(null);
    viewTabComment = null;
    viewTabHistory.setOnClickListener(null);
    viewTabHistory = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
    viewActivation.setOnClickListener(null);
    viewActivation = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewErcode.setOnClickListener(null);
    viewErcode = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
