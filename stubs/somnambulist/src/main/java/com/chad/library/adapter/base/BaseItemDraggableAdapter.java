// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): this program never turns on
// dragging or swiping, so the draggable adapter is a plain BaseQuickAdapter.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
