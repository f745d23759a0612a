/*
 * Wraps a catalog response one level deeper than the other beans: the status, the item info and
 * the catalog list sit inside a nested result object rather than at the top. It does not extend
 * BaseResult, so there is no page info; the status is reached through
 * getResult().getStatus_info().
 */
package com.cyrano.somnambulist.function.bean;

import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;

import java.util.List;

public class CatalogInfoResult {
    private CatalogInfoResult.ResultBean result;


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Reaching any of these fields needs a null check on getResult() first.
     */
    public static class ResultBean {
        private StatusInfo status_info;
        private ItemInfoBean item_info;
        private List<CatalogInfoBean> catalog_info;

        public ItemInfoBean getItem_info() {
            return item_info;
        }

        public void setItem_info(ItemInfoBean item_info) {
            this.item_info = item_info;
        }

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public List<CatalogInfoBean> getCatalog_info() {
            return catalog_info;
        }

        public void setCatalog_info(List<CatalogInfoBean> catalog_info) {
            this.catalog_info = catalog_info;
        }
    }
}
