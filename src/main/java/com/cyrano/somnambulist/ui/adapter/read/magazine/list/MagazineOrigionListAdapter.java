/*
 * Shows one image per row, loading each URL straight into item_img's ImageView.
 */
package com.cyrano.somnambulist.ui.adapter.read.magazine.list;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;

import java.util.List;

/**
 * 期刊原版页面: the page images of an issue, one URL a cell.
 */
public class MagazineOrigionListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MagazineOrigionListAdapter(@Nullable List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.img);
        // Glide is tied to the adapter's context, so loads follow that context's lifecycle. A
        // recycled ImageView gets the new request in place of its old one.
        Glide.with(mContext).load(item).into(image);
    }
}
