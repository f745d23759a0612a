/*
 * Binds special-zone category entries into item_prefect rows, each showing the category cover
 * loaded by Glide and the type name.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.PrefectModuleResultBean;

import java.util.List;

/**
 * @ProjectName: Somnambulist
 * @Package: com.cyrano.somnambulist.ui.adapter.prefecture
 * @Description: 专区分类 数据适配器
 */
public class PrefectItemAdapter extends BaseQuickAdapter<PrefectModuleResultBean.ClassBean, BaseViewHolder> {
    public PrefectItemAdapter(@Nullable List<PrefectModuleResultBean.ClassBean> data) {
        super(R.layout.item_prefect,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrefectModuleResultBean.ClassBean item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        TextView tvItemName = helper.getView(R.id.tv_item_name);
        // The cover value goes to Glide as it is, with no fallback image when it is empty, unlike
        // the media-platform rows.
        Glide.with(mContext).load(item.getCover()).into(imgIcon);
        // The type name is shown as received, without stripping HTML tags.
        tvItemName.setText(item.getSpecial_type_name());
    }
}
