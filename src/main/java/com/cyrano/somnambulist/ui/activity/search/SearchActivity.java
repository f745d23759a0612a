/*
 * A search screen that shows hot keywords and the user's search history until a search is run,
 * then shows the results in a fragment for the chosen tab. The presenter is attached in initData,
 * and start asks it for history and hot keywords. Its replies arrive in updateSearchHistory and
 * showSearchHotRecommend. The fields tab and keyword hold the state: a new keyword reuses the
 * fragment already shown, while switching tabs builds a new fragment for the last keyword.
 */
package com.cyrano.somnambulist.ui.activity.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.mvp.contract.search.SearchContract;
import com.cyrano.somnambulist.mvp.presenter.search.SearchPresenter;
import com.cyrano.somnambulist.ui.fragment.search.SearchArticleFragment;
import com.cyrano.somnambulist.ui.fragment.search.SearchListenBookFragment;
import com.cyrano.somnambulist.ui.fragment.search.SearchMagazineFragment;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * 搜索: hot keywords and the history of searches until a keyword is searched, then its results in
 * the chosen tab: articles (SearchArticleFragment), magazines or audio books. A new keyword or
 * another tab searches again.
 */
public class SearchActivity extends BaseActivity implements SearchContract.View {

    private EditText etSearch;
    /**
     * Order matters: the index in this array is the tab value that show() maps to articles (0),
     * magazines (1) or audio books (2).
     */
    private TextView[] tabs;
    private int tab;
    /**
     * Last keyword searched; it stays null until the first search, so a tab switch before that
     * only moves the selection.
     */
    private String keyword;
    private SearchPresenter presenter;

    @Override
    protected int getResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        presenter = new SearchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        tabs = new TextView[] {findViewById(R.id.tv_tab_article), findViewById(R.id.tv_tab_magazine), findViewById(R.id.tv_tab_audio)};
        tabs[0].setSelected(true);
    }

    @Override
    public void start() {
        presenter.getSearchHistory();
        presenter.getSearchHotRecommend();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // true with a null keyword asks the presenter to delete the whole history.
        findViewById(R.id.tv_clear_history).setOnClickListener(v -> presenter.deleteSearchKeyword(true, null));
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action, so the keyboard's default handling
                // does not run as well.
                return true;
            }
            return false;
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> {
                // The old tab is unselected through the current value of tab before that value is
                // replaced.
                tabs[tab].setSelected(false);
                tab = index;
                tabs[tab].setSelected(true);
                if (keyword != null) {
                    show(keyword);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void search() {
        // Trimmed, so input made only of spaces counts as empty.
        String keyword = etSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastStaticUtils.showShortMessage("请输入搜索内容");
            return;
        }
        // The keywords panel is hidden on the first search and nothing here shows it again.
        presenter.saveSearchKeyword(keyword);
        findViewById(R.id.layout_keywords).setVisibility(View.GONE);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        this.keyword = keyword;
        // A fragment that is already shown is refreshed in place, whatever tab it belongs to. Only
        // when there is none yet, on the first search, is one created for the selected tab.
        if (shown instanceof SearchArticleFragment) {
            ((SearchArticleFragment) shown).refreshData(keyword);
        } else if (shown instanceof SearchMagazineFragment) {
            ((SearchMagazineFragment) shown).refreshData(keyword);
        } else if (shown instanceof SearchListenBookFragment) {
            ((SearchListenBookFragment) shown).refreshData(keyword);
        } else {
            show(keyword);
        }
    }

    /** Shows the chosen tab's results of the keyword. */
    private void show(String keyword) {
        // Any tab value other than 0 or 1 falls through to audio books.
        Fragment results = tab == 0 ? SearchArticleFragment.newInstance(keyword)
                : tab == 1 ? SearchMagazineFragment.newInstance(keyword) : SearchListenBookFragment.newInstance(keyword);
        // replace swaps out the previous results fragment; commitNow makes it current at once, so
        // the next search() finds it.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, results).commitNow();
    }

    /** Keyword buttons: a tap searches the keyword. */
    private void showKeywords(int layoutId, List<String> keywords) {
        LinearLayout layout = findViewById(layoutId);
        // Cleared first, so each update replaces the buttons instead of adding to them; a null
        // list leaves the area empty.
        layout.removeAllViews();
        if (keywords == null) {
            return;
        }
        for (String word : keywords) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_search_keyword, layout, false);
            view.setText(word);
            // The word is put into the input before search() is called, because search() reads the
            // keyword from the input.
            view.setOnClickListener(v -> {
                etSearch.setText(word);
                search();
            });
            layout.addView(view);
        }
    }

    @Override
    public void updateSearchHistory(List<String> data) {
        showKeywords(R.id.ll_history, data);
    }

    @Override
    public void showSearchHotRecommend(List<String> keywordList) {
        showKeywords(R.id.ll_hot, keywordList);
    }

    @Override
    public void getDataError(boolean isTimeout, String errorMsg) {
    }
}
