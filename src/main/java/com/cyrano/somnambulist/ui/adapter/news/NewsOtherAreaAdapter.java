/*
 * Lists the categories of class type "1" that are not yet saved, each shown with a leading "+ " so
 * the user can pick it. A tap is forwarded to the public listener field whatever the edit flag is.
 * The saved check is the opposite of NewsMyClassAdapter's, so for the same source list a type "1"
 * category lands in exactly one of the two adapters.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区
 */
public class NewsOtherAreaAdapter extends BaseItemDraggableAdapter<NewsClassInfo, BaseViewHolder> {
    private static final String TYPE_AREA = "1";
    /**
     * This is the same instance passed to the base adapter; it is cleared and refilled in place on
     * each setNewData call.
     */
    private List<NewsClassInfo> myList = new ArrayList<>();
    public OnClassChooseClickListener mOnItemClickListener;
    private boolean mIsEditMode;

    public NewsOtherAreaAdapter(List<NewsClassInfo> data) {
        super(R.layout.item_dynamic_other_class, null);
        // data must be non-null, since setNewData iterates it before anything else.
        setNewData(data);
    }

    @Override
    public void setNewData(List<NewsClassInfo> data) {
        myList.clear();
        for (NewsClassInfo newsClassInfo : data) {
            // Both conditions must hold, type "1" and not saved; type "2" entries are picked up by
            // NewsOtherClassAdapter instead.
            if (TYPE_AREA.equals(newsClassInfo.getClass_type())) {
                if (!newsClassInfo.getIsSaved()) myList.add(newsClassInfo);
            }
        }
        super.setNewData(myList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsClassInfo item) {
        // The edit icon is hidden on every row of this list, whatever the edit flag.
        helper.getView(R.id.edit_icon).setVisibility(View.INVISIBLE);
        // The "+ " prefix is added only for display; the bean's name is not changed.
        helper.setText(R.id.class_name, "+ " + item.getCategory_name());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClick(item);
                }
            }
        });
    }

    public void setEditMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        notifyDataSetChanged();
    }

    public void setOnChooseClickListener(OnClassChooseClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnClassChooseClickListener {
        void itemClick(NewsClassInfo newsClassInfo);
    }
}
