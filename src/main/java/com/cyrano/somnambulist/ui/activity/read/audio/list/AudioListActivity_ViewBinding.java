/*
 * Connects AudioListActivity to its layout. It looks up the title text view and the back button,
 * sends back-button clicks to the activity's onViewClicked, and undoes both links when unbind is
 * called.
 */
package com.cyrano.somnambulist.ui.activity.read.audio.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  private View view7f0901d6;

  @UiThread
  public AudioListActivity_ViewBinding(AudioListActivity target) {
    // With no explicit root view, the lookups search from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0901d6 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onViewClicked twice.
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
    AudioListActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // The back button is kept in its own field only so that its listener can be removed here,
    // which releases the listener's reference to the activity.
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
  }
}
