/*
 * Fills each ranking row with a rank taken from its position, the entry's name, and its vote count
 * followed by 票. Taps on tv_vote go to the host's child-click listener.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.VoteDetailListResultBean;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 投票排行: the entries by rank (1-based), with name and votes; the vote button is a child click.
 */
public class VoteRankingListAdapter extends BaseQuickAdapter<VoteDetailListResultBean.RankListBean, BaseViewHolder> {

    public VoteRankingListAdapter(@Nullable List<VoteDetailListResultBean.RankListBean> data) {
        super(R.layout.item_vote_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteDetailListResultBean.RankListBean item) {
        // The rank comes from the row's place, not from the data, so getData() must already be in
        // ranking order. getAdapterPosition counts from 0, which is why the first row shows 1.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_name, StringUtils.securityStr(item.getManage_name()));
        helper.setText(R.id.tv_vote_count, StringUtils.securityStr(item.getVote_count()) + "票");
        helper.addOnClickListener(R.id.tv_vote);
    }
}
