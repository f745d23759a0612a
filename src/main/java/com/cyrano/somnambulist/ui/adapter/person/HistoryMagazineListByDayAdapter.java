/*
 * Binds magazine history grouped by day in the same two-level way as the audio history. Each day
 * row builds a new inner adapter per bind, carrying the edit flag and the row's own position;
 * inner rows tag themselves with that position, and the outer adapter handles their item clicks.
 * Outside edit mode, a tap shows the issue's introduction dialog in the fragment's child fragment
 * manager. Checked states are kept on the HistoryMagazine items.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.ui.fragment.person.OnCheckedStateChangeListener;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 个人中心期刊历史: one row a day, holding that day's magazine issues, as
 * HistoryArticleListByDayAdapter does for articles. Tapping an issue opens its details over the
 * fragment (which hears of their dismissal if it listens); in edit mode the select mark toggles
 * the issue.
 */
public class HistoryMagazineListByDayAdapter extends BaseQuickAdapter<HistoryItemListByDay<HistoryMagazine>, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * A weak reference; if the fragment has been collected, a tap is ignored.
     */
    private final WeakReference<Fragment> mFragment;
    private final OnCheckedStateChangeListener mListener;
    private boolean mOpenEdit = false;

    public HistoryMagazineListByDayAdapter(Fragment fragment, @Nullable List<HistoryItemListByDay<HistoryMagazine>> data,
                                           OnCheckedStateChangeListener listener) {
        super(R.layout.item_person_history_item_by_day, data);
        mFragment = new WeakReference<>(fragment);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryItemListByDay<HistoryMagazine> item) {
        helper.setText(R.id.tv_time, StringUtils.securityStr(item.getDay()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh inner adapter per bind, since its edit flag and parent position cannot change
        // after construction.
        HistoryMagazineAdapter adapter = new HistoryMagazineAdapter(item.getList(), mOpenEdit, mListener, helper.getAdapterPosition());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public boolean isOpenEdit() {
        return mOpenEdit;
    }

    public void setOpenEdit(boolean openEdit) {
        mOpenEdit = openEdit;
        // Rebinding every day row rebuilds the inner adapters with the new flag.
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Fragment fragment = mFragment.get();
        // Edit mode turns taps into no-ops; selection goes through the select mark instead.
        if (fragment == null || mOpenEdit) return;
        // The tapped row's position tag picks the day, and the inner position picks the issue
        // within it.
        HistoryMagazine history = getData().get((int) view.getTag(R.id.position)).getList().get(position);
        MagazineIntroduceFragment details = MagazineIntroduceFragment.newInstance(history.getId());
        // The dismiss listener is attached only when the fragment implements it; otherwise the
        // dialog closes without telling it.
        if (fragment instanceof MagazineIntroduceFragment.OnDismissListener) {
            details.setOnDismissListener((MagazineIntroduceFragment.OnDismissListener) fragment);
        }
        // Shown in the fragment's child manager, so the dialog belongs to that fragment rather
        // than to the activity.
        details.show(fragment.getChildFragmentManager(), "MagazineIntroduceFragment");
    }

    /** One day's magazine issues. */
    private static class HistoryMagazineAdapter extends BaseQuickAdapter<HistoryMagazine, BaseViewHolder> implements View.OnClickListener {
        private final boolean mOpenEdit;
        private final OnCheckedStateChangeListener mListener;
        private final int mParentPosition;

        HistoryMagazineAdapter(@Nullable List<HistoryMagazine> data, boolean openEdit, OnCheckedStateChangeListener listener,
                               int parentPosition) {
            super(R.layout.item_person_history_article, data);
            mOpenEdit = openEdit;
            mListener = listener;
            mParentPosition = parentPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, HistoryMagazine item) {
            ((TextView) helper.getView(R.id.tv_title)).setText(
                    new Spanny().append(StringUtils.securityStr(item.getName()), new FakeBoldSpan()));
            // The info line holds only the volume.
            helper.setText(R.id.tv_info, StringUtils.securityStr(item.getVolume()));
            helper.getView(R.id.view_checked).setVisibility(mOpenEdit ? View.VISIBLE : View.GONE);
            TextView tvSelected = helper.getView(R.id.tv_selected);
            tvSelected.setVisibility(mOpenEdit ? View.VISIBLE : View.GONE);
            tvSelected.setSelected(item.getChecked());
            tvSelected.setOnClickListener(this);
            // The select mark keeps its own row position for onClick, and the item view gets the
            // day position for the outer click.
            tvSelected.setTag(R.id.subposition, helper.getAdapterPosition());
            helper.itemView.setTag(R.id.position, mParentPosition);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.subposition);
            // Positions at or past the end of the data are ignored.
            if (position >= getData().size()) return;
            HistoryMagazine item = getData().get(position);
            // Flips the flag on the issue itself, rebinds just that row, then tells the listener
            // the new state.
            item.setChecked(!item.getChecked());
            notifyItemChanged(position);
            if (mListener != null) mListener.onCheckedState(item.getChecked());
        }
    }
}
