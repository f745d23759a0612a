// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the list adapter of a WheelView.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/** Shows the items of a list; the wheel reads the list when the adapter is set, so later changes count. */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
