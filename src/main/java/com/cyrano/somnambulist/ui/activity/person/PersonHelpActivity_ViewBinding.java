/*
 * Fills the view fields of PersonHelpActivity from its layout and clears them again. The
 * constructor looks up each of the thirteen bound fields by id under the source view, which
 * defaults to the window's decor view, and casts it to the field's type. unbind sets every field
 * back to null. After that, the activity's null checks keep late callbacks from using the views.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrano.somnambulist.R;

public class PersonHelpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is null once unbind has run.
   */
  private PersonHelpActivity target;

  @UiThread
  public PersonHelpActivity_ViewBinding(PersonHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHelpActivity_ViewBinding(PersonHelpActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTabLeft = Utils.findRequiredViewAsType(source, R.id.tab_left, "field 'mTabLeft'", OptRoundCardView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTabRight = Utils.findRequiredViewAsType(source, R.id.tab_right, "field 'mTabRight'", OptRoundCardView.class);
    target.layAdviceRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'layAdviceRefresh'", SmartRefreshLayout.class);
    target.layLeftRefresh = Utils.findRequiredViewAsType(source, R.id.left_refreshLayout, "field 'layLeftRefresh'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mLeftStatusView = Utils.findRequiredViewAsType(source, R.id.left_status_view, "field 'mLeftStatusView'", MultipleStatusView.class);
    target.rcvAdvice = Utils.findRequiredViewAsType(source, R.id.rcv_advice, "field 'rcvAdvice'", RecyclerView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.addAdvice = Utils.findRequiredViewAsType(source, R.id.img_add_advice, "field 'addAdvice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHelpActivity target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.mRecyclerView = null;
    target.mHeaderTitle = null;
    target.mTvLeft = null;
    target.mTabLeft = null;
    target.mTvRight = null;
    target.mTabRight = null;
    target.layAdviceRefresh = null;
    target.layLeftRefresh = null;
    target.mStatusView = null;
    target.mLeftStatusView = null;
    target.rcvAdvice = null;
    target.img_back = null;
    target.addAdvice = null;
  }
}
