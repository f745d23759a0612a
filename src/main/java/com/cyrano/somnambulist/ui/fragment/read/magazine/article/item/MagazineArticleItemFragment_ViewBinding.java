/*
 * Binds the article fragment's views from the inflated layout into the fragment's fields and sends
 * clicks on the title, play icon, magazine info and collect area to the fragment's one
 * onViewClicked handler. The constructor does every lookup at once. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind must be called exactly
 * once after construction, because a second call throws.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article.item;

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

public class MagazineArticleItemFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null after that marks the binding as cleared.
     */
    private MagazineArticleItemFragment target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners; the fragment's
     * own fields are nulled separately.
     */
    private View view7f090589;
    private View view7f090208;
    private View view7f09050e;
    private View view7f090600;

    @UiThread
    public MagazineArticleItemFragment_ViewBinding(final MagazineArticleItemFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source and names the field in the
        // message, so a layout change fails here instead of with a later null.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
        target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f090589 = view;
        // All four listeners call the same onViewClicked, so the fragment must tell the views
        // apart by the View it receives; the debouncing listener ignores a repeat click that
        // arrives while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
        target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
        view7f090208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_magazine_info, "field 'tvMagazineInfo' and method 'onViewClicked'");
        target.tvMagazineInfo = Utils.castView(view, R.id.tv_magazine_info, "field 'tvMagazineInfo'", TextView.class);
        view7f09050e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webview, "field 'layoutWebView'", LinearLayout.class);
        target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        // viewCollect is kept as a plain View, so the element at this id may be of any view type.
        view = Utils.findRequiredView(source, R.id.view_collect, "field 'viewCollect' and method 'onViewClicked'");
        target.viewCollect = view;
        view7f090600 = view;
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
        MagazineArticleItemFragment target = this.target;
        // Guards against a second unbind; the target is copied to a local before the field is
        // cleared.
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

        // Removing the listeners stops the views from holding the anonymous listeners after
        // unbind, and through them the fragment.
        view7f090589.setOnClickListener(null);
        view7f090589 = null;
        view7f090208.setOnClickListener(null);
        view7f090208 = null;
        view7f09050e.setOnClickListener(null);
        view7f09050e = null;
        view7f090600.setOnClickListener(null);
        view7f090600 = null;
    }
}
