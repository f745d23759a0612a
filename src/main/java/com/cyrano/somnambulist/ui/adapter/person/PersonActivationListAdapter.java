package com.cyrano.somnambulist.ui.adapter.person;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.PersonActivationListResultBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 激活资源列表: each activated resource with its cover, name and volume, and until when it is
 * subscribed; its activate button is a child click (the screen opens the activation form).
 */
public class PersonActivationListAdapter extends BaseQuickAdapter<PersonActivationListResultBean.ResourceListBean, BaseViewHolder> {

    public PersonActivationListAdapter(@Nullable List<PersonActivationListResultBean.ResourceListBean> data) {
        super(R.layout.item_person_activation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonActivationListResultBean.ResourceListBean item) {
        ImageLoadUtil.load(item.getCover_image(), (ImageView) helper.getView(R.id.img_cover));
        helper.setText(R.id.tv_name, StringUtils.securityStr(item.getResource_name()) + " " + StringUtils.securityStr(item.getVolume()));
        helper.setText(R.id.tv_end_time, item.getIs_subscribe() == 1
                ? "有效期至 " + StringUtils.securityStr(item.getSubscribe_end_time()) : "未激活");
        helper.addOnClickListener(R.id.tv_activation);
    }
}
