/*
 * Binds one page's articles to rows with a title, an intro, a vice title and a play button that
 * drives the shared player reached through CustomMusicControl. Alongside the article list it keeps
 * mChapters, one chapter per article holding the MP3 URL and article id, rebuilt by
 * setAudioChapter in the constructor and in setData; a row finds its chapter at the same position.
 * Without app permission, only articles whose positionInList is below the free count from
 * AppInfoManager can play; other rows are greyed and their button is tagged as unplayable. A
 * button click pauses, resumes, starts a chapter already in the player's queue, or posts a
 * CATALOG_UPDATE_AUDIO_LIST event.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.NewspaperAudioEvent;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.List;

public class CatalogueItemViewFragmentAdapter extends BaseAdapter {


    int index1 = -1;
    int index2 = -1;
    LayoutInflater inflater;
    List<NewspaperArticleListBean> list;
    Context context;
    private CustomMusicControl mCmc;

    private boolean hasAppPermission;


    /*用于处理支付验证*/
    private FragmentManager fragmentManager;

    public static final int TYPE_NORMAL = 0;//目录列表

    private int mCatalogType = 0;

    /**
     * Value a caller can pass to setCatalogType; this class branches on neither constant and only
     * forwards the type in the update event.
     */
    public static final int TYPE_BOOKSHELF = 1;

//混播列表
    private List<ReadListResult.DataBean.ListBean.Chapter> mChapters;


    public CatalogueItemViewFragmentAdapter(Context ctx, FragmentManager fragmentManager, List<NewspaperArticleListBean> list, boolean hasAuth, CustomMusicControl customMusicControl) {
        inflater = LayoutInflater.from(ctx);
        this.list = list;
        this.fragmentManager = fragmentManager;
        this.hasAppPermission = hasAuth;
        this.context = ctx;
        this.mCmc = customMusicControl;
        setAudioChapter(list);
    }


    public void setCatalogType(int catalogType) {
        this.mCatalogType = catalogType;
    }

    public class ViewHolder {
        TextView palyTitleText, introTitle, viceTitle;
        ImageView palyCtrlBtn;
        View viewline;
    }

    /**
     * Builds one Chapter per article in the same order, copying the MP3 URL and article id, so
     * mChapters.get(i) pairs with list.get(i). On a null or empty list it returns without touching
     * mChapters, so the previous chapters, or null, remain.
     */
    private void setAudioChapter(List<NewspaperArticleListBean> newspaperAudioList) {
        if (newspaperAudioList != null && newspaperAudioList.size() > 0) {
            mChapters = new ArrayList<>();
            for (int i = 0; i < newspaperAudioList.size(); i++) {
                NewspaperArticleListBean newspaperArticleListBean = newspaperAudioList.get(i);
                ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                chapter.setHttp_file_name(newspaperArticleListBean.getMp3_http_file());
                chapter.setChapter_id(newspaperArticleListBean.getMagazine_article_id());
                mChapters.add(chapter);
            }
        }
    }

    /**
     * The chapters are rebuilt before notifying, so getView never pairs a new article with a
     * chapter from the old list.
     */
    public void setData(List<NewspaperArticleListBean> list) {
        this.list = list;
        setAudioChapter(list);
        notifyDataSetChanged();
    }

    /**
     * 刷新目录列表适配器监听
     */
    public void setOnUpdateAdapter(UpdateCatalogAdapterListener listener) {
        this.mOnUpdateCatalogAdapterListener = listener;

    }

    public UpdateCatalogAdapterListener mOnUpdateCatalogAdapterListener;

    public interface UpdateCatalogAdapterListener {
        void updateCatalogAdapter(int album_id);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_newspaper_catalogue_itemview_ftagment_list_item, parent, false);
            holder = new ViewHolder();
            holder.palyTitleText = view.findViewById(R.id.palyTitleText);
            holder.palyCtrlBtn = view.findViewById(R.id.palyCtrlBtn);
            holder.introTitle = view.findViewById(R.id.tv_intro_title);
            holder.viceTitle = view.findViewById(R.id.tv_vice_title);
            holder.viewline = view.findViewById(R.id.viewline);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NewspaperArticleListBean articleBean = list.get(position);
      /*检查是否有播放权限*/
        boolean hasPermission = true;

        /**
         * 非已购用户，限制可播放音频次数
         */
        if(!hasAppPermission){
            int playableAudioNum = AppInfoManager.getNewspaperFreeArticleNumber();
            // The bean's own positionInList is compared, not the adapter position. With a free
            // count of 3, items 0, 1 and 2 are playable and 3 onward are locked.
            if (articleBean.getPositionInList() < playableAudioNum) {
                hasPermission = true;
            } else {
                hasPermission = false;
            }
        }
        if (hasAppPermission) {
            hasPermission = true;
        }
        // The vice title is hidden when it is empty, null or the exact placeholder compared here;
        // its text is still set below, so a reused row never shows stale text.
        if (TextUtils.isEmpty(articleBean.getVicetitle()) || "无".equals(articleBean.getVicetitle())) {
            holder.viceTitle.setVisibility(View.GONE);
        } else {
            holder.viceTitle.setVisibility(View.VISIBLE);
        }
        holder.viceTitle.setText(Html.fromHtml(articleBean.getVicetitle() == null ? "" : articleBean.getVicetitle()));
        if (TextUtils.isEmpty(articleBean.getIntrotitle())) {
            holder.introTitle.setVisibility(View.GONE);
        } else {
            holder.introTitle.setVisibility(View.VISIBLE);
        }
        holder.introTitle.setText(Html.fromHtml(articleBean.getIntrotitle() == null ? "" : articleBean.getIntrotitle()));
        // Default colors are reset on every bind, since a recycled row may still carry the
        // highlight or the grey of another article.
        holder.introTitle.setTextColor(ContextCompat.getColor(context, R.color.article_text));
        holder.palyTitleText.setTextColor(ContextCompat.getColor(context, R.color.colorTitle1));
        holder.viceTitle.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
        /*判断权限显示原色文购买字色*/
        holder.palyTitleText.setText(Html.fromHtml(articleBean.getTitle()));
        // Only the string "1" shows the button; INVISIBLE rather than GONE keeps its space so rows
        // stay aligned.
        if ("1".equals(articleBean.getHas_audio())) {
            holder.palyCtrlBtn.setVisibility(View.VISIBLE);
        } else {
            holder.palyCtrlBtn.setVisibility(View.INVISIBLE);
        }
        if (hasPermission) {
            // A row is drawn as playing only when the player exists, is playing, and its current
            // URL equals this row's chapter URL, looked up by adapter position in mChapters.
            if (mCmc.getAudioControl() != null && mCmc.getAudioControl().audioIsPlaying() && mCmc.getAudioControl().getPlayUrl().equals(mChapters.get(position).getHttp_file_name())) {
                holder.palyTitleText.setTextColor(ContextCompat.getColor(context, R.color.colorTitle2));
                holder.viceTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTitle2));
                holder.palyCtrlBtn.setBackgroundResource(R.mipmap.catalogue_pause_icon_btn);
            } else {
                holder.palyTitleText.setTextColor(ContextCompat.getColor(context, R.color.colorTitle1));
                holder.viceTitle.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
                holder.palyCtrlBtn.setBackgroundResource(R.mipmap.catalogue_play_icon_btn);
            }
            // The flag is stored on the button under R.id.playable, and the click listener reads
            // it back from the clicked view.
            holder.palyCtrlBtn.setTag(R.id.playable, true);
        } else {
            // Locked rows turn the intro, title and vice title grey and always show the play icon.
            holder.introTitle.setTextColor(ContextCompat.getColor(context, R.color.grey));
            holder.palyTitleText.setTextColor(ContextCompat.getColor(context, R.color.grey));
            holder.viceTitle.setTextColor(ContextCompat.getColor(context, R.color.grey));
            holder.palyCtrlBtn.setBackgroundResource(R.mipmap.catalogue_play_icon_btn);
            holder.palyCtrlBtn.setTag(R.id.playable, false);

        }
        holder.palyCtrlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 先判断是否允许播放，才可播放。
                 */
                if (v.getTag(R.id.playable) != null && v.getTag(R.id.playable) instanceof Boolean
                        && !(Boolean) v.getTag(R.id.playable)) {
                    // A locked row goes to AppInfoManager's login and permission check and starts
                    // no playback.
                    AppInfoManager.judgeLoginAndPermission(fragmentManager, context);
                    return;
                }
                // When AppInfoManager's check for playing audio over mobile data returns false,
                // the click ends here.
                if (!AppInfoManager.audioHasPermissionPlayInMobileData(fragmentManager)) {
                    return;
                }
                if (mCmc != null) {
                    if (mCmc.getAudioControl() != null) {
                        // A matching URL means this row is the player's loaded track, so the click
                        // toggles between pause and resume.
                        if (mCmc.getAudioControl().getPlayUrl().equals(mChapters.get(position).getHttp_file_name())) {
                            if (mCmc.getAudioControl().audioIsPlaying()) {
                                mCmc.getAudioControl().audioPause();
                            } else {
                                mCmc.CustomViewControlStart(false);
                                // Resume continues from the saved play position when it is
                                // nonzero, else starts from the beginning; the current chapter's
                                // name is then passed to audioPlayName.
                                if (mCmc.getAudioControl().getPlayPosition() != 0) {
                                    mCmc.getAudioControl().audioStart(mCmc.getAudioControl().getPlayPosition());
                                } else {
                                    mCmc.getAudioControl().audioStart();
                                }
                                mCmc.audioPlayName(mCmc.getAudioControl().getCurrentPlayChapter().getChapter_name());
                            }
                        } else {
                            // Switching to another article needs a network connection; without one
                            // a short toast is shown and nothing else happens.
                            if (!NetworkUtils.isConnected()) {
                                ToastStaticUtils.showShortMessage("请检查网络连接");
                                return;
                            }
                            // Searches the player's queue for a chapter with this article's id and
                            // starts it by queue index; a match at index 4 calls audioStart(4).
                            boolean isExist = false;
                            List<ReadListResult.DataBean.ListBean.Chapter> cacheChapterInfo = mCmc.getAudioControl().getAudioInformation();
                            if (cacheChapterInfo != null && cacheChapterInfo.size() > 0) {
                                for (int i = 0; i < cacheChapterInfo.size(); i++) {
                                    if (mChapters.get(position).getChapter_id().equals(cacheChapterInfo.get(i).getChapter_id())) {
                                        mCmc.CustomViewControlStart(false);
                                        mCmc.getAudioControl().audioStart(i);
                                        isExist = true;
                                        break;
                                    }
                                }
                                // With no match, or a null or empty queue, an event with the
                                // article id and catalog type is posted instead, and this adapter
                                // starts nothing itself.
                                if (!isExist) {
                                    EventBusUtils.sendNewsAudioEvent(new NewspaperAudioEvent(EventBusUtils.CATALOG_UPDATE_AUDIO_LIST, mChapters.get(position).getChapter_id(), mCatalogType));
                                }
                            } else {
                                EventBusUtils.sendNewsAudioEvent(new NewspaperAudioEvent(EventBusUtils.CATALOG_UPDATE_AUDIO_LIST, mChapters.get(position).getChapter_id(), mCatalogType));
                            }

                        }
                    }
                }




            }
        });
        // The divider is hidden on the last row. Position 0 is forced visible afterwards, so a
        // one-row list still shows it. Other rows are set visible, so a recycled view never
        // keeps a hidden divider.
        if (position + 1 >= list.size()) {
            holder.viewline.setVisibility(View.INVISIBLE);
        } else {
            holder.viewline.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            holder.viewline.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
