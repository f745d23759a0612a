/*
 * Connects the activity's annotated fields to views looked up by id and routes clicks on the back
 * view to onViewClicked. unbind reverses this, clearing the fields and the listener, and may run
 * only once.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrano.somnambulist.R;

public class ScanCodeReadNewspaperActivity_ViewBinding implements Unbinder {
    private ScanCodeReadNewspaperActivity target;

    private View backView;

    @UiThread
    public ScanCodeReadNewspaperActivity_ViewBinding(ScanCodeReadNewspaperActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanCodeReadNewspaperActivity_ViewBinding(final ScanCodeReadNewspaperActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the view is missing or
        // of the wrong type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCodeReadNewspaperActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mStatusView = null;

        // Removing the listener keeps the view from referencing the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
    }
}
