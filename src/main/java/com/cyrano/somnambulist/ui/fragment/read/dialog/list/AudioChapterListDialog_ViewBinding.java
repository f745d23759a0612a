/*
 * Wires an AudioChapterListDialog to its views: the constructor fills the chapter RecyclerView
 * field and points the close view's clicks at onViewClicked, and unbind clears both, so it runs
 * once after construction.
 */
package com.cyrano.somnambulist.ui.fragment.read.dialog.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class AudioChapterListDialog_ViewBinding implements Unbinder {
  private AudioChapterListDialog target;

  /**
   * Held only so unbind can detach the click listener from the close view.
   */
  private View view7f0904bd;

  @UiThread
  public AudioChapterListDialog_ViewBinding(final AudioChapterListDialog target, View source) {
    this.target = target;

    View view;
    target.rcvAudioList = Utils.findRequiredViewAsType(source, R.id.rcv_audio_list, "field 'rcvAudioList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view7f0904bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioChapterListDialog target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAudioList = null;

    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;
  }
}
