/*
 * Renders a two-level expandable help list from MultiItemEntity data: level-0 rows are bold
 * headings with an arrow and divider, and level-1 rows are plain titles. A heading tap calls the
 * library's collapse or expand with the holder's current position. The heading's divider is hidden
 * whenever the heading is expanded or is the last row of the data.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.view.View;
import android.widget.ImageView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.Level0Item;
import com.cyrano.somnambulist.function.bean.Level1Item;
import com.cyrano.somnambulist.utils.FakeBoldSpan;

import java.util.List;

public class PersonHelpExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "PersonHelpExpandableAdapter";
    /**
     * These values must match the item types the data entities report, since the constructor maps
     * each one to its layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public PersonHelpExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Type 0 items must be Level0Item and type 1 items Level1Item, or the casts throw.
                final Level0Item level0Item = (Level0Item) multiItemEntity;
                Spanny spanny = new Spanny()
                        .append(level0Item.title, new FakeBoldSpan());
                holder.setText(R.id.title, spanny);
                final ImageView moreView = holder.getView(R.id.iv_more);
                // A selected arrow marks an expanded heading.
                moreView.setSelected(level0Item.isExpanded());
                holder.getView(R.id.view_divider).setVisibility((level0Item.isExpanded() || holder.getAdapterPosition() == getData().size() - 1) ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind, because
                        // expanding or collapsing earlier headings shifts the rows below.
                        int pos = holder.getAdapterPosition();
                        // The arrow takes the expanded state read before the toggle below.
                        moreView.setSelected(level0Item.isExpanded());
                        if (level0Item.isExpanded()) {
                            PersonHelpExpandableAdapter.this.collapse(pos);
                            holder.getView(R.id.view_divider).setVisibility(View.GONE);
                        } else {
                            PersonHelpExpandableAdapter.this.expand(pos);
                            // After expansion the children follow the heading, so the divider
                            // shows unless the heading is still the last row of the data.
                            holder.getView(R.id.view_divider).setVisibility((holder.getAdapterPosition() == PersonHelpExpandableAdapter.this.getData().size() - 1) ? View.GONE : View.VISIBLE);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Level1Item level1Item = (Level1Item) multiItemEntity;
                holder.setText(R.id.title, level1Item.title);
                break;
        }

    }
}
