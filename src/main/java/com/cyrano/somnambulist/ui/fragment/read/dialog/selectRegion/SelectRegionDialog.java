/*
 * Shows the page ranges of an audio chapter list in a four-column grid; tapping one passes its
 * position to a SelectRegionCallback and dismisses the dialog. newInstance stores a PageInfo and
 * the selected index as arguments, and initView builds the range labels from them and marks the
 * selected item. Cancel dismisses without calling back, and with no callback set a tap only
 * dismisses.
 */
package com.cyrano.somnambulist.ui.fragment.read.dialog.selectRegion;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.ui.adapter.read.audio.list.AudioSelectRegionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectRegionDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private AudioSelectRegionListAdapter mAdapter;
    private List<String> mList;
    private SelectRegionCallback mCallback;

    /**
     * selected is an index into the range list built from pageInfo.
     */
    public static SelectRegionDialog newInstance(PageInfo pageInfo, int selected) {
        SelectRegionDialog mFragment = new SelectRegionDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("page", pageInfo);
        bundle.putInt("selected", selected);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when the dialog window exists: full width, height wrapped to the
        // content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_f7f7f7_corner);
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mList = new ArrayList<>();
        mAdapter = new AudioSelectRegionListAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Without a PageInfo argument the grid stays empty and nothing is marked selected.
        if (getArguments() != null &&
                getArguments().getParcelable("page") != null &&
                getArguments().getParcelable("page") instanceof PageInfo) {
            updateRegionList(getRegionList((PageInfo) getArguments().getParcelable("page")));
            mAdapter.setSelect(getArguments().getInt("selected"));
        }

        tvCancel.setOnClickListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_select_region;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    public void setOnSelectRegionCallback(SelectRegionCallback callback) {
        this.mCallback = callback;
    }

    /**
     * One "first-last" label per page. With page_limit_num 50, total_page_num 3 and total_item_num
     * 120, the loop adds "1-50" and "51-100" for j = 1 and 2, then "101-120" ends on the item
     * total. With total_page_num of 1 or less only "1-total_item_num" is added.
     */
    private List<String> getRegionList(PageInfo pageInfo) {
        List<String> regionList = new ArrayList<>();

        if (pageInfo == null) {
            return regionList;
        }

        int j = 1;
        for (;j< pageInfo.getTotal_page_num();j++) {
            regionList.add((pageInfo.getPage_limit_num() * (j-1) + 1) + "-" + (pageInfo.getPage_limit_num() * j));
        }

        regionList.add((pageInfo.getPage_limit_num() * (j-1) + 1) + "-" + pageInfo.getTotal_item_num());
        return regionList;
    }

    /**
     * A null or empty list is ignored and the current items stay.
     */
    private void updateRegionList(List<String> list) {
        if (mList == null || mAdapter == null || list == null || list.isEmpty()) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public interface SelectRegionCallback {
        void callback(int position);
    }

    /**
     * Position i is the label built for page i + 1.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mCallback != null) {
            mCallback.callback(position);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }
}
