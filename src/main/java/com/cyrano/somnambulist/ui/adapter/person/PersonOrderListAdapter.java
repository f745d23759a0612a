/*
 * Shows the user's orders, each row with a bold order number, goods name and total price, each
 * placed behind a fixed label through String.format. For every row the pay bar is hidden and the
 * status shows a fixed paid text in selected state, whatever the item holds.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.PersonOrderListResponse;
import com.cyrano.somnambulist.utils.FakeBoldSpan;

import java.util.List;

public class PersonOrderListAdapter extends BaseQuickAdapter<PersonOrderListResponse.OrderListBean, BaseViewHolder> {
    public PersonOrderListAdapter(@Nullable List<PersonOrderListResponse.OrderListBean> data) {
        super(R.layout.item_person_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonOrderListResponse.OrderListBean item) {
        TextView tv_order_num = (TextView) helper.getView(R.id.tv_order_num);
        TextView tv_order_name = (TextView) helper.getView(R.id.tv_order_name);
        TextView tv_order_money = (TextView) helper.getView(R.id.tv_order_money);
        TextView tv_order_status = (TextView) helper.getView(R.id.tv_order_status);
        ConstraintLayout lay_pay = (ConstraintLayout) helper.getView(R.id.lay_pay);
        TextView tv_cancel = (TextView) helper.getView(R.id.tv_cancel);
        TextView tv_pay = (TextView) helper.getView(R.id.tv_pay);
        tv_order_num.setText(new Spanny()
                .append(String.format("订单编号：%s", item.getOrder_id()), new FakeBoldSpan()));
        tv_order_name.setText(String.format("商品名称：%s", item.getGoods_name()));
        // The price is inserted with %s, so it appears exactly as the item returns it, with no
        // number formatting.
        tv_order_money.setText(String.format("支付金额：%s", item.getTotal_price()));
        // Hiding lay_pay keeps its cancel and pay buttons out of view on every row.
        lay_pay.setVisibility(View.GONE);
        tv_order_status.setSelected(true);
        tv_order_status.setText("支付状态：已付款");
    }
}
