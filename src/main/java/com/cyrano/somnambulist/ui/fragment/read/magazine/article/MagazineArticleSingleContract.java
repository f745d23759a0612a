/*
 * Pairs the view and the presenter of one magazine article screen. The presenter holds the
 * article, records it in the reading history and toggles whether it is collected. The view shows
 * the article, the result of a collect request and the collect state.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;

/**
 * One magazine article on its own (MagazineArticleSingleFragment) and its presenter.
 */
public interface MagazineArticleSingleContract {
    interface View extends IBaseView {
        void showMessage(String message);

        void updateView(boolean isDelay, MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article);

        void collectSuccess(boolean isCollect);

        void collectFail(String message);

        /**
         * In MagazineArticleSingleFragment, a state of 1 shows the article as collected; any other
         * value shows it as not collected.
         */
        void updateCollectState(int state);
    }

    interface Presenter extends IPresenter<View> {
        MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean getArticle();

        void saveHistoryArticle();

        void collect();

        void updateCollectState(int state);
    }
}
