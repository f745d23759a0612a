/*
 * Lists magazine search results using the paging and display of SearchResultFragment. search
 * forwards the keyword and page to SearchMagazinePresenter, whose updateMagazines callback passes
 * the page to update. Each row shows the magazine name, its description and its latest volume.
 * Tapping a row shows MagazineIntroduceFragment for the latest issue's id. The presenter is
 * attached in initData and detached in onDestroyView.
 */
package com.cyrano.somnambulist.ui.fragment.search;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.SearchMagazineResultBean;
import com.cyrano.somnambulist.mvp.contract.search.SearchMagazineContract;
import com.cyrano.somnambulist.mvp.presenter.search.SearchMagazinePresenter;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;

import java.util.List;

/**
 * 搜索-期刊: a tapped magazine opens its newest issue (MagazineIntroduceFragment), as the magazine
 * lists do.
 */
public class SearchMagazineFragment extends SearchResultFragment<SearchMagazineResultBean.MagazineListBean>
        implements SearchMagazineContract.View {

    private final SearchMagazinePresenter presenter = new SearchMagazinePresenter();

    public static SearchMagazineFragment newInstance(String keyword) {
        return withKeyword(new SearchMagazineFragment(), keyword);
    }

    @Override
    protected void initData() {
        super.initData();
        // Attaching after super.initData ensures the keyword is set before any search runs.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected void search(String keyword, int page) {
        presenter.searchMagazineByKeyword(keyword, page);
    }

    @Override
    protected String[] row(SearchMagazineResultBean.MagazineListBean item) {
        // The three cells are title, second line and right-hand text, in the order the base
        // adapter expects.
        return new String[] {item.getMagazine_name(), item.getDescription(), item.getLastest_volume()};
    }

    @Override
    protected void open(SearchMagazineResultBean.MagazineListBean item) {
        // The item's latest issue id is what opens; the magazine as a whole is not opened.
        MagazineIntroduceFragment.newInstance(item.getLastest_id()).show(getChildFragmentManager(), "MagazineIntroduceFragment");
    }

    @Override
    protected int countFormat() {
        return R.string.search_magazine_result;
    }

    @Override
    public void updateMagazines(List<SearchMagazineResultBean.MagazineListBean> magazineList, PageInfo pageInfo) {
        update(magazineList, pageInfo);
    }
}
