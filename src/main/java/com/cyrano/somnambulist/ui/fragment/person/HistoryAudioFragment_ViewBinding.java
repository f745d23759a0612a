/*
 * Binds the fragment's six view fields to views looked up by id in its layout, and clears them
 * again on unbind. Each lookup is required and typed, so a missing or wrongly typed view fails at
 * bind time with the field named in the message. unbind works once: a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class HistoryAudioFragment_ViewBinding implements Unbinder {
  private HistoryAudioFragment target;

  @UiThread
  public HistoryAudioFragment_ViewBinding(HistoryAudioFragment target, View source) {
    this.target = target;

    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
    target.rcvHistoryVoiceBook = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'rcvHistoryVoiceBook'", RecyclerView.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", ConstraintLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvChoseAll = Utils.findRequiredViewAsType(source, R.id.tv_chose_all, "field 'tvChoseAll'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to the bound views.
    target.layoutRefresh = null;
    target.rcvHistoryVoiceBook = null;
    target.layoutEdit = null;
    target.tvDelete = null;
    target.tvChoseAll = null;
    target.emptyView = null;
  }
}
