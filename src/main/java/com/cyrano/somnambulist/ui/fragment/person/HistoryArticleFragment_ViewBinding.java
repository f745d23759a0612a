/*
 * Binds the six view fields of HistoryArticleFragment from an inflated layout and clears them
 * again, in Butter Knife's generated style. The constructor looks up each id in source and fails
 * if a view is missing or has the wrong type; unbind sets the fields to null so the fragment stops
 * holding the views.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class HistoryArticleFragment_ViewBinding implements Unbinder {
    private HistoryArticleFragment target;

    @UiThread
    public HistoryArticleFragment_ViewBinding(HistoryArticleFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a failure reports which binding broke.
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
        target.rcvHistoryArticle = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'rcvHistoryArticle'", RecyclerView.class);
        target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", ConstraintLayout.class);
        target.tvChoseAll = Utils.findRequiredViewAsType(source, R.id.tv_chose_all, "field 'tvChoseAll'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryArticleFragment target = this.target;
        // A second unbind throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRefresh = null;
        target.rcvHistoryArticle = null;
        target.layoutEdit = null;
        target.tvChoseAll = null;
        target.tvDelete = null;
        target.emptyView = null;

    }
}
