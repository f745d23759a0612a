/*
 * Binds audio history grouped by day: each outer row shows the day and, on every bind, builds a
 * new inner adapter carrying the current edit flag and the row's position. Each inner row tags its
 * view with that outer position. The outer adapter handles item clicks from every inner adapter,
 * using the tag to find the day and the click position to find the book. Selection is stored on
 * the HistoryAudio items themselves.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.ui.activity.read.book.ReadListenBookDetailActivity;
import com.cyrano.somnambulist.ui.fragment.person.HistoryAudioFragment;
import com.cyrano.somnambulist.ui.fragment.person.OnCheckedStateChangeListener;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 个人中心听书历史: one row a day, holding that day's audio books, as HistoryArticleListByDayAdapter
 * does for articles. Tapping a book opens the player at the chapter last heard (the fragment gets
 * the result); in edit mode the select mark toggles the book.
 */
public class HistoryAudioListByDayAdapter extends BaseQuickAdapter<HistoryItemListByDay<HistoryAudio>, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Held weakly so the adapter does not keep the fragment alive; once the fragment is gone, taps
     * do nothing.
     */
    private final WeakReference<Fragment> mFragment;
    /**
     * Shared with every inner adapter, which passes it the new checked state after each toggle;
     * may be null.
     */
    private final OnCheckedStateChangeListener mListener;
    private boolean mOpenEdit = false;

    public HistoryAudioListByDayAdapter(Fragment fragment, @Nullable List<HistoryItemListByDay<HistoryAudio>> data,
                                        OnCheckedStateChangeListener listener) {
        super(R.layout.item_person_history_item_by_day, data);
        mFragment = new WeakReference<>(fragment);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryItemListByDay<HistoryAudio> item) {
        helper.setText(R.id.tv_time, StringUtils.securityStr(item.getDay()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built anew on each bind because the edit flag and the parent position are fixed in its
        // constructor, and its item clicks are routed to onItemClick here.
        HistoryAudioAdapter adapter = new HistoryAudioAdapter(item.getList(), mOpenEdit, mListener, helper.getAdapterPosition());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public boolean isOpenEdit() {
        return mOpenEdit;
    }

    public void setOpenEdit(boolean openEdit) {
        mOpenEdit = openEdit;
        // A full rebind is needed: the inner adapters hold the flag as a final field, so only
        // rebuilding them shows or hides the select marks.
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Fragment fragment = mFragment.get();
        // In edit mode a tap on a row opens nothing; only the select mark reacts.
        if (fragment == null || mOpenEdit) return;
        // The day comes from the position tag the inner adapter set on the tapped row, and the
        // book from the inner position.
        HistoryAudio history = getData().get((int) view.getTag(R.id.position)).getList().get(position);
        ReadListResult.DataBean.ListBean audio = new ReadListResult.DataBean.ListBean();
        audio.setId(history.getId());
        audio.setTitle(history.getTitle());
        audio.setAuthor(history.getAuthor());
        audio.setImage(history.getCover());
        audio.setTime(history.getTimeLength());
        audio.setChapter_count(history.getChapterNumber());
        // Started through the fragment so that its onActivityResult receives the result under
        // HistoryAudioFragment.REQUEST_CODE_LISTEN; the position extra is the last chapter heard.
        fragment.startActivityForResult(new Intent(mContext, ReadListenBookDetailActivity.class)
                        .putExtra("audio", audio)
                        .putExtra("position", history.getLastChapter()),
                HistoryAudioFragment.REQUEST_CODE_LISTEN);
    }

    /** One day's audio books. */
    private static class HistoryAudioAdapter extends BaseQuickAdapter<HistoryAudio, BaseViewHolder> implements View.OnClickListener {
        private final boolean mOpenEdit;
        private final OnCheckedStateChangeListener mListener;
        private final int mParentPosition;

        HistoryAudioAdapter(@Nullable List<HistoryAudio> data, boolean openEdit, OnCheckedStateChangeListener listener,
                            int parentPosition) {
            super(R.layout.item_person_history_article, data);
            mOpenEdit = openEdit;
            mListener = listener;
            mParentPosition = parentPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, HistoryAudio item) {
            ((TextView) helper.getView(R.id.tv_title)).setText(
                    new Spanny().append(StringUtils.securityStr(item.getTitle()), new FakeBoldSpan()));
            // The chapter shown is one more than getLastChapter, so a last chapter of 4 in a
            // 20-chapter book reads 第5集/共20集.
            helper.setText(R.id.tv_info, StringUtils.securityStr(item.getAuthor())
                    + "  第" + (item.getLastChapter() + 1) + "集/共" + item.getChapterNumber() + "集");
            helper.getView(R.id.view_checked).setVisibility(mOpenEdit ? View.VISIBLE : View.GONE);
            TextView tvSelected = helper.getView(R.id.tv_selected);
            tvSelected.setVisibility(mOpenEdit ? View.VISIBLE : View.GONE);
            tvSelected.setSelected(item.getChecked());
            tvSelected.setOnClickListener(this);
            // The select mark carries its own row position, which onClick reads back; the row view
            // carries its day's position for the outer click handler.
            tvSelected.setTag(R.id.subposition, helper.getAdapterPosition());
            helper.itemView.setTag(R.id.position, mParentPosition);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.subposition);
            // A position past the end of the current data is ignored.
            if (position >= getData().size()) return;
            HistoryAudio item = getData().get(position);
            // The checked flag lives on the item, so it survives the inner adapter being rebuilt.
            item.setChecked(!item.getChecked());
            notifyItemChanged(position);
            if (mListener != null) mListener.onCheckedState(item.getChecked());
        }
    }
}
