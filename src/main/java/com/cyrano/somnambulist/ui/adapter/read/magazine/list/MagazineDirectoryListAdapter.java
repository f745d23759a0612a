/*
 * Shows a magazine's table of contents as sections, each row holding a heading and a nested list
 * of articles drawn by a private child adapter. A child adapter is made for each bound row and
 * kept in mChildAdapterList by row position; it sends taps on an article's title or play icon back
 * to this adapter's onClick through position and subposition view tags. One of two host fragments
 * is set per constructor, an introduce screen or a directory dialog. Play taps toggle or start
 * audio through that host, and title taps open the article, gated by a free-article count or a
 * login and permission check. getRealPosition turns a section and article pair into one running
 * index, and destroy detaches the child adapters from this one.
 */
package com.cyrano.somnambulist.ui.adapter.read.magazine.list;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleActivity;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleFragment;
import com.cyrano.somnambulist.ui.fragment.read.magazine.details.MagazineDirectoryDialogFragment;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;
import com.cyrano.somnambulist.utils.StringUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.Map;

/**
 * @desc  期刊目录适配器
 */
public class MagazineDirectoryListAdapter extends BaseQuickAdapter<MagazineArticleListResult.ArticleCatalogBean, BaseViewHolder> implements View.OnClickListener{
    /**
     * Host when built from the introduce screen; each constructor sets only one of the two host
     * fields, and later code checks this one first.
     */
    private MagazineIntroduceFragment mMagazineIntroduceFragment = null;
    private MagazineDirectoryDialogFragment mMagazineDirectoryDialogFragment = null;
    /**
     * Section row and article index last marked as playing, set from outside through
     * setLastPlayPosition; -1 means not known.
     */
    private int mLastPlayPosition = -1;
    private int mLastPlaySubPosition = -1;
    /**
     * Child adapters keyed by the outer row position they were bound at; destroy sets this to
     * null, so every use checks for null first.
     */
    private Map<Integer, MagazineArticleListAdapter> mChildAdapterList = new ArrayMap<>();

    public MagazineDirectoryListAdapter(@Nullable List<MagazineArticleListResult.ArticleCatalogBean> data, MagazineDirectoryDialogFragment dialogFragment) {
        super(R.layout.item_textview_recyclerview, data);
        mMagazineDirectoryDialogFragment = dialogFragment;
    }

    public MagazineDirectoryListAdapter(@Nullable List<MagazineArticleListResult.ArticleCatalogBean> data, MagazineIntroduceFragment mMagazineIntroduceFragment) {
        super(R.layout.item_textview_recyclerview, data);
        this.mMagazineIntroduceFragment = mMagazineIntroduceFragment;
    }

    /**
     * Releases both host references and destroys each child adapter so none of them calls back
     * into this adapter; the map is nulled only if it held entries.
     */
    public void destroy(){
        mMagazineIntroduceFragment = null;
        mMagazineDirectoryDialogFragment = null;
        if(mChildAdapterList != null && !mChildAdapterList.isEmpty()){
            for (MagazineArticleListAdapter magazineArticleListAdapter : mChildAdapterList.values()) {
                magazineArticleListAdapter.destroy();
            }
            mChildAdapterList.clear();
            mChildAdapterList = null;
        }
    }

    /**
     * Clears the play flag. If either stored index is -1, every article in every section is
     * cleared and the whole list is redrawn; otherwise only the stored article is cleared and only
     * its section row is redrawn.
     */
    public void stopLastPlayPosition() {
        if(-1 == mLastPlayPosition || -1 == mLastPlaySubPosition){
            if(getData() == null || getData().isEmpty()){
                return;
            }
            for (MagazineArticleListResult.ArticleCatalogBean articleCatalogBeans : this.getData()) {
                if(articleCatalogBeans == null || articleCatalogBeans.getArticle_info() == null || articleCatalogBeans.getArticle_info().isEmpty()){
                    continue;
                }
                for (MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfoBean : articleCatalogBeans.getArticle_info()) {
                    articleInfoBean.setPlay(false);
                }
            }
            notifyDataSetChanged();
            return;
        }
        try{
            // Stored indexes that no longer fit the data throw IndexOutOfBoundsException, which is
            // ignored, so nothing is changed or redrawn.
            MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfoBean = this.getData().get(mLastPlayPosition).getArticle_info().get(mLastPlaySubPosition);
            articleInfoBean.setPlay(false);
            notifyItemChanged(mLastPlayPosition);
        }catch (IndexOutOfBoundsException e){
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Only records the pair for the next stopLastPlayPosition call; nothing is redrawn here.
     */
    public void setLastPlayPosition(int mLastPlayPosition, int mLastPlaySubPosition) {
        this.mLastPlayPosition = mLastPlayPosition;
        this.mLastPlaySubPosition = mLastPlaySubPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagazineArticleListResult.ArticleCatalogBean item) {
        // A section without a name hides the heading and shows the top spacer view instead, so
        // headless sections still stay apart.
        if(TextUtils.isEmpty(item.getClass_name())){
            helper.getView(R.id.tv_catalog).setVisibility(View.GONE);
            helper.getView(R.id.view_top).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_catalog).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_top).setVisibility(View.GONE);
        }
        ((TextView)helper.getView(R.id.tv_catalog)).setText(StringUtils.securityStr(item.getClass_name()));

        // The nested list is set up on every bind because the row view may have been used for
        // another section; nested scrolling is off so the outer list does the scrolling.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Existing dividers are removed before one is added, so a reused row does not gain a
        // second divider; a failure here is only logged.
        try {
            for(int i = 0; i < recyclerView.getItemDecorationCount(); i++){
                recyclerView.removeItemDecorationAt(i);
            }
        }catch (Throwable throwable){
            LogUtils.e(throwable.getMessage());
        }
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(recyclerView.getContext());
        recyclerView.addItemDecoration(builder.marginResId(R.dimen.dp_2, R.dimen.dp_2).color(Color.parseColor("#e6e6e6")).size(1).build());
        recyclerView.setHasFixedSize(true);

        // A section with no articles returns before a child adapter is made, so no entry is stored
        // for this position.
        if(item.getArticle_info() == null || 0 == item.getArticle_info().size()){
            return;
        }
        // Any earlier child adapter for this position is destroyed and dropped first, which keeps
        // at most one live child per row position.
        if(mChildAdapterList != null && mChildAdapterList.get(helper.getAdapterPosition()) != null){
            mChildAdapterList.get(helper.getAdapterPosition()).destroy();
            mChildAdapterList.remove(helper.getAdapterPosition());
        }
        // The child gets this row's position, which it writes into every item's position tag, and
        // this adapter, which it uses for flat-index lookups.
        MagazineArticleListAdapter magazineArticleListAdapter = new MagazineArticleListAdapter(this, item.getArticle_info(), helper.getAdapterPosition());
        magazineArticleListAdapter.setOnClickListener(this);
        magazineArticleListAdapter.bindToRecyclerView(recyclerView);
        if(mChildAdapterList != null){
            mChildAdapterList.put(helper.getAdapterPosition(), magazineArticleListAdapter);
        }
        return;
    }

    @Override
    public void onClick(View v) {
        // Both tags are written by the child adapter's convert; the check below drops taps whose
        // section or article index no longer fits the current data.
        int position = (int) v.getTag(R.id.position);
        int subPosition = (int) v.getTag(R.id.subposition);
        if(this.getData() == null
                || position >= this.getData().size()
                || this.getData().get(position) == null
                || this.getData().get(position).getArticle_info() == null
                || subPosition >= this.getData().get(position).getArticle_info().size()){
            return;
        }

        switch (v.getId()) {
            case R.id.image:
                // A false playable tag means the article is neither playing nor allowed (no
                // permission and past the free count), so the host's login and permission prompt
                // is shown instead of audio.
                boolean playable = (boolean)v.getTag(R.id.playable);
                if (!playable) {
                    if(this.mMagazineIntroduceFragment != null) {
                        AppInfoManager.judgeLoginAndPermission(this.mMagazineIntroduceFragment.getFragmentManager(), this.mMagazineIntroduceFragment.getContext());
                    }else if(this.mMagazineDirectoryDialogFragment != null) {
                        AppInfoManager.judgeLoginAndPermission(this.mMagazineDirectoryDialogFragment.getFragmentManager(), this.mMagazineDirectoryDialogFragment.getContext());
                    }
                    return;
                } else {
                    try{
                        // Articles without an audio URL do nothing. If the URL equals the player's
                        // current URL, the tap pauses or resumes; resuming and starting new audio
                        // both need a fragment manager and a passed mobile-data check.
                        if(!TextUtils.isEmpty(this.getData().get(position).getArticle_info().get(subPosition).getMp3_http_file())){
                            if(this.mMagazineIntroduceFragment != null){
                                if (TextUtils.equals(this.getData().get(position).getArticle_info().get(subPosition).getMp3_http_file(), this.mMagazineIntroduceFragment.mMusicControl.getAudioControl().getPlayUrl())) {
                                    if (this.mMagazineIntroduceFragment.mMusicControl.getAudioControl().audioIsPlaying()) {
                                        this.mMagazineIntroduceFragment.mMusicControl.getAudioControl().audioPause();
                                    } else {
                                        if(this.mMagazineIntroduceFragment.getFragmentManager() != null && AppInfoManager.audioHasPermissionPlayInMobileData(this.mMagazineIntroduceFragment.getFragmentManager())) {
                                            this.mMagazineIntroduceFragment.showMusicControl();
                                            this.mMagazineIntroduceFragment.mMusicControl.getAudioControl().audioStart();
                                        }
                                    }
                                }else{
                                    if(this.mMagazineIntroduceFragment.getFragmentManager() != null && AppInfoManager.audioHasPermissionPlayInMobileData(this.mMagazineIntroduceFragment.getFragmentManager())) {
                                        // The host gets the section and article indexes and starts
                                        // that article's audio itself.
                                        this.mMagazineIntroduceFragment.playMusic(position, subPosition);
                                    }
                                }
                            }else if(this.mMagazineDirectoryDialogFragment != null) {
                                if (TextUtils.equals(this.getData().get(position).getArticle_info().get(subPosition).getMp3_http_file(), this.mMagazineDirectoryDialogFragment.musicControl.getAudioControl().getPlayUrl())) {
                                    if (this.mMagazineDirectoryDialogFragment.musicControl.getAudioControl().audioIsPlaying()) {
                                        this.mMagazineDirectoryDialogFragment.musicControl.getAudioControl().audioPause();
                                    } else {
                                        if(this.mMagazineDirectoryDialogFragment.getFragmentManager() != null && AppInfoManager.audioHasPermissionPlayInMobileData(this.mMagazineDirectoryDialogFragment.getFragmentManager())) {
                                            if(this.mMagazineDirectoryDialogFragment.musicControl != null){
                                                this.mMagazineDirectoryDialogFragment.showMusicControl();
                                            }
                                            this.mMagazineDirectoryDialogFragment.musicControl.getAudioControl().audioStart();
                                        }
                                    }
                                }else{
                                    if(this.mMagazineDirectoryDialogFragment.getFragmentManager() != null && AppInfoManager.audioHasPermissionPlayInMobileData(this.mMagazineDirectoryDialogFragment.getFragmentManager())) {
                                        this.mMagazineDirectoryDialogFragment.playMusic(position, subPosition);
                                    }
                                }
                            }
                        }
                    }catch (NumberFormatException e){
                        // Number format and null pointer failures from the host's audio code are
                        // only logged, and the tap is ignored.
                        com.blankj.utilcode.util.LogUtils.e(e.getMessage());
                    }catch (NullPointerException e){
                        com.blankj.utilcode.util.LogUtils.e(e.getMessage());
                    }
                }
                break;

            case R.id.tv_title:
                // The article can only be switched in place when the dialog sits inside a
                // MagazineArticleFragment; in every other case, including the introduce host, a
                // new article activity is started.
                if(this.mMagazineDirectoryDialogFragment == null
                        || this.mMagazineDirectoryDialogFragment.getParentFragment() == null
                        || !(this.mMagazineDirectoryDialogFragment.getParentFragment() instanceof MagazineArticleFragment)){
                    goMagazineArticleActivity(position, subPosition);
                    return;
                }
                MagazineArticleFragment magazineArticleFragment = (MagazineArticleFragment)this.mMagazineDirectoryDialogFragment.getParentFragment();
                int realPosition = getRealPosition(position, subPosition);
                // Example: with a free count of 3, realPosition 2 switches without a prompt, while
                // realPosition 3 switches only if judgeLoginAndPermission returns true. After a
                // switch the dialog's music control is destroyed.
                if(AppInfoManager.getMagazineFreeArticleNumber() > realPosition
                        || AppInfoManager.judgeLoginAndPermission(this.mMagazineDirectoryDialogFragment.getFragmentManager(), this.mMagazineDirectoryDialogFragment.getActivity())){
                    magazineArticleFragment.switchFragment(position, subPosition);
                    this.mMagazineDirectoryDialogFragment.destroyMusicControl();
                }
                break;
        }
    }

    /**
     * Recomputes each child's permission flag, for example after a login, and redraws it so grey
     * rows and playable tags follow the new state.
     */
    public void resetHasAppPermission() {
        if(mChildAdapterList != null && !mChildAdapterList.isEmpty()) {
            for (MagazineArticleListAdapter magazineArticleListAdapter : mChildAdapterList.values()) {
                magazineArticleListAdapter.resetHasAppPermission();
                magazineArticleListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the magazine details from whichever host exists, then passes them with the full
     * catalog and the tapped indexes to the article activity.
     */
    private void goMagazineArticleActivity(int position, int subPosition) {
        int realPosition = getRealPosition(position, subPosition);
        // -1 comes back only for negative indexes.
        if(-1 == realPosition){
            return;
        }
        // The introduce host is preferred; the dialog host is used only when it is absent.
        Fragment fragment = this.mMagazineIntroduceFragment;
        if(fragment == null){
            fragment = this.mMagazineDirectoryDialogFragment;
            if(fragment == null){
                fragment = null;
            }
        }
        if(fragment == null){
            return;
        }
        // Same gate as the in-place switch: free by flat index, or allowed after the check, which
        // here uses the host's child fragment manager.
        if(AppInfoManager.getMagazineFreeArticleNumber() > realPosition
                || AppInfoManager.judgeLoginAndPermission(fragment.getChildFragmentManager(), fragment.getActivity())) {
            //免费或者有权限
            MagazineDetailsResult.DataBean dataBean = new MagazineDetailsResult.DataBean();
            if(mMagazineIntroduceFragment != null){
                dataBean.setItem_id(this.mMagazineIntroduceFragment.getArguments().getString("itemId"));
                // Magazine id and last update date are copied only when the presenter exists and
                // has a non-empty magazine id; name, title and volume come from the screen's text
                // views.
                if(this.mMagazineIntroduceFragment.mPresenter != null && !TextUtils.isEmpty(this.mMagazineIntroduceFragment.mPresenter.getMagazineId())){
                    dataBean.setMagazine_id(this.mMagazineIntroduceFragment.mPresenter.getMagazineId());
                    if(this.mMagazineIntroduceFragment.mPresenter.getMagazineDetails() != null){
                        dataBean.setLast_update_date(this.mMagazineIntroduceFragment.mPresenter.getMagazineDetails().getLast_update_date());
                    }
                }
                dataBean.setItem_name(this.mMagazineIntroduceFragment.tvName.getText().toString().trim());
                dataBean.setTitle(this.mMagazineIntroduceFragment.tvName.getText().toString().trim());
                dataBean.setVolume(this.mMagazineIntroduceFragment.tvName01.getText().toString().trim());
            }else if(mMagazineDirectoryDialogFragment != null){
                // The dialog host takes every field from its arguments instead of from views.
                dataBean.setItem_id(this.mMagazineDirectoryDialogFragment.getArguments().getString("itemId"));
                dataBean.setMagazine_id(this.mMagazineDirectoryDialogFragment.getArguments().getString("magazineId"));
                dataBean.setItem_name(this.mMagazineDirectoryDialogFragment.getArguments().getString("title"));
                dataBean.setTitle(this.mMagazineDirectoryDialogFragment.getArguments().getString("title"));
                dataBean.setVolume(this.mMagazineDirectoryDialogFragment.getArguments().getString("volume"));
                dataBean.setLast_update_date(this.mMagazineDirectoryDialogFragment.getArguments().getString("publishTime"));
            }
            dataBean.setArticleCatalogBeans(getData());
            mContext.startActivity(new Intent(mContext, MagazineArticleActivity.class)
                    .putExtra("data", dataBean)
                    .putExtra("position", position)
                    .putExtra("subposition", subPosition)
            );
        }
    }

    /**
     * Returns the zero-based index of an article across all sections. It starts at -1, adds the
     * size of each earlier section, then adds subPosition + 1. Example: section sizes 3 and 2,
     * position 1, subPosition 0 gives -1 + 3 = 2, then 2 + 1 = 3, the fourth article overall. A
     * missing section or one without an article list adds nothing; the error is printed.
     */
    private int getRealPosition(int position, int subPosition) {
        if (position < 0 || subPosition < 0) {
            return -1;
        }
        int realPosition = -1;
        for(int i = 0; i < position; i++){
            try{
                realPosition += getData().get(i).getArticle_info().size();
            }catch (IndexOutOfBoundsException | NullPointerException e){
                e.printStackTrace();
            }
        }
        int countInSection = subPosition + 1;
        realPosition += countInSection;
        return realPosition;
    }

    /**
     * Draws one section's articles; it handles no taps itself and hands each title or icon tap to
     * the listener it was given.
     */
    private static class MagazineArticleListAdapter extends BaseQuickAdapter<MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean, BaseViewHolder> {
        private int mPosition = 0;
        private MagazineDirectoryListAdapter mParentAdapter = null;
        private View.OnClickListener mOnClickListener = null;
        /**
         * Permission snapshot taken when the child is built: a non-empty user id and
         * hasPermisssion both true; it changes only through resetHasAppPermission.
         */
        private boolean mHasPermission = !TextUtils.isEmpty(AppInfoManager.getUserId()) && AppInfoManager.hasPermisssion();

        public MagazineArticleListAdapter(MagazineDirectoryListAdapter adapter, @Nullable List<MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean> data, int position) {
            super(R.layout.item_magazine_article_list, data);
            this.mParentAdapter = adapter;
            this.mPosition = position;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.mOnClickListener = listener;
        }

        /**
         * Drops the listener and parent references so this child no longer reaches the outer
         * adapter.
         */
        public void destroy(){
            mOnClickListener = null;
            mParentAdapter = null;
        }

        public void resetHasAppPermission(){
            mHasPermission = !TextUtils.isEmpty(AppInfoManager.getUserId()) && AppInfoManager.hasPermisssion();
        }

        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item   The item that needs to be displayed.
         */
        @Override
        protected void convert(BaseViewHolder helper, MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean item) {
            TextView tv = helper.getView(R.id.tv_title);
            ImageView iv = helper.getView(R.id.image);
            tv.setText(StringUtils.securityStr(item.getTitle()));

            // The parent's onClick reads these tags; the section index is fixed per child, and the
            // article index is this holder's adapter position.
            tv.setTag(R.id.position, mPosition);
            tv.setTag(R.id.subposition, helper.getAdapterPosition());
            iv.setTag(R.id.position, mPosition);
            iv.setTag(R.id.subposition, helper.getAdapterPosition());

            // The play icon is hidden for articles without an audio URL.
            if(TextUtils.isEmpty(item.getMp3_http_file())){
                iv.setVisibility(View.GONE);
            }else{
                iv.setVisibility(View.VISIBLE);
            }

            iv.setImageResource(item.isPlay() ? R.drawable.icon_video_pause : R.drawable.icon_video);
            // A playing article is red and playable. An article is normal and playable with
            // permission or while its flat index is below the free count, and grey and not
            // playable otherwise. Example: with a free count of 2 and no permission, flat index 1
            // is playable and flat index 2 is grey.
            if(item.isPlay()){
                tv.setTextColor(Color.parseColor("#FC5555"));//已经在播放
                iv.setTag(R.id.playable, true);
            }else if(mHasPermission || this.mParentAdapter.getRealPosition(mPosition, helper.getAdapterPosition()) < AppInfoManager.getMagazineFreeArticleNumber()) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_333));
                iv.setTag(R.id.playable, true);
            }else{
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.grey));//置灰
                iv.setTag(R.id.playable, false);
            }

            // Listeners are attached only when one was set; without it, taps on the row do
            // nothing.
            if (mOnClickListener != null) {
                iv.setOnClickListener(mOnClickListener);
                tv.setOnClickListener(mOnClickListener);
            }
        }
    }
}
