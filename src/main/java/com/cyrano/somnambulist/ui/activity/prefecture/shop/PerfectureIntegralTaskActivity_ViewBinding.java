/*
 * Connects PerfectureIntegralTaskActivity's fields to views by id and sends back-image clicks to
 * onViewClicked through a debouncing listener. unbind releases those references.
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

public class PerfectureIntegralTaskActivity_ViewBinding implements Unbinder {
    private PerfectureIntegralTaskActivity target;

    private View viewImgBack;

    @UiThread
    public PerfectureIntegralTaskActivity_ViewBinding(PerfectureIntegralTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectureIntegralTaskActivity_ViewBinding(final PerfectureIntegralTaskActivity target, View source) {
        this.target = target;

        View view;
        // The refresh layout is looked up optionally, so a missing refreshLayouts view leaves the
        // field null instead of throwing. The title and the list are required and throw
        // IllegalStateException when they are absent.
        target.layoutRefresh = Utils.findOptionalViewAsType(source, R.id.refreshLayouts, "field 'layoutRefresh'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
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
        PerfectureIntegralTaskActivity target = this.target;
        // Guards against unbinding twice: target is set to null on the first call, so a repeat
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutRefresh = null;
        target.tvTitle = null;
        target.recyclerView = null;

        // Clearing the click listener releases the anonymous class that holds the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
