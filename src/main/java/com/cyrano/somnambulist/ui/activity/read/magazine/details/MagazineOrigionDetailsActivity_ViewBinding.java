/*
 * Butter Knife binding for MagazineOrigionDetailsActivity. The constructor finds tv_title and
 * img_back under the given root, stores the text view in the activity's tvTitle, and routes
 * img_back clicks to onViewClicked. unbind clears these references and may run only once.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class MagazineOrigionDetailsActivity_ViewBinding implements Unbinder {
    private MagazineOrigionDetailsActivity target;

    private View imgBackView;

    @UiThread
    public MagazineOrigionDetailsActivity_ViewBinding(MagazineOrigionDetailsActivity target) {
        // With no root given, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MagazineOrigionDetailsActivity_ViewBinding(final MagazineOrigionDetailsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        // The debouncing listener filters out rapid repeated taps, so one quick burst of taps
        // calls onViewClicked once.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MagazineOrigionDetailsActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
