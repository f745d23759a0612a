/*
 * Binds mRecyclerView of MagazineOrigionDetailsImageFragment to the recycler_view view of the
 * inflated layout and fails if that id is missing or of another type. unbind clears the field and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.view.ZoomRecyclerView;

public class MagazineOrigionDetailsImageFragment_ViewBinding implements Unbinder {
  private MagazineOrigionDetailsImageFragment target;

  @UiThread
  public MagazineOrigionDetailsImageFragment_ViewBinding(
      MagazineOrigionDetailsImageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ZoomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineOrigionDetailsImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
