/*
 * Builds two four-column grids from the saved channel list and from the full list given by
 * setAllClassList. Every given channel whose name is not in the saved list goes to the second
 * grid. Clicks move channels between the two adapters' data lists and redraw both. Outside edit
 * mode, a click on a saved channel records its name and closes. onDismiss then saves the first
 * grid's list and posts the event with the recorded name, or with null when that name is no longer
 * among the saved channels.
 */
package com.cyrano.somnambulist.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;
import com.cyrano.somnambulist.ui.adapter.prefecture.IndustryMyClassAdapter;
import com.cyrano.somnambulist.ui.adapter.prefecture.IndustryOtherClassAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地方资讯的频道: my channels (the saved "myIndustryClassData", the shown one marked) over the other
 * channels of all those given. Tapping one of mine opens it; in edit mode it moves it to the others
 * (one is always kept), and tapping another channel adds it to mine. On closing, my channels are
 * saved and the news tabs are told to show them (EventBus code 11 with the channel to open).
 */
public class IndustryClassChoseDialogFragment extends BaseDialogFragment {

    /**
     * Key of the saved channel list in the person preferences; it is read in initView and written
     * in onDismiss.
     */
    private static final String KEY_MY_CLASS = "myIndustryClassData";

    private List<NewsClassInfo> mAllClassList = new ArrayList<>();
    private String mChoseItemName;
    private IndustryMyClassAdapter mMyAdapter;
    private IndustryOtherClassAdapter mOtherAdapter;

    public static IndustryClassChoseDialogFragment newInstance(int height) {
        IndustryClassChoseDialogFragment fragment = new IndustryClassChoseDialogFragment();
        Bundle args = new Bundle();
        args.putInt("height", height);
        fragment.setArguments(args);
        return fragment;
    }

    public IndustryClassChoseDialogFragment setAllClassList(List<NewsClassInfo> allClassList) {
        // Null becomes an empty list, so the loop in initView can iterate it without a check.
        mAllClassList = allClassList == null ? new ArrayList<NewsClassInfo>() : allClassList;
        return this;
    }

    public IndustryClassChoseDialogFragment setChoseItemName(String choseItemName) {
        mChoseItemName = choseItemName;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_industry_class_chose;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // -1 is MATCH_PARENT, so the width always fills, and so does the height when no height
            // argument was given.
            getDialog().getWindow().setLayout(-1, getArguments() == null ? -1 : getArguments().getInt("height", -1));
        }
    }

    @Override
    protected void initView(View view) {
        List<NewsClassInfo> mine = AppInfoManager.getPersonSharedPreferences().getListData(KEY_MY_CLASS, NewsClassInfo.class);
        // When nothing is saved yet the first grid starts empty, and every given channel lands in
        // the second.
        if (mine == null) mine = new ArrayList<>();
        List<NewsClassInfo> others = new ArrayList<>();
        for (NewsClassInfo info : mAllClassList) {
            // Membership is by category name. For example, saved [A, B] and given [A, B, C] leave
            // [C] in the second grid.
            if (indexOf(mine, info) < 0) others.add(info);
        }
        mMyAdapter = new IndustryMyClassAdapter(mine);
        mMyAdapter.setNewData(mine);
        mMyAdapter.setChoseItem(mChoseItemName);
        mOtherAdapter = new IndustryOtherClassAdapter(others);
        mOtherAdapter.setNewData(others);
        RecyclerView rcvMy = view.findViewById(R.id.rcv_my);
        rcvMy.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcvMy.setAdapter(mMyAdapter);
        RecyclerView rcvOther = view.findViewById(R.id.rcv_other);
        rcvOther.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcvOther.setAdapter(mOtherAdapter);

        mMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                NewsClassInfo info = mMyAdapter.getData().get(position);
                if (!mMyAdapter.isEditMode()) {
                    mChoseItemName = info.getCategory_name();
                    dismissAllowingStateLoss();
                } else if (mMyAdapter.getData().size() > 1) {
                    mMyAdapter.getData().remove(position);
                    mOtherAdapter.getData().add(info);
                    mMyAdapter.notifyDataSetChanged();
                    mOtherAdapter.notifyDataSetChanged();
                }
            }
        });
        mOtherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // The removed item is appended to the end of the first grid, so newly added
                // channels appear after the existing ones.
                mMyAdapter.getData().add(mOtherAdapter.getData().remove(position));
                mMyAdapter.notifyDataSetChanged();
                mOtherAdapter.notifyDataSetChanged();
            }
        });
        final TextView edit = view.findViewById(R.id.tv_edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyAdapter.setEditMode(!mMyAdapter.isEditMode());
                // The label names what the next tap does: 完成 while editing, 编辑 otherwise.
                edit.setText(mMyAdapter.isEditMode() ? "完成" : "编辑");
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private static int indexOf(List<NewsClassInfo> list, NewsClassInfo info) {
        for (int i = 0; i < list.size(); i++) {
            // An entry with a null name never matches, and neither does a search for a null name,
            // so indexOf returns -1 in both cases.
            if (list.get(i).getCategory_name() != null && list.get(i).getCategory_name().equals(info.getCategory_name())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This is null when the dialog is dismissed before initView ran; nothing is saved or sent
        // then.
        if (mMyAdapter == null) return;
        AppInfoManager.getPersonSharedPreferences().putListData(KEY_MY_CLASS, mMyAdapter.getData());
        // named wraps the recorded name so indexOf can compare it. A channel that was moved out in
        // edit mode sends null instead of its name.
        String open = indexOf(mMyAdapter.getData(), named(mChoseItemName)) >= 0 ? mChoseItemName : null;
        EventBusUtils.sendEvent(new Event<>(EventBusUtils.INDUSTRY_TYPE_ORDER_CHANGE, open));
    }

    private static NewsClassInfo named(String name) {
        NewsClassInfo info = new NewsClassInfo();
        info.setCategory_name(name);
        return info;
    }
}
