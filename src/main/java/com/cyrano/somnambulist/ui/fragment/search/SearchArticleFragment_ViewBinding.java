/*
 * Assigns SearchArticleFragment's refresh layout, result list, status view and result-count text
 * from views found by id in the source view, and nulls all four on unbind.
 */
package com.cyrano.somnambulist.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife's binding of SearchArticleFragment, in the form its annotation processor generates.
 */
public class SearchArticleFragment_ViewBinding implements Unbinder {
  private SearchArticleFragment target;

  @UiThread
  public SearchArticleFragment_ViewBinding(final SearchArticleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field names differ from the ids: rcvArticleList comes from id recyclerView and
    // searchNumber from id tv_search_number. SearchResultFragment looks up the same ids in the
    // same layout.
    target.rcvArticleList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcvArticleList'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    // Each lookup throws if the id is missing or the view is of another type.
    target.searchNumber = Utils.findRequiredViewAsType(source, R.id.tv_search_number, "field 'searchNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvArticleList = null;
    target.statusView = null;
    target.searchNumber = null;
  }
}
