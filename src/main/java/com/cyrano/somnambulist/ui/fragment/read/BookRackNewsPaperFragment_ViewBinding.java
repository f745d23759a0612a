/*
 * Connects BookRackNewsPaperFragment to its inflated layout by finding the status view and the
 * grid by id. It fails when either view is missing or of the wrong type. unbind clears both fields
 * and may run only once.
 */
package com.cyrano.somnambulist.ui.fragment.read;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;

public class BookRackNewsPaperFragment_ViewBinding implements Unbinder {
  private BookRackNewsPaperFragment target;

  @UiThread
  public BookRackNewsPaperFragment_ViewBinding(BookRackNewsPaperFragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mContentView'", MultipleStatusView.class);
    target.mBrNewsPaperGridview = Utils.findRequiredViewAsType(source, R.id.brNewsPaperGridview, "field 'mBrNewsPaperGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackNewsPaperFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBrNewsPaperGridview = null;
  }
}
