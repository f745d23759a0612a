// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves at the
// API this program uses: a row that tells BaseMultiItemQuickAdapter which layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
