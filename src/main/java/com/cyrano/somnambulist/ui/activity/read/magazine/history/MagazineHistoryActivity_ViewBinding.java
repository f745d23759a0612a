/*
 * Butter Knife binding for MagazineHistoryActivity. It finds tv_title and img_back under the given
 * root, puts the text view into the activity's tvTitle, and sends img_back clicks to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class MagazineHistoryActivity_ViewBinding implements Unbinder {
    private MagazineHistoryActivity target;

    private View imgBackView;

    @UiThread
    public MagazineHistoryActivity_ViewBinding(MagazineHistoryActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MagazineHistoryActivity_ViewBinding(final MagazineHistoryActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        // The debouncing listener filters out rapid repeated taps so onViewClicked does not run
        // twice for one quick burst.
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
        MagazineHistoryActivity target = this.target;
        // Calling unbind again throws, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
