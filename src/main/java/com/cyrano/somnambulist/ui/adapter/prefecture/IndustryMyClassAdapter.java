/*
 * Shows the user's own categories as draggable items. An edit-mode flag controls an edit icon on
 * each item, and a chosen category name is drawn with #FC5555 text and a highlight background
 * while the others get #212121 and the normal background.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;

import java.util.List;

public class IndustryMyClassAdapter extends BaseItemDraggableAdapter<NewsClassInfo, BaseViewHolder> {
    /**
     * Name of the category to highlight; while it is null or empty, convert skips all colour and
     * background changes.
     */
    private String choseItem = null;
    private boolean mIsEditMode;

    public IndustryMyClassAdapter(List<NewsClassInfo> data) {
        super(R.layout.item_dynamic_my_class, null);

    }

    public void setChoseItem(String choseItem) {
        this.choseItem = choseItem;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }


    /**
     * Rebinds every row so all edit icons appear or disappear together.
     */
    public void setEditMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, NewsClassInfo item) {
        // The icon shows only in edit mode and only while more than one category is listed, so a
        // single remaining item never offers editing. INVISIBLE keeps the icon's space in the
        // layout.
        helper.getView(R.id.edit_icon).setVisibility(mIsEditMode && getData().size() > 1 ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.class_name, item.getCategory_name());

        // Returning here leaves the text colour and background as the layout or the last bind of
        // this view set them.
        if (TextUtils.isEmpty(choseItem)) {
            return;
        }
        if (TextUtils.equals(item.getCategory_name(), choseItem)) {
            helper.setTextColor(R.id.class_name, Color.parseColor("#FC5555"));
            helper.getView(R.id.class_name).setBackgroundResource(R.drawable.shape_all_cnncc_text_bg_chose);
        } else {
            helper.setTextColor(R.id.class_name, Color.parseColor("#212121"));
            helper.getView(R.id.class_name).setBackgroundResource(R.drawable.shape_all_cnncc_text_bg_my);
        }

    }
}
