/*
 * Binds the back-button view from the activity's layout into mImgBack and clears that reference on
 * unbind. The binding keeps the target so it can null the field later.
 */
package com.cyrano.somnambulist.function.newspaper;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PictureScanActivity_ViewBinding implements Unbinder {
    private PictureScanActivity target;

    @UiThread
    public PictureScanActivity_ViewBinding(PictureScanActivity target) {
        // When no root is given, the window's decor view is used, so lookups search the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureScanActivity_ViewBinding(PictureScanActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if img_back is missing or is not an ImageView.
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureScanActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
    }
}
