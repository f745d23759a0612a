/*
 * Builds a two-level catalogue. Each outer row shows one page's number and name and holds a nested
 * CustomListView, whose rows are that page's articles, bound by a new
 * CatalogueItemViewFragmentAdapter each time the outer row is bound. The permission flag, catalog
 * type, fragment manager and music control held here are passed to every nested adapter, so
 * setHasAppPermission and setCatalogType only affect rows bound after the call. A click in a
 * nested list is reported through OnChildItemListener as the page position and the article
 * position.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.utils.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class CatalogueFragmentAdapter extends BaseAdapter {
    /**
     * Catalog type forwarded to each nested adapter; the default 0 equals that adapter's
     * TYPE_NORMAL.
     */
    private int mCatalogType = 0;
    private boolean hasAppPermission;
    List<CatalogInfoBean> list;
    public OnChildItemListener mOnChildItemListener;
    LayoutInflater inflater;
    Context context;
    FragmentManager fragmentManager;
    CustomMusicControl mCmc;

    public CatalogueFragmentAdapter(Context ctx, FragmentManager fragmentManager, List<CatalogInfoBean> list, boolean hasAppPermission, CustomMusicControl cmc) {
        inflater = LayoutInflater.from(ctx);
        this.fragmentManager = fragmentManager;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<>() : list;
        this.context = ctx;
        this.hasAppPermission = hasAppPermission;
        this.mCmc = cmc;
    }

    public boolean isHasAppPermission() {
        return hasAppPermission;
    }

    public void setHasAppPermission(boolean hasAppPermission) {
        this.hasAppPermission = hasAppPermission;
    }

    /**
     * Returns the backing list itself, so edits made through it change what the adapter shows.
     */
    public List<CatalogInfoBean> getDatas() {
        return list;
    }

    public void setCatalogType(int catalogType) {
        this.mCatalogType = catalogType;
    }

    public class ViewHolder {
        TextView mcFtagmentTitle;
        CustomListView catalogueItem_ListView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_newspaper_catalogue_ftagment_list_item, parent, false);
            holder = new ViewHolder();
            holder.mcFtagmentTitle = view.findViewById(R.id.mcFtagmentTitle);
            holder.catalogueItem_ListView = view.findViewById(R.id.catalogueItem_ListView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CatalogInfoBean bean = list.get(position);
        // The title is the page number, a colon and two spaces, then the page name; page 3 named
        // Sports gives "3:  Sports".
        holder.mcFtagmentTitle.setText(bean.getPage_number() + ":  " + bean.getPage_name());
        // Copy of the outer position, captured by the click listener below as the group index; the
        // listener's own position parameter shadows the outer one and gives the child index.
        final int finalPosition = position;
        /*文章列表与版面列表数据适配*/
        CatalogueItemViewFragmentAdapter catalogueItemAdapter = new CatalogueItemViewFragmentAdapter(context, fragmentManager, bean.getMagazine_article_list(),
                hasAppPermission, mCmc);
        catalogueItemAdapter.setCatalogType(mCatalogType);
        // A fresh nested adapter is built and set on every bind, so a recycled row never keeps the
        // articles of the page it showed before.
        holder.catalogueItem_ListView.setAdapter(catalogueItemAdapter);
            holder.catalogueItem_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // With no listener set, clicks are dropped. Example: tapping the third article
                    // of the second page reports (1, 2).
                    if(mOnChildItemListener!=null){
                        mOnChildItemListener.childItemListener(finalPosition,position);
                    }
                }
            });
        return view;
    }
    public void setOnChildItemListener(OnChildItemListener onChildItemListener) {
         mOnChildItemListener=onChildItemListener;
    }
    /**
     * Callback for article clicks, given as (page position, article position within that page).
     */
    public interface OnChildItemListener {
        void childItemListener(int groupPosition,int childPosition);
    }
}
