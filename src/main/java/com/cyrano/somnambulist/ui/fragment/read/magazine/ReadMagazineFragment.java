/*
 * Magazine tab of the read screen: a vertical list whose rows are DataBean entries, each row type
 * choosing its own layout. The presenter is created in lazyLoadData, and attaching it starts the
 * load; rows come back through updateView or updateCacheView, and each result ends the parent's
 * refresh. Scrolling, and ReadFragment's calls into this fragment, keep the parent's toolbar in
 * step with whether the header row is at the top. play() records the chosen magazine in the
 * presenter and asks for its chapters. playMusic hands chapters to MainActivity.cmc's player, and
 * the fragment then registers as prev/next listener so onPlayNext can fetch further chapters.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.read.magazine.list.MagazineListActivity;
import com.cyrano.somnambulist.ui.activity.read.magazine.list.MagazineListContract;
import com.cyrano.somnambulist.ui.fragment.ReadFragment;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.GlideImageLoader;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ViewUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读 - 杂志: the ad banner, the magazine classes four to a row and the recommended blocks. A class
 * or "more" opens its magazine list, a magazine its introduction, and a play icon reads the
 * magazine's articles aloud in the player bar.
 */
public class ReadMagazineFragment extends BaseFragment implements ReadMagazineContract.View,
        AudioPlayService.OnPlayPrevNextClickListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private ReadMagazineContract.Presenter mPresenter;
    private RowsAdapter mAdapter;
    /**
     * Shared with the adapter by reference; updateView refills it in place, so the adapter needs
     * no new list.
     */
    private final List<ReadListResult.DataBean> mList = new ArrayList<>();
    /**
     * The magazine last handed to the player; onPlayNext compares its loaded chapters with its
     * chapter count.
     */
    private ReadListResult.DataBean.ListBean mPlaying;

    public static ReadMagazineFragment newInstance() {
        return new ReadMagazineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void initData() {
        // The adapter wraps mList from the start, so later changes need only a notify call.
        mAdapter = new RowsAdapter(mList);
    }

    @Override
    protected void initView() {
        recyclerView = getView().findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Acts only while ReadFragment's pager is on item 1; the header row at the top
                // shows the text toolbar, any other top row the indicator toolbar.
                if (getParentFragment() instanceof ReadFragment
                        && ((ReadFragment) getParentFragment()).viewPager.getCurrentItem() == 1) {
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        ((ReadFragment) getParentFragment()).showTextToolbar();
                    } else {
                        ((ReadFragment) getParentFragment()).showIndicatorToolbar();
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // attaching starts the load
        mPresenter = new ReadMagazinePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when lazyLoadData never ran, so there is nothing to detach.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showMessage(String message) {
        // Every reply, including errors, ends the parent's refresh spinner; an empty message does
        // only that.
        refreshComplete();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void updateView(List<ReadListResult.DataBean> data) {
        refreshComplete();
        mList.clear();
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCacheView(List<ReadListResult.DataBean> data) {
        refreshComplete();
        // the cache only fills an empty screen
        if (mList.isEmpty()) {
            updateView(data);
        }
    }

    private void refreshComplete() {
        if (getParentFragment() instanceof ReadFragment) {
            ((ReadFragment) getParentFragment()).refreshComplete();
        }
    }

    @Override
    public void playMusic(ReadListResult.DataBean.ListBean singleBean, List<ReadListResult.DataBean.ListBean.Chapter> audios,
                          int page, boolean startPlay) {
        // Without a player control or any chapters, nothing is played and no listener is set.
        if (MainActivity.cmc == null || MainActivity.cmc.getAudioControl() == null || singleBean.getChapter_list() == null
                || singleBean.getChapter_list().isEmpty()) {
            return;
        }
        // Identifies the magazine to the player as latest id and title, e.g. "12-Spring"; it is
        // checked against the book the service holds.
        String bookId = singleBean.getLastest_id() + "-" + singleBean.getTitle();
        if (!startPlay && bookId.equals(AudioPlayService.getBookId())) {
            // the next page of the magazine that is playing
            MainActivity.cmc.getAudioControl().getAudioInformation().addAll(audios);
            // The new chapters are appended and playback starts one past the current one, e.g. at
            // position 19 of 20 it starts at 20, the first appended chapter.
            MainActivity.cmc.getAudioControl().audioStart(MainActivity.cmc.getAudioControl().getPlayPosition() + 1);
        } else {
            // A different magazine, or startPlay true even for the same one, replaces the player's
            // whole list with this magazine's chapters.
            MainActivity.cmc.setUrl(bookId, singleBean.getChapter_list(), null);
        }
        mPlaying = singleBean;
        MainActivity.cmc.CustomViewControlStart();
        // Registered after each playMusic, so player prev/next presses come to onPlayNext and
        // onPlayPrev.
        MainActivity.cmc.setOnPlayPrevNextClickListener(this);
    }

    private void play(int row, int index, boolean startPlay) {
        // row and index are positions in mList and in that row's list; playFirstMagazine checks
        // them before calling, and the grid passes its own positions.
        ReadListResult.DataBean.ListBean bean = mList.get(row).getList().get(index);
        // Only has_audio == 1 plays; any other value just shows a toast.
        if (bean.getHas_audio() != 1) {
            ToastUtils.showShort("当前期刊暂无音频");
            return;
        }
        // Position and sub-position are stored in the presenter before the chapter request and the
        // history record are issued.
        mPresenter.setPosition(row, bean);
        mPresenter.setSubPosition(index);
        mPresenter.getNextChapter(bean, startPlay);
        mPresenter.saveHistoryRecord(bean.getLastest_id());
    }

    /** ReadFragment's play icon: the first magazine of the first recommended block. */
    public void playFirstMagazine() {
        int row = mPresenter == null ? -1 : mPresenter.getContentStartIndex();
        // Does nothing until the presenter exists and the content row it names is in mList with at
        // least one magazine.
        if (row < 0 || row >= mList.size() || mList.get(row).getList() == null || mList.get(row).getList().isEmpty()) {
            return;
        }
        play(row, 0, true);
    }

    @Override
    public void onPlayNext() {
        // More remain when the chapter count exceeds the loaded chapters, e.g. 30 against 20
        // loaded fetches more, while 20 of 20 shows the finished toast.
        if (mPlaying != null && mPlaying.getChapter_list() != null && mPlaying.getChapter_count() > mPlaying.getChapter_list().size()) {
            mPresenter.getNextChapter(mPlaying, false);
        } else {
            ToastUtils.showShort("当前期刊文章音频播放完毕");
        }
    }

    @Override
    public void onPlayPrev() {
        // Going back is never fetched; the previous-button press only shows this toast.
        ToastUtils.showShort("已到当前期刊第一篇文章");
    }

    /** Playing audio is checked against the reader's permission (free chapters). */
    public void audioStateChange(String state) {
        // Only the "playStart" state triggers the permission check, and only while attached to an
        // activity.
        if ("playStart".equals(state) && getActivity() != null) {
            AppInfoManager.setAudioPermission(MainActivity.cmc, getActivity());
        }
    }

    public void showIndicatorToolbar() {
        // Scrolls past the header only when it is at the top and a second row exists to scroll to.
        if (mLayoutManager != null && mLayoutManager.findFirstVisibleItemPosition() == 0 && mList.size() > 1) {
            recyclerView.scrollToPosition(1);
        }
    }

    public void showTextToolbar() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Before lazyLoadData there is no presenter, so the call does nothing.
     */
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    private void openList(String title, String categoryId, int source) {
        // MagazineListActivity receives these three extras under the keys title, categoryId and
        // source.
        startActivity(new Intent(getActivity(), MagazineListActivity.class)
                .putExtra("title", title).putExtra("categoryId", categoryId).putExtra("source", source));
    }

    /** Rows by category: 1 ad banner, 2 classes, 3 and 4 recommended blocks. */
    private class RowsAdapter extends BaseMultiItemQuickAdapter<ReadListResult.DataBean, BaseViewHolder> {

        RowsAdapter(List<ReadListResult.DataBean> data) {
            super(data);
            addItemType(ReadMagazineContract.ITEM_TYPE_IMAGE, R.layout.layout_news_head);
            addItemType(ReadMagazineContract.ITEM_TYPE_CATEGORY, R.layout.item_read_class_row);
            addItemType(ReadMagazineContract.ITEM_TYPE_LIST1, R.layout.item_read_block);
            addItemType(ReadMagazineContract.ITEM_TYPE_LIST2, R.layout.item_read_block);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadListResult.DataBean item) {
            // The adapter position is taken at bind time and captured by the play-icon listener
            // below as the row passed to play().
            int row = helper.getAdapterPosition();
            // A null list is handled as empty, so each branch can iterate and size-check it.
            List<ReadListResult.DataBean.ListBean> list = item.getList() == null ? new ArrayList<>() : item.getList();
            switch (helper.getItemViewType()) {
                case ReadMagazineContract.ITEM_TYPE_IMAGE: {
                    Banner banner = helper.getView(R.id.news_banner);
                    List<Object> images = new ArrayList<>();
                    for (ReadListResult.DataBean.ListBean bean : list) {
                        images.add(bean.getImage());
                    }
                    // The label shows the first ad's name, or nothing when there are no ads.
                    helper.setText(R.id.tv_ad_name, list.isEmpty() ? "" : StringUtils.securityStr(list.get(0).getName()));
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.setOnBannerListener(position -> {
                        // Clicks past the list or on an ad without an id are ignored.
                        if (position < list.size() && list.get(position).getId() != null) {
                            ViewUtil.bannerAdItemClick(getActivity(), BeanConvertUtils.listBean2AppAdListBean(list.get(position)));
                        }
                    });
                    banner.start();
                    break;
                }
                case ReadMagazineContract.ITEM_TYPE_CATEGORY: {
                    // Four fixed slots: with three classes, slot 3 becomes INVISIBLE, which keeps
                    // its space so the row layout does not shift.
                    int[] ids = {R.id.tv_class_0, R.id.tv_class_1, R.id.tv_class_2, R.id.tv_class_3};
                    for (int i = 0; i < ids.length; i++) {
                        TextView tv = helper.getView(ids[i]);
                        if (i < list.size()) {
                            ReadListResult.DataBean.ListBean bean = list.get(i);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText(bean.getTitle());
                            tv.setTextColor(bean.getTextColor());
                            tv.setOnClickListener(v -> openList(bean.getTitle(), bean.getId(), MagazineListContract.SOURCE_CLASS));
                        } else {
                            tv.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                }
                // Handles both recommended block types and any other type not matched above.
                default: {
                    helper.setText(R.id.tv_title, StringUtils.securityStr(item.getTitle()));
                    // The block's "more" view opens the list for the block's own category id.
                    helper.getView(R.id.tv_view).setOnClickListener(v ->
                            openList(item.getTitle(), item.getCategoryId(), MagazineListContract.SOURCE_CLASS));
                    RecyclerView grid = helper.getView(R.id.recycler_view);
                    // Four magazines per row in each block.
                    grid.setLayoutManager(new GridLayoutManager(mContext, 4));
                    BaseQuickAdapter<ReadListResult.DataBean.ListBean, BaseViewHolder> items =
                            new BaseQuickAdapter<ReadListResult.DataBean.ListBean, BaseViewHolder>(R.layout.item_magazine_list, list) {
                                @Override
                                protected void convert(BaseViewHolder holder, ReadListResult.DataBean.ListBean bean) {
                                    holder.setText(R.id.tv_title, StringUtils.securityStr(bean.getTitle()));
                                    holder.setText(R.id.tv_name, StringUtils.securityStr(bean.getName()));
                                    ImageLoadUtil.loadRound(bean.getImage(), holder.getView(R.id.image));
                                    ((ImageView) holder.getView(R.id.img_play)).setImageResource(R.drawable.icon_book_paly);
                                    // The play icon shows only for magazines with has_audio == 1.
                                    holder.setVisible(R.id.img_play, bean.getHas_audio() == 1);
                                    // Clicks on the icon reach the child-click listener below
                                    // instead of the item-click listener.
                                    holder.addOnClickListener(R.id.img_play);
                                }
                            };
                    // Tapping a magazine opens its introduction dialog keyed by the latest id.
                    items.setOnItemClickListener((adapter, view, position) ->
                            MagazineIntroduceFragment.newInstance(list.get(position).getLastest_id())
                                    .show(getChildFragmentManager(), "MagazineIntroduce"));
                    // The icon plays that magazine at once, in the row captured at bind time.
                    items.setOnItemChildClickListener((adapter, view, position) -> play(row, position, true));
                    grid.setAdapter(items);
                    break;
                }
            }
        }
    }
}
