/*
 * Links the four @BindView fields of PersonActivationListActivity to their layout views by id and
 * clears them again. unbind nulls those fields once and fails on any later call.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrano.somnambulist.R;

public class PersonActivationListActivity_ViewBinding implements Unbinder {

    private PersonActivationListActivity target;

    @UiThread
    public PersonActivationListActivity_ViewBinding(PersonActivationListActivity target) {
        // With one argument, the lookups run under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonActivationListActivity_ViewBinding(PersonActivationListActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
        target.rcvActivationList = Utils.findRequiredViewAsType(source, R.id.rcv_activation_list, "field 'rcvActivationList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonActivationListActivity target = this.target;
        // A second unbind call hits this exception, because the target was cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, closeAnimation's null check on mRefreshLayout returns early.
        target.imgBack = null;
        target.mRefreshLayout = null;
        target.mStatusView = null;
        target.rcvActivationList = null;
    }
}
