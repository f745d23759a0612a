/*
 * Binds one row per credit change into item_integral_record, showing its title, time and amount.
 * Each value passes through StringUtils.securityStr before it is shown.
 */
package com.cyrano.somnambulist.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.UserCreditDetailsListResult;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 积分记录: each change of the user's credits, what it was for, when, and by how much.
 */
public class PerfectureIntegralRecordAdapter extends BaseQuickAdapter<UserCreditDetailsListResult.CreditsDetialListBean, BaseViewHolder> {

    public PerfectureIntegralRecordAdapter(@Nullable List<UserCreditDetailsListResult.CreditsDetialListBean> data) {
        super(R.layout.item_integral_record, data);
    }

    /**
     * Called for every row as it is shown, including recycled rows, so all three texts are set
     * each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserCreditDetailsListResult.CreditsDetialListBean item) {
        helper.setText(R.id.tv_title, StringUtils.securityStr(item.getTitle()));
        helper.setText(R.id.tv_time, StringUtils.securityStr(item.getAdd_time()));
        helper.setText(R.id.tv_integral, StringUtils.securityStr(item.getCredits()));
    }
}
