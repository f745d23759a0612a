/*
 * Connects AudioTimersDialog to its layout. The constructor looks up the recycler and both text
 * buttons by id and stores them in the dialog's fields, and it routes clicks on the cancel, finish
 * and close views to the dialog's onClick. unbind undoes this by nulling those fields and removing
 * the click listeners. It may run only once, because a second call throws IllegalStateException.
 */
package com.cyrano.somnambulist.ui.fragment.read.dialog.timer;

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

  private View cancelView;

  private View closeView;

  private View currentPlayFinishView;

  @UiThread
  public AudioTimersDialog_ViewBinding(AudioTimersDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout, and the quoted text names
    // the field or method in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a repeat click that comes in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_play_finish, "field 'tvCurrentPlayFinish' and method 'onClick'");
    target.tvCurrentPlayFinish = Utils.castView(view, R.id.tv_current_play_finish, "field 'tvCurrentPlayFinish'", TextView.class);
    currentPlayFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close view has no field; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioTimersDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.tvCancel = null;
    target.tvCurrentPlayFinish = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    currentPlayFinishView.setOnClickListener(null);
    currentPlayFinishView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
