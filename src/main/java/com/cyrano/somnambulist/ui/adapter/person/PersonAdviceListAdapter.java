/*
 * Binds each of the user's feedback entries to item_person_advice. Content and creation time are
 * always set. The reply row is shown with a "回复：" prefix only when the reply text is non-empty,
 * and hidden otherwise.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.PersonAdviceListResultBean;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 我的反馈: each piece of feedback with its time and, once there is one, the reply to it.
 */
public class PersonAdviceListAdapter extends BaseQuickAdapter<PersonAdviceListResultBean.OpinionListBean, BaseViewHolder> {

    public PersonAdviceListAdapter(@Nullable List<PersonAdviceListResultBean.OpinionListBean> data) {
        super(R.layout.item_person_advice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonAdviceListResultBean.OpinionListBean item) {
        helper.setText(R.id.tv_content, StringUtils.securityStr(item.getContent()));
        helper.setText(R.id.tv_time, StringUtils.securityStr(item.getCreate_time()));
        // TextUtils.isEmpty treats null and "" alike, so an entry with no reply and one with an
        // empty reply both hide the row. The text is still cleared, so a recycled row never keeps
        // an earlier entry's reply.
        boolean replied = !TextUtils.isEmpty(item.getReply_content());
        helper.getView(R.id.tv_reply).setVisibility(replied ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_reply, replied ? "回复：" + item.getReply_content() : "");
    }
}
