/*
 * Binds the magazine article fragment's view fields from an inflated layout and routes two
 * tappable views to the fragment's onViewClicked, then undoes all of it in unbind. The constructor
 * looks up each view by id and assigns it into the fragment's fields. It also keeps its own
 * references to the two clickable views so that unbind can detach their listeners. Bindings can be
 * cleared once; a second unbind throws.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.view.ObservableScrollView;

public class MagazineArticleSingleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as "already unbound".
   */
  private MagazineArticleSingleFragment target;

  /**
   * Held only so unbind can remove the click listener after the fragment's field is nulled.
   */
  private View imgPlayView;

  private View viewCollectView;

  @UiThread
  public MagazineArticleSingleFragment_ViewBinding(final MagazineArticleSingleFragment target,
      View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is not in the layout; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. Both views call the same
    // onViewClicked, so the fragment must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMagazineInfo = Utils.findRequiredViewAsType(source, R.id.tv_magazine_info, "field 'tvMagazineInfo'", TextView.class);
    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webview, "field 'layoutWebView'", LinearLayout.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_collect, "field 'viewCollect' and method 'onViewClicked'");
    target.viewCollect = view;
    viewCollectView = view;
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
    MagazineArticleSingleFragment target = this.target;
    // Calling unbind twice fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.viewBackground = null;
    target.tvTitle = null;
    target.imgPlay = null;
    target.tvMagazineInfo = null;
    target.layoutWebView = null;
    target.imgCollect = null;
    target.tvCollect = null;
    target.viewCollect = null;

    // Listeners are removed after the fields are cleared so the anonymous listeners no longer hold
    // the fragment.
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    viewCollectView.setOnClickListener(null);
    viewCollectView = null;
  }
}
