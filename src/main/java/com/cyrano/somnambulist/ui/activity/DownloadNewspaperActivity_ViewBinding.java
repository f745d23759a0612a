/*
 * Wires DownloadNewspaperActivity's view fields to views found by id, and clears them again. The
 * constructor looks up each id under a source view, which defaults to the window's decor view, and
 * casts it to the field's type. unbind sets every field to null and drops the target so the views
 * can be released. Binding comes first, and unbind may run only once.
 */
package com.cyrano.somnambulist.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class DownloadNewspaperActivity_ViewBinding implements Unbinder {
  /**
   * Set from binding until unbind; null afterwards, and that null is what marks the binding as
   * cleared.
   */
  private DownloadNewspaperActivity target;

  @UiThread
  public DownloadNewspaperActivity_ViewBinding(DownloadNewspaperActivity target) {
    // Uses the decor view as the search root so any view in the activity's window can be found;
    // the layout must already be set, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadNewspaperActivity_ViewBinding(DownloadNewspaperActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name is put into that error message; the target fields must be non-private for these direct
    // assignments.
    target.mTypeAreaViewPager = Utils.findRequiredViewAsType(source, R.id.typeAreaViewPager, "field 'mTypeAreaViewPager'", VerticalViewPager.class);
    target.layout_Linear = Utils.findRequiredViewAsType(source, R.id.layout_Linear, "field 'layout_Linear'", RelativeLayout.class);
    target.catalogue_Linear = Utils.findRequiredViewAsType(source, R.id.catalogue_Linear, "field 'catalogue_Linear'", RelativeLayout.class);
    target.layout_text = Utils.findRequiredViewAsType(source, R.id.layout_text, "field 'layout_text'", TextView.class);
    target.catalogue_text = Utils.findRequiredViewAsType(source, R.id.catalogue_text, "field 'catalogue_text'", TextView.class);
    target.downMusicClose = Utils.findRequiredViewAsType(source, R.id.downMusicClose, "field 'downMusicClose'", LinearLayout.class);
    target.imgResize = Utils.findRequiredViewAsType(source, R.id.img_resize, "field 'imgResize'", ImageView.class);
    target.mDownLoadedListView = Utils.findRequiredViewAsType(source, R.id.DownLoadedListView, "field 'mDownLoadedListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadNewspaperActivity target = this.target;
    // A second unbind finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeAreaViewPager = null;
    target.layout_Linear = null;
    target.catalogue_Linear = null;
    target.layout_text = null;
    target.catalogue_text = null;
    target.downMusicClose = null;
    target.imgResize = null;
    target.mDownLoadedListView = null;
  }
}
