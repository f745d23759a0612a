package com.cyrano.somnambulist.ui.adapter.read.audio.list;

import android.view.View;

import androidx.annotation.Nullable;

import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.ui.adapter.read.magazine.list.MagazineListAdapter;

import java.util.List;

/**
 * 听书列表适配器: the magazine list's rows and play button; an audio book plays under its own id.
 */
public class AudioListAdapter extends MagazineListAdapter {

    public AudioListAdapter(@Nullable List<ReadListResult.DataBean.ListBean> data, View.OnClickListener listener) {
        super(data, listener);
    }

    @Override
    protected String getBookIdPrefix(ReadListResult.DataBean.ListBean listBean) {
        return listBean.getId();
    }
}
