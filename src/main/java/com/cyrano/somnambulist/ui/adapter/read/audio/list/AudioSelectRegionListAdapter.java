/*
 * Lists the region labels as given and colours the row at mSelect red and the rest dark. setSelect
 * moves the highlight and rebinds every row.
 */
package com.cyrano.somnambulist.ui.adapter.read.audio.list;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;

import java.util.List;

/**
 * 章节区间选择: the regions of an audio book's chapters ("1-50", "51-100", ...), the selected one
 * in red.
 */
public class AudioSelectRegionListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted region, starting with the first. An index outside the data
     * highlights nothing.
     */
    private int mSelect = 0;

    public AudioSelectRegionListAdapter(@Nullable List<String> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item);
        // Compared with the row's adapter position, so mSelect counts from 0 in data order.
        tvName.setTextColor(helper.getAdapterPosition() == mSelect
                ? Color.parseColor("#FC5555") : ContextCompat.getColor(mContext, R.color.text_color_333));
    }

    public void setSelect(int select) {
        mSelect = select;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return mSelect;
    }
}
