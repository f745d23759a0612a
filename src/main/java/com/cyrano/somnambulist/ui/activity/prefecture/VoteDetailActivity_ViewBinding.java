/*
 * Wires VoteDetailActivity's view fields to the views in its layout and later clears them again.
 * The constructor that takes only the activity searches its window's decor view; the other
 * constructor searches any given root view. Each of the 23 fields is looked up once, by its
 * resource id, and cast to the field's declared type. unbind() nulls those same fields, so it must
 * name every field the constructor sets. The binding can be unbound only once.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife's binding of VoteDetailActivity, in the form its annotation processor generates.
 */
public class VoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind() sets it to null, which is how a second unbind is detected.
   */
  private VoteDetailActivity target;

  /**
   * Uses the decor view as the search root, so every id below must be somewhere in the activity's
   * whole window, not just in one sub-tree.
   */
  @UiThread
  public VoteDetailActivity_ViewBinding(VoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with an exception that quotes the field
    // name given as the third argument. A layout change that drops or renames any of these ids
    // therefore breaks the activity when it is bound, not later on first use.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvVoteName = Utils.findRequiredViewAsType(source, R.id.tv_vote_name, "field 'tvVoteName'", TextView.class);
    target.tvCompanyNumber = Utils.findRequiredViewAsType(source, R.id.tv_company_number, "field 'tvCompanyNumber'", TextView.class);
    target.tvVoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_vote_number, "field 'tvVoteNumber'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    // The countdown is shown as separate digits: two views each for days, hours, minutes and
    // seconds, tens digit first.
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.tvHour1 = Utils.findRequiredViewAsType(source, R.id.tv_hour1, "field 'tvHour1'", TextView.class);
    target.tvHour2 = Utils.findRequiredViewAsType(source, R.id.tv_hour2, "field 'tvHour2'", TextView.class);
    target.tvMinute1 = Utils.findRequiredViewAsType(source, R.id.tv_minute1, "field 'tvMinute1'", TextView.class);
    target.tvMinute2 = Utils.findRequiredViewAsType(source, R.id.tv_minute2, "field 'tvMinute2'", TextView.class);
    target.tvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second1, "field 'tvSecond1'", TextView.class);
    target.tvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second2, "field 'tvSecond2'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvVoteList = Utils.findRequiredViewAsType(source, R.id.tv_vote_list, "field 'tvVoteList'", TextView.class);
    target.tvVoteRanking = Utils.findRequiredViewAsType(source, R.id.tv_vote_ranking, "field 'tvVoteRanking'", TextView.class);
    // The vote list and the ranking each have their own refresh layout, recycler view and status
    // view, so the two lists load and show states apart from each other.
    target.voteRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vote_refreshLayout, "field 'voteRefreshLayout'", SmartRefreshLayout.class);
    target.rcvVoteList = Utils.findRequiredViewAsType(source, R.id.rcv_vote_list, "field 'rcvVoteList'", RecyclerView.class);
    target.rankingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_refreshLayout, "field 'rankingRefreshLayout'", SmartRefreshLayout.class);
    target.rcvVoteRanking = Utils.findRequiredViewAsType(source, R.id.rcv_vote_ranking, "field 'rcvVoteRanking'", RecyclerView.class);
    target.voteStatusView = Utils.findRequiredViewAsType(source, R.id.vote_status_view, "field 'voteStatusView'", MultipleStatusView.class);
    target.rankingStatusView = Utils.findRequiredViewAsType(source, R.id.ranking_status_view, "field 'rankingStatusView'", MultipleStatusView.class);
    target.layVoteList = Utils.findRequiredViewAsType(source, R.id.layout_vote_list, "field 'layVoteList'", ConstraintLayout.class);
  }

  /**
   * Must run before the activity's views are gone. After this, every bound field of the activity
   * is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoteDetailActivity target = this.target;
    // The null check comes before anything else, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partly run unbind counts as done.
    this.target = null;

    target.imgBack = null;
    target.tvVoteName = null;
    target.tvCompanyNumber = null;
    target.tvVoteNumber = null;
    target.tvTotalNumber = null;
    target.tvDay1 = null;
    target.tvDay2 = null;
    target.tvHour1 = null;
    target.tvHour2 = null;
    target.tvMinute1 = null;
    target.tvMinute2 = null;
    target.tvSecond1 = null;
    target.tvSecond2 = null;
    target.tvDetail = null;
    target.tvVoteList = null;
    target.tvVoteRanking = null;
    target.voteRefreshLayout = null;
    target.rcvVoteList = null;
    target.rankingRefreshLayout = null;
    target.rcvVoteRanking = null;
    target.voteStatusView = null;
    target.rankingStatusView = null;
    target.layVoteList = null;
  }
}
