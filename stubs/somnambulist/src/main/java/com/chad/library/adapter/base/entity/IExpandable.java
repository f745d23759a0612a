// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row whose sub-rows
// BaseQuickAdapter.expand/collapse insert after it or remove.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
