/*
 * Defines the two sides of one magazine article page. The view shows the article, messages and its
 * collect (favourite) state. The presenter holds the article, sends collect requests, saves
 * reading history and reports results back through the view callbacks.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article.item;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;

public interface MagazineArticleItemContract {
    interface View extends IBaseView {
        void showMessage(String message);
        /**
         * When isDelay is true, the shown implementation waits longer before it injects content
         * into the page.
         */
        void updateView(boolean isDelay, MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article);
        void collectSuccess(boolean isCollect);
        void collectFail(String message);
        void saveHistoryArticle();
        void updateCollectState(int state);

    }
    interface Presenter extends IPresenter<View> {
        MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean getArticle();
        void updateCollectState(int state);
        void collect();
        void saveHistoryArticle();
    }
}
