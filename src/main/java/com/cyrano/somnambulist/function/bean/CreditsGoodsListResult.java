/*
 * Carries a list of Goods entries, the same type as CreditGoodsResult's goods_detial_info, on top
 * of the inherited status and page info; the list is null when not set.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class CreditsGoodsListResult extends BaseResult {
    /**
     * credits_goods_list : [{"goods_id":"备注","goods_name":"备注","goods_unit":"备注","goods_pic_path":"备注","goods_image_path":"备注","goods_credits":"备注","sortable_id":"备注","sortable_name":"备注","mark_icon":0,"can_free_exchange":1}]
     */

    private List<Goods> credits_goods_list;

    public List<Goods> getCredits_goods_list() {
        return credits_goods_list;
    }

    public void setCredits_goods_list(List<Goods> credits_goods_list) {
        this.credits_goods_list = credits_goods_list;
    }
}
