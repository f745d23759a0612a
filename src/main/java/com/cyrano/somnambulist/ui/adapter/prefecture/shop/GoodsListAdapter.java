/*
 * Binds each goods item's image, name and credit price into item_goods, with the price formatted
 * through the integral_3 string.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture.shop;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 积分商城商品: each goods' image, name and price in credits (a whole price without ".00").
 */
public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageLoadUtil.load(item.getGoods_image(), (ImageView) helper.getView(R.id.img_goods));
        helper.setText(R.id.tv_goods_name, StringUtils.securityStr(item.getGoods_name()));
        // String.replace removes every ".00" in the text, not only a trailing one. For example
        // "120.00" becomes "120", while "120.50" is left as it is.
        helper.setText(R.id.tv_goods_price, String.format(mContext.getString(R.string.integral_3),
                StringUtils.securityStr(item.getGoods_creidts_price()).replace(".00", "")));
    }
}
