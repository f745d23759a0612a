/*
 * Connects the dialog fragment's view fields and click handlers to a layout root. The constructor
 * looks up the container, the RecyclerView and the close text, and routes clicks on the container
 * and close text through debouncing listeners to onViewClicked. unbind reverses all of this.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class MagazineDirectoryDialogFragment_ViewBinding implements Unbinder {
    private MagazineDirectoryDialogFragment target;

    private View viewContainer;
    private View viewClose;

    @UiThread
    public MagazineDirectoryDialogFragment_ViewBinding(final MagazineDirectoryDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception that is thrown when the layout lacks the
        // view.
        view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onViewClicked'");
        target.container = Utils.castView(view, R.id.container, "field 'container'", ConstraintLayout.class);
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MagazineDirectoryDialogFragment target = this.target;
        // A second unbind throws, since target is nulled the first time.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.recyclerView = null;

        // Listeners are removed so the views no longer refer back to the fragment once it is
        // unbound.
        viewContainer.setOnClickListener(null);
        viewContainer = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
