/*
 * Binds each scan result into an item_scan_code_article row that holds two nested lists. Its main
 * entries are shown through a ScanCodeArticleMainAdapter that shares this adapter's music control,
 * fragment manager and book id. Its recommendations are shown through a RecommendListAdapter. Each
 * nested list is hidden when empty, and the whole scan-read block is hidden only when both are
 * empty.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.MainListInfo;
import com.cyrano.somnambulist.function.bean.RecommendListInfo;
import com.cyrano.somnambulist.function.bean.ScanListInfo;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.prefecture.SpecialArticleReadDetailsActivity;

import java.util.List;

/**
 * @ProjectName: Somnambulist
 * @Package: com.cyrano.somnambulist.ui.adapter.prefecture
 * @Description: 扫码文章列表adapter
 */
public class ScanCodeArticleListAdapter extends BaseQuickAdapter<ScanListInfo, BaseViewHolder> {
    /**
     * The fragment manager and music control are handed unchanged to every nested main-list
     * adapter.
     */
    protected FragmentManager fragmentManager;
    protected CustomMusicControl cmc;
    /** The player's book id of this list's audio; null for the scan list's own. */
    protected String bookId;
    public ScanCodeArticleListAdapter(@Nullable List<ScanListInfo> data, FragmentManager fragmentManager, CustomMusicControl cmc) {
        super(R.layout.item_scan_code_article, data);
        this.fragmentManager = fragmentManager;
        this.cmc = cmc;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanListInfo item) {
        List<MainListInfo> main_list = item.getMain_list();
        if (main_list != null && main_list.size() > 0) {
            helper.getView(R.id.recyclerView).setVisibility(View.VISIBLE);
            // Every bind builds a fresh layout manager and adapter for the nested list, so a
            // recycled row never keeps the previous item's entries.
            RecyclerView mainRecyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
            mainRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ScanCodeArticleMainAdapter scanCodeArticleAdapter = new ScanCodeArticleMainAdapter();
            scanCodeArticleAdapter.setCmcAndManager(cmc, fragmentManager);
            // The book id is copied at bind time, so a change to it affects only rows bound
            // afterwards.
            scanCodeArticleAdapter.setBookId(bookId);
            scanCodeArticleAdapter.setNewData(item.getMain_list());
            mainRecyclerView.setAdapter(scanCodeArticleAdapter);
            scanCodeArticleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked entry is looked up in this item's main list by position; only
                    // article types "1" and "2" open SpecialArticleReadDetailsActivity, and other
                    // types do nothing here.
                    MainListInfo info = item.getMain_list().get(position);
                    if("1".equals(info.getArticle_type()) || "2".equals(info.getArticle_type())){
                        mContext.startActivity(new Intent(mContext,SpecialArticleReadDetailsActivity.class)
                                .putExtra("articleId",info.getArticle_id())
                                .putExtra("articleType",info.getArticle_type()));
                    }
                }
            });

        }else {
            helper.getView(R.id.recyclerView).setVisibility(View.GONE);
        }
        List<RecommendListInfo> recommend_list = item.getRecommend_list();
        if (recommend_list != null && recommend_list.size() > 0) {
            helper.getView(R.id.layout_recommend).setVisibility(View.VISIBLE);
            RecyclerView recommendRecyclerView = (RecyclerView) helper.getView(R.id.rcv_recommend);
            recommendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The recommendation list is passed by reference, so RecommendListAdapter reads this
            // item's own list and, through setRecommendList, could change it.
            RecommendListAdapter recommendListAdapter = new RecommendListAdapter(mContext, item.getRecommend_list());
            recommendRecyclerView.setAdapter(recommendListAdapter);
        }else {
            helper.getView(R.id.layout_recommend).setVisibility(View.GONE);
        }
        // Both lists count as empty when null or of size zero, matching the checks above.
        if((main_list == null || main_list.size() ==0) && (recommend_list ==null || recommend_list.size() ==0)){
            helper.getView(R.id.layout_scan_read).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.layout_scan_read).setVisibility(View.VISIBLE);
        }

    }
}
