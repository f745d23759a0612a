/*
 * Binds a list of ArticleBean entries to a ListView-style widget, with one text row per bean
 * showing its title. getView inflates a row only when no recycled view is offered. It caches the
 * title view in a ViewHolder stored as the row's tag, so later rebinds skip findViewById.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ArticleBean;

import java.util.List;

public class PersonCollectAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<ArticleBean> listPersonCollect;
    Context context;


    /**
     * Keeps the caller's list object itself, so changes to that list appear once the host calls
     * notifyDataSetChanged.
     */
    public PersonCollectAdapter(Context context, List<ArticleBean> listPersonCollect) {
        inflater = LayoutInflater.from(context);
        this.listPersonCollect = listPersonCollect;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listPersonCollect.size();
    }

    @Override
    public Object getItem(int position) {
        return listPersonCollect.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_person_collect_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mPersonCollectTitle = (TextView) convertView.findViewById(R.id.personCollectTitle);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the ViewHolder that the inflate branch set as its
            // tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ArticleBean bean = listPersonCollect.get(position);
        viewHolder.mPersonCollectTitle.setText(bean.getTitleTextStr());
        return convertView;
    }

    public class ViewHolder {
        TextView mPersonCollectTitle;
    }
}
