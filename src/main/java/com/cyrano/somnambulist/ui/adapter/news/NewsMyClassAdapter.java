/*
 * Shows only the categories marked as saved, taken from a mixed list, as draggable name chips. In
 * edit mode each chip shows an edit icon and forwards taps to the registered listener. setEditMode
 * redraws every row so that the icon and the click behaviour follow the flag.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsMyClassAdapter extends BaseItemDraggableAdapter<NewsClassInfo, BaseViewHolder> {
    /**
     * This is the same instance handed to the base adapter, so it is cleared and refilled in place
     * on every setNewData call.
     */
    private List<NewsClassInfo> myList = new ArrayList<>();
    private OnClassClickListener mOnItemClickListener;
    private boolean mIsEditMode;

    public NewsMyClassAdapter(List<NewsClassInfo> data) {
        // Passes null first and then filters through the overridden setNewData, so the base
        // adapter only receives the saved subset. data must be non-null because the loop iterates
        // it.
        super(R.layout.item_dynamic_my_class, null);
        setNewData(data);
    }

    @Override
    public void setNewData(List<NewsClassInfo> data) {
        myList.clear();
        for (NewsClassInfo newsClassInfo : data) {
            if (newsClassInfo.getIsSaved()) {
                myList.add(newsClassInfo);
            }
        }
        super.setNewData(myList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsClassInfo item) {
        // The icon stays hidden while only one saved category remains: a list of size 1 shows no
        // icon even in edit mode.
        helper.getView(R.id.edit_icon).setVisibility(mIsEditMode && myList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.class_name, item.getCategory_name());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing outside edit mode or when no listener has been set.
                if (mIsEditMode && mOnItemClickListener != null) {
                    mOnItemClickListener.itemClick(item);
                }
            }
        });
    }

    public void setEditMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        notifyDataSetChanged();
    }

    public void setOnCancelClickListener(OnClassClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnClassClickListener {
        void itemClick(NewsClassInfo newsClassInfo);
    }
}
