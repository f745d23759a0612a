/*
 * Binds MagazineArticleActivity's views: it fills tvTitle and sends clicks on img_back and
 * img_settings to the one onViewClicked method, which tells them apart by view id. unbind reverses
 * every step.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class MagazineArticleActivity_ViewBinding implements Unbinder {
  private MagazineArticleActivity target;

  private View viewImgBack;

  private View viewImgSettings;

  @UiThread
  public MagazineArticleActivity_ViewBinding(MagazineArticleActivity target) {
    // This constructor searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineArticleActivity_ViewBinding(final MagazineArticleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or has the wrong type, and the error message
    // names the field it was meant for.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_settings, "method 'onViewClicked'");
    viewImgSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineArticleActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of running the clean-up
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // The listeners are removed so the views no longer call back into the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgSettings.setOnClickListener(null);
    viewImgSettings = null;
  }
}
