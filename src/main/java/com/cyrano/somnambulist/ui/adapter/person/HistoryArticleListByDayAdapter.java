/*
 * Shows reading history grouped by day. Each outer row holds a day label and a nested RecyclerView
 * whose HistoryArticleAdapter lists that day's articles. A tap on a nested article comes back to
 * this adapter's onItemClick, which finds the HistoryArticle from the day index tagged on the
 * article row plus the article index. It then opens the detail screen for the article's category
 * from the weakly held fragment. Edit mode, switched by setOpenEdit, shows check markers in the
 * nested lists and blocks navigation. In that mode each marker toggles its article's checked flag
 * and reports the new state to the OnCheckedStateChangeListener.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.HistoryArticle;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsPictureDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsVideoDetailsActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.CPPCCArticleDetailActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.DetailContentActivity;
import com.cyrano.somnambulist.ui.fragment.person.OnCheckedStateChangeListener;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleSingleActivity;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.StringUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 个人中心历史记录适配器
 *
 */
public class HistoryArticleListByDayAdapter extends BaseQuickAdapter<HistoryItemListByDay<HistoryArticle>, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code for every detail screen started from here, so the fragment's onActivityResult
     * can tell these results apart.
     */
    private static final int REQUEST_CODE_DETAILS = 11;
    /**
     * Held weakly so the adapter does not keep the fragment alive. Once the fragment is collected,
     * clicks are ignored.
     */
    private WeakReference<Fragment> mFragment = null;
    /**
     * Copied into each nested adapter when convert builds it, so a change takes effect only after
     * a rebind.
     */
    private boolean mOpenEdit = false;

    private OnCheckedStateChangeListener onCheckedStateChangeListener = null;

    public HistoryArticleListByDayAdapter(Fragment fragment, @Nullable List<HistoryItemListByDay<HistoryArticle>> data, OnCheckedStateChangeListener onCheckedStateChangeListener) {
        super(R.layout.item_person_history_item_by_day, data);
        mFragment = new WeakReference<>(fragment);
        this.onCheckedStateChangeListener = onCheckedStateChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryItemListByDay<HistoryArticle> item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(StringUtils.securityStr(item.getDay()));
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        // A new layout manager and nested adapter are built on every bind, because the nested
        // RecyclerView belongs to a recycled row that may have shown another day.
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        try {
            // Removes item decorations left from an earlier bind of this row before the new
            // divider is added, so dividers do not pile up.
            for (int i = 0; i < recycler_view.getItemDecorationCount(); i++) {
                recycler_view.removeItemDecorationAt(i);
            }
        } catch (Throwable throwable) {
            LogUtils.e(throwable.getMessage());
        }

        recycler_view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_tab_indicator)
                .size(1)
                .build());

        // Passes the outer row's adapter position, so each nested row can tag itself with its day
        // index for onItemClick.
        HistoryArticleAdapter historyArticleAdapter = new HistoryArticleAdapter(item.getList(), mOpenEdit, onCheckedStateChangeListener, helper.getAdapterPosition());
        recycler_view.setAdapter(historyArticleAdapter);
        // Nested item taps are routed here. The adapter argument is then the nested one, and
        // position indexes that day's list.
        historyArticleAdapter.setOnItemClickListener(this);
    }

    public boolean isOpenEdit() {
        return mOpenEdit;
    }

    /**
     * 开启/关闭编辑模式
     *
     * @param openEdit
     */
    public void setOpenEdit(boolean openEdit) {
        // notifyDataSetChanged reruns convert for every day, which builds new nested adapters
        // carrying the new flag.
        mOpenEdit = openEdit;
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing in edit mode or when no live fragment remains.
        if (mFragment == null || mFragment.get() == null || mOpenEdit) return;
        // The view is the nested row, which HistoryArticleAdapter.convert tagged with its day
        // index. For example, a day index of 2 and a position of 0 give the first article of the
        // third day.
        int dayPosition = (int) view.getTag(R.id.position);
        HistoryArticle historyArticle = getData().get(dayPosition).getList().get(position);

        // The category picks the detail screen, and a category not listed below opens nothing.
        // Categories 6 and 7 both convert the article with historyArticle2VideoNews but open
        // different activities.
        switch (historyArticle.getCategory()) {
            case 2: {//报纸详情

                mFragment.get().startActivityForResult(
                        new Intent(mContext, ArticleReadDetailsActivity.class)
                                .putExtra("newspaper_id", historyArticle.getArticle_id())
                                .putExtra("bodyType", "newspaper")
                        , REQUEST_CODE_DETAILS);
                break;
            }
            case 1: {//新闻简讯
                mFragment.get().startActivityForResult(
                        new Intent(mContext, NewsArticleReadDetailsActivity.class)
                                .putExtra("articleId", historyArticle.getArticle_id()),
                        REQUEST_CODE_DETAILS);
                break;
            }
            case 6: {//新闻报道
                mFragment.get().startActivityForResult(
                        new Intent(mContext, NewsVideoDetailsActivity.class)
                                .putExtra("data", BeanConvertUtils.historyArticle2VideoNews(historyArticle)),
                        REQUEST_CODE_DETAILS);
                break;
            }
            case 7: {
                mFragment.get().startActivityForResult(
                        new Intent(mContext, NewsPictureDetailsActivity.class)
                                .putExtra("data", BeanConvertUtils.historyArticle2VideoNews(historyArticle)),
                        REQUEST_CODE_DETAILS);
                break;
            }
            case 3: {//杂志详情
                // A magazine article bean is filled from the history fields, and the magazine
                // name, publish time and volume are also sent as separate extras.
                Intent intent = new Intent(mContext, MagazineArticleSingleActivity.class);
                MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfo = new MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean();
                articleInfo.setMagazine_article_id(historyArticle.getArticle_id());
                articleInfo.setTitle(historyArticle.getTitle());
                articleInfo.setMagazineName(historyArticle.getParentName());
                articleInfo.setPublishTime(historyArticle.getPublishTime());
                articleInfo.setVolume(historyArticle.getVolume());
                intent.putExtra("data", articleInfo);
                intent.putExtra("magazineName", historyArticle.getParentName());
                intent.putExtra("publishTime", historyArticle.getPublishTime());
                intent.putExtra("volume", historyArticle.getVolume());

                mFragment.get().startActivityForResult(intent, REQUEST_CODE_DETAILS);
                break;
            }
            case 4: {//客谭详情页
                Intent intent = new Intent(mContext, DetailContentActivity.class);
                intent.putExtra("articleType", "thisIsOfficeStyleArticle");
                intent.putExtra("thisArticleId", historyArticle.getArticle_id());
                mFragment.get().startActivityForResult(intent, REQUEST_CODE_DETAILS);
                break;
            }
            case 5: {//微协报详情
                Intent intent = new Intent(mContext, CPPCCArticleDetailActivity.class);
                // The history entry's volume field supplies CPPCCId here.
                intent.putExtra("CPPCCId", historyArticle.getVolume());
                intent.putExtra("CPPCCArticleId", historyArticle.getArticle_id());
                mFragment.get().startActivityForResult(intent, REQUEST_CODE_DETAILS);
                break;
            }
        }

    }

    /**
     * Lists one day's articles. The edit flag, listener and day index are fixed at construction,
     * so changing any of them needs a new instance.
     */
    private static class HistoryArticleAdapter extends BaseQuickAdapter<HistoryArticle, BaseViewHolder> implements View.OnClickListener {
        private boolean isOpenEdit = false;
        private OnCheckedStateChangeListener listener = null;
        private int parentPosition = -1;

        public HistoryArticleAdapter(@Nullable List<HistoryArticle> data, boolean isOpenEdit, OnCheckedStateChangeListener listener, int parentPosition) {
            super(R.layout.item_person_history_article, data);
            this.isOpenEdit = isOpenEdit;
            this.listener = listener;
            this.parentPosition = parentPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, HistoryArticle item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            //标题
            Spanny spanny = new Spanny();
            spanny.append(StringUtils.securityStr(item.getTitle()), new FakeBoldSpan());
            tv_title.setText(spanny);

            TextView tv_info = helper.getView(R.id.tv_info);
            tv_info.setText(StringUtils.securityStr(item.getParentName()) + "  " + StringUtils.getDate(item.getPublishTime()));


            //编辑
            helper.getView(R.id.view_checked).setVisibility(isOpenEdit ? View.VISIBLE : View.GONE);
            TextView tv_selected = helper.getView(R.id.tv_selected);
            tv_selected.setVisibility(isOpenEdit ? View.VISIBLE : View.GONE);
            // The selected state mirrors the article's checked flag, so a rebind shows the stored
            // choice.
            tv_selected.setSelected(item.getChecked());
            tv_selected.setOnClickListener(this);
            // Tags the row with the day index that the outer onItemClick reads back. Tags the
            // marker with its index in this list for onClick.
            helper.itemView.setTag(R.id.position, parentPosition);
            tv_selected.setTag(R.id.subposition, helper.getAdapterPosition());
        }

        @Override
        public void onClick(View v) {
            // The index was stored on the marker at bind time. An index at or past the item count
            // is ignored, and so is a null entry.
            int subPosition = (int) v.getTag(R.id.subposition);
            if (subPosition >= getItemCount()) return;
            HistoryArticle checkedChild = getData().get(subPosition);
            if (checkedChild == null) return;

            //取反
            boolean childRevert = !checkedChild.getChecked();
            // The flag is flipped in place, the row is redrawn, and the listener is told the new
            // state. For example, going from unchecked to checked passes true.
            checkedChild.setChecked(childRevert);
            notifyItemChanged(subPosition);

            if (listener != null) listener.onCheckedState(childRevert);
        }
    }
}
