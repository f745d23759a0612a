/*
 * Subclasses supply five accessors for their item type, and this base binds the cells with them.
 * The selection flag lives in each item, so getSelectedItems scans the whole list, and
 * changeSelectAtPosition flips one item and rebinds. The list is kept as given; setList swaps it
 * and refreshes.
 */
package com.cyrano.somnambulist.ui.adapter.read;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of one bookshelf tab: a cover, a name and a line of info per item. In edit mode
 * (setShow(true)) each cell shows whether its item is selected; the selection lives in the items.
 * A tap goes to the ItemClickListener.
 */
public abstract class BookRackAdapter<T> extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<T> mList;
    private boolean mShow;
    private ItemClickListener mItemClickListener;

    BookRackAdapter(List<T> list, boolean isShow) {
        mList = list;
        mShow = isShow;
    }

    /**
     * Reads and writes the item's own flag, since the adapter keeps no set of selected items. The
     * same object used elsewhere therefore shares this state.
     */
    abstract boolean isSelected(T item);

    abstract void setSelected(T item, boolean selected);

    abstract String getCover(T item);

    abstract String getName(T item);

    abstract String getInfo(T item);

    void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setShow(boolean show) {
        mShow = show;
        notifyDataSetChanged();
    }

    /**
     * Walks all getCount() items in list order; a null list gives a count of 0 and so an empty
     * result. getSelectedNumber builds this whole list again just to take its size.
     */
    public List<T> getSelectedItems() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (isSelected(mList.get(i))) selected.add(mList.get(i));
        }
        return selected;
    }

    public int getSelectedNumber() {
        return getSelectedItems().size();
    }

    /**
     * Flips the flag whatever mShow is; the check box shows it only while edit mode is on.
     */
    public void changeSelectAtPosition(int position) {
        T item = mList.get(position);
        setSelected(item, !isSelected(item));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cells are recycled, so a reused view keeps its old cover, text and listener until the
        // lines below overwrite each of them.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_rack, parent, false);
        }
        T item = mList.get(position);
        ImageLoadUtil.load(getCover(item), (ImageView) convertView.findViewById(R.id.img_cover));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(StringUtils.securityStr(getName(item)));
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(StringUtils.securityStr(getInfo(item)));
        CheckBox select = convertView.findViewById(R.id.cb_select);
        select.setVisibility(mShow ? View.VISIBLE : View.GONE);
        // Set on every bind, so a recycled cell never keeps another item's check.
        select.setChecked(isSelected(item));
        // A new listener per bind captures this cell's position. mItemClickListener is read at tap
        // time, so a listener set after binding still receives taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onItemClick(v, position);
            }
        });
        return convertView;
    }
}
