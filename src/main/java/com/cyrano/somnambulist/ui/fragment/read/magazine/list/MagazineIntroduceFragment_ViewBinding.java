/*
 * Finds each widget of the magazine introduction layout inside a source view and assigns it to the
 * matching field of a MagazineIntroduceFragment. It also sends nine clickable views to the
 * fragment's single onViewClicked(View) handler. The constructor does all of this at once and
 * needs every id to be present, since Utils.findRequiredView fails when a view is missing. The
 * private viewN fields keep the click targets so unbind can remove their listeners. unbind may run
 * only once and sets the fragment's view fields back to null.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.view.ObservableScrollView;

public class MagazineIntroduceFragment_ViewBinding implements Unbinder {
  private MagazineIntroduceFragment target;

  /**
   * view3 through view11 hold the click targets in binding order. Their numbers do not match the
   * fragment's own view3, view4 and view5 fields: here view6 holds R.id.view3.
   */
  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  /**
   * Writes the fragment's fields directly, so those fields cannot be private in
   * MagazineIntroduceFragment.
   */
  @UiThread
  public MagazineIntroduceFragment_ViewBinding(final MagazineIntroduceFragment target,
      View source) {
    this.target = target;

    // A scratch reference, reused for each clickable view before it is copied into its viewN
    // field.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.image01 = Utils.findRequiredViewAsType(source, R.id.image_01, "field 'image01'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvName01 = Utils.findRequiredViewAsType(source, R.id.tv_name_01, "field 'tvName01'", TextView.class);
    target.tvSubInfo = Utils.findRequiredViewAsType(source, R.id.tv_sub_info, "field 'tvSubInfo'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvDirectory = Utils.findRequiredViewAsType(source, R.id.tv_directory, "field 'tvDirectory'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is first looked up untyped, and castView then
    // checks its type. The description string names both the field and the method, so a failed
    // lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_original_appearance, "field 'tvOriginalAppearance' and method 'onViewClicked'");
    target.tvOriginalAppearance = Utils.castView(view, R.id.tv_original_appearance, "field 'tvOriginalAppearance'", TextView.class);
    view3 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one already being
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tvAddBookshelf' and method 'onViewClicked'");
    target.tvAddBookshelf = Utils.castView(view, R.id.tv_add_bookshelf, "field 'tvAddBookshelf'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    // viewDownload is kept as a plain View, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.view_download, "field 'viewDownload' and method 'onViewClicked'");
    target.viewDownload = view;
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    // R.id.view3 is stored in the fragment's view3 field, while the listener reference goes into
    // this class's view6.
    view = Utils.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
    target.view3 = view;
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.view4, "field 'view4' and method 'onViewClicked'");
    target.view4 = view;
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view5, "field 'view5' and method 'onViewClicked'");
    target.view5 = view;
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dropdown, "field 'tvDropdown' and method 'onViewClicked'");
    target.tvDropdown = Utils.castView(view, R.id.tv_dropdown, "field 'tvDropdown'", TextView.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // The fragment keeps no field for tv_past or tv_play; they are only click targets, and only
    // view10 and view11 remember them.
    view = Utils.findRequiredView(source, R.id.tv_past, "method 'onViewClicked'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onViewClicked'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    MagazineIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the layout's views. Widget fields used after unbind will
    // then be null.
    target.scrollView = null;
    target.image01 = null;
    target.tvName = null;
    target.tvName01 = null;
    target.tvSubInfo = null;
    target.tvIntroduce = null;
    target.tvDirectory = null;
    target.recyclerView = null;
    target.tvOriginalAppearance = null;
    target.tvAddBookshelf = null;
    target.tvDownload = null;
    target.viewDownload = null;
    target.imgDownload = null;
    target.viewContainer = null;
    target.view3 = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.view2 = null;
    target.view4 = null;
    target.view5 = null;
    target.tvDropdown = null;
    target.container = null;
    target.viewBottom = null;

    // Each anonymous listener captures the fragment. Removing the listeners stops a later click
    // from reaching onViewClicked after unbind.
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
  }
}
