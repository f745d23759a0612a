/*
 * Binds one vote entry per row: its image through ImageLoadUtil, its name, and its vote count
 * followed by 票. The adapter itself handles no taps.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.VoteDetailListResultBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 投票列表: the entries of a vote with their picture, name and votes; the vote button is a child
 * click.
 */
public class VoteDetailListAdapter extends BaseQuickAdapter<VoteDetailListResultBean.ManageListBean, BaseViewHolder> {

    public VoteDetailListAdapter(@Nullable List<VoteDetailListResultBean.ManageListBean> data) {
        super(R.layout.item_vote_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteDetailListResultBean.ManageListBean item) {
        ImageLoadUtil.load(item.getManage_image(), (ImageView) helper.getView(R.id.img_cover));
        helper.setText(R.id.tv_name, StringUtils.securityStr(item.getManage_name()));
        helper.setText(R.id.tv_vote_count, StringUtils.securityStr(item.getVote_count()) + "票");
        // Registers tv_vote as a child view, so a tap on it reaches the listener the host sets
        // with setOnItemChildClickListener, together with the row's position. The row body is not
        // made clickable here.
        helper.addOnClickListener(R.id.tv_vote);
    }
}
