/*
 * Connects ReadFragment to its layout: the constructor looks up each required view by id, assigns
 * the fragment's bound fields, and sets click listeners on the play, QR code and search icons that
 * all forward to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners. The binding must be unbound only once, because a second call throws.
 */
package com.cyrano.somnambulist.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReadFragment_ViewBinding implements Unbinder {
    private ReadFragment target;

    /**
     * The icon views are kept here only so unbind can remove their click listeners later.
     */
    private View view7f090193;
    private View view7f090196;
    private View view7f090195;

    @UiThread
    public ReadFragment_ViewBinding(final ReadFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field it could
        // not fill.
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'imgTitle'", ImageView.class);
        target.viewBookshelf = Utils.findRequiredView(source, R.id.view_bookshelf, "field 'viewBookshelf'");
        view = Utils.findRequiredView(source, R.id.icon_play, "method 'onViewClicked'");
        view7f090193 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_two_code, "method 'onViewClicked'");
        view7f090196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_search, "method 'onViewClicked'");
        view7f090195 = view;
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
        ReadFragment target = this.target;
        // target is cleared after the first call, so a second unbind is reported as an error
        // instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.layoutRefresh = null;
        target.indicator = null;
        target.viewPager = null;
        target.imgTitle = null;
        target.viewBookshelf = null;

        // Listeners are removed before the references are dropped, so icon views that outlive this
        // binding no longer call into the fragment.
        view7f090193.setOnClickListener(null);
        view7f090193 = null;
        view7f090196.setOnClickListener(null);
        view7f090196 = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
    }
}
