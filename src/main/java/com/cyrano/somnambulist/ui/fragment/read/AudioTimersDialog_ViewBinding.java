/*
 * Connects AudioTimersDialog to its inflated layout. The constructor looks up the recycler, the
 * cancel text and the stop-after-current text by id, and fails if any is absent or of the wrong
 * type. Clicks on those two texts and on the close view are all routed to the dialog's single
 * onClick. unbind may run once; it clears the dialog's view fields and detaches all three click
 * listeners.
 */
package com.cyrano.somnambulist.ui.fragment.read;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class AudioTimersDialog_ViewBinding implements Unbinder {
  private AudioTimersDialog target;

  /**
   * The click sources are kept here so unbind can detach their listeners; tv_close has no field on
   * the dialog, only this reference.
   */
  private View tvCancelView;

  private View tvCurrentPlayFinishView;

  private View tvCloseView;

  @UiThread
  public AudioTimersDialog_ViewBinding(final AudioTimersDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is done,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_play_finish, "field 'tvCurrentPlayFinish' and method 'onClick'");
    target.tvCurrentPlayFinish = Utils.castView(view, R.id.tv_current_play_finish, "field 'tvCurrentPlayFinish'", TextView.class);
    tvCurrentPlayFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioTimersDialog target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.tvCancel = null;
    target.tvCurrentPlayFinish = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCurrentPlayFinishView.setOnClickListener(null);
    tvCurrentPlayFinishView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
