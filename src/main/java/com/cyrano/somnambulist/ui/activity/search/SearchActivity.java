package com.cyrano.somnambulist.ui.activity.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.ui.fragment.search.SearchArticleFragment;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 搜索: articles found by a keyword, in SearchArticleFragment; a new keyword searches again.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;

    @Override
    protected int getResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    public void start() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastStaticUtils.showShortMessage("请输入搜索内容");
            return;
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (shown instanceof SearchArticleFragment) {
            ((SearchArticleFragment) shown).refreshData(keyword);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_container, SearchArticleFragment.newInstance(keyword)).commitNow();
        }
    }
}
