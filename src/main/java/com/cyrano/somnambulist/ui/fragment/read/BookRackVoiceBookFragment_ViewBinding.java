/*
 * A Butter Knife binder that looks up the status view and the audiobook grid by id and assigns
 * them to the fragment; a missing or wrongly typed view makes the lookup fail.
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

public class BookRackVoiceBookFragment_ViewBinding implements Unbinder {
  private BookRackVoiceBookFragment target;

  @UiThread
  public BookRackVoiceBookFragment_ViewBinding(BookRackVoiceBookFragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mContentView'", MultipleStatusView.class);
    target.mBrVoiceBookGridview = Utils.findRequiredViewAsType(source, R.id.brVoiceBookGridview, "field 'mBrVoiceBookGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackVoiceBookFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws; the two view fields are
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBrVoiceBookGridview = null;
  }
}
