/*
 * Connects PerfectureIntegralRecordActivity's fields to views found by id, routes clicks on the
 * back image to onViewClicked, and clears all of it again in unbind. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one accepts any root view.
 */
package com.cyrano.somnambulist.ui.activity.prefecture.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PerfectureIntegralRecordActivity_ViewBinding implements Unbinder {
    private PerfectureIntegralRecordActivity target;

    private View viewImgBack;

    @UiThread
    public PerfectureIntegralRecordActivity_ViewBinding(PerfectureIntegralRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectureIntegralRecordActivity_ViewBinding(final PerfectureIntegralRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field in the message, if
        // the id is missing or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PerfectureIntegralRecordActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvIntegral = null;
        target.layoutRefresh = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
