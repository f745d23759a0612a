/*
 * Lists audio-book search results using the paging and display of SearchResultFragment. search
 * forwards the keyword and page to SearchListenBookPresenter, whose updateListenBooks callback
 * passes the page to update. Each row shows the item name, the broadcaster and a chapter count.
 * Tapping a row shows AudioIntroduceFragment for that audio book. The presenter is attached in
 * initData and detached in onDestroyView.
 */
package com.cyrano.somnambulist.ui.fragment.search;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.bean.SearchAudioResultBean;
import com.cyrano.somnambulist.mvp.contract.search.SearchListenBookContract;
import com.cyrano.somnambulist.mvp.presenter.search.SearchListenBookPresenter;
import com.cyrano.somnambulist.ui.fragment.read.audio.list.AudioIntroduceFragment;

import java.util.List;

/**
 * 搜索-听书: a tapped audio book opens its details (AudioIntroduceFragment) by its id, as an audio ad
 * does.
 */
public class SearchListenBookFragment extends SearchResultFragment<SearchAudioResultBean.AudioListBean>
        implements SearchListenBookContract.View {

    private final SearchListenBookPresenter presenter = new SearchListenBookPresenter();

    public static SearchListenBookFragment newInstance(String keyword) {
        return withKeyword(new SearchListenBookFragment(), keyword);
    }

    @Override
    protected void initData() {
        super.initData();
        // Attaching after super.initData means the keyword is already read from the arguments when
        // results start to arrive.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the superclass destroys the view, so no late result
        // reaches views that are being torn down.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected void search(String keyword, int page) {
        presenter.searchListenBookByKeyword(keyword, page);
    }

    @Override
    protected String[] row(SearchAudioResultBean.AudioListBean item) {
        // The third cell is search_audio_chapters formatted with the chapter count.
        return new String[] {item.getItem_name(), item.getBroadcaster(), getString(R.string.search_audio_chapters, item.getChapter_num())};
    }

    @Override
    protected void open(SearchAudioResultBean.AudioListBean item) {
        // The details fragment receives a ListBean that carries only the item's id and name.
        ReadListResult.DataBean.ListBean audio = new ReadListResult.DataBean.ListBean();
        audio.setId(item.getItem_id());
        audio.setName(item.getItem_name());
        AudioIntroduceFragment.newInstance(audio).show(getChildFragmentManager(), AudioIntroduceFragment.class.getName());
    }

    @Override
    protected int countFormat() {
        return R.string.search_audio_result;
    }

    @Override
    public void updateListenBooks(List<SearchAudioResultBean.AudioListBean> audioList, PageInfo pageInfo) {
        update(audioList, pageInfo);
    }
}
