/*
 * Binds publication history entries to rows through BaseQuickAdapter, showing each entry's date in
 * bold next to its volume. A marker icon appears only on the first row, and only when that row's
 * date matches the latest publication date given to setLastedPubDate. Taps on the two buttons in
 * each row go to the adapter's item-child click listener.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import androidx.annotation.Nullable;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.newspaper.model.HistoryItemListBean;
import com.cyrano.somnambulist.utils.FakeBoldSpan;

import java.util.List;

public class NewspaperHistoryAdapter extends BaseQuickAdapter<HistoryItemListBean, BaseViewHolder> {
    private String mLastedPubDate;

    public NewspaperHistoryAdapter(@Nullable List<HistoryItemListBean> data) {
        super(R.layout.layout_newspaper_previous_ftagment_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryItemListBean item) {
        Spanny spanny = new Spanny();
        spanny.append(item.getPub_date(), new FakeBoldSpan());
        // If no latest date has been set, comparing with null gives false and the icon stays
        // hidden.
        helper.setText(R.id.previousTime, spanny)
                .setText(R.id.previousPeriods, item.getVolume())
                .setVisible(R.id.previousIcon, helper.getAdapterPosition() == 0 && item.getPub_date().equals(mLastedPubDate))
                .addOnClickListener(R.id.typeareaLinearBtn)
                .addOnClickListener(R.id.catalogueLinearBtn);
    }

    /**
     * Only stores the date. Rows already on screen show the change on their next bind, not
     * immediately.
     */
    public void setLastedPubDate(String pubDate) {
        mLastedPubDate = pubDate;
    }

    public String getLastedPubDate() {
        return mLastedPubDate;
    }
}
