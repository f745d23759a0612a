/*
 * Defines the two sides of the magazine introduction screen. The View receives the magazine
 * details, a list of thumbnail URLs, messages, play requests and bookshelf confirmation. The
 * Presenter keeps the loaded details and handles playback indexing, download, bookshelf and
 * history actions. Because Presenter extends IPresenter<View>, one presenter is tied to one view
 * at a time.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.list;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.function.bean.SecondLevelPosition;

import io.reactivex.Flowable;

import java.util.List;

public interface MagazineIntroduceContract {
    /**
     * The presenter calls these on the main thread. updateView is overloaded: one form takes the
     * details bean and the other takes the thumbnail URLs.
     */
    interface View extends IBaseView {
        /**
         * 更新视图
         *
         * @param magazineDetails
         */
        void updateView(MagazineDetailsResult.DataBean magazineDetails);

        /**
         * 更新视图
         *
         * @param imgUrls
         */
        void updateView(List<String> imgUrls);

        /**
         * 显示消息
         */
        void showMessage(String message);

        /**
         * 播放音频
         *
         * @param position
         */
        void playMusic(int position);

        /**
         * 播放音频
         *
         * @param position
         * @param subPosition
         */
        void playMusic(int position, int subPosition);

        /**
         * 加入书架成功
         */
        void addBookshelfSuccess();

    }

    /**
     * getCurrentPlayPosition gives a two-level catalog and article position, with -1 in both parts
     * when the URL is not found. playMusic turns a catalog index and an article index into the
     * single flat index used by View.playMusic(int).
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 开始播放
         *
         * @param articleCatalogBeanList
         * @param position
         */
        void playMusic(List<MagazineArticleListResult.ArticleCatalogBean> articleCatalogBeanList, int position, int subPosition);

        /**
         * 获取杂志详情信息result,在Presenter中控制数据
         *
         * @return
         */
        MagazineDetailsResult.DataBean getMagazineDetails();

        /**
         * 开始下载
         */
        void download();

        /**
         * 获取杂志ID
         *
         * @return
         */
        String getMagazineId();

        /**
         * 获取期刊的pdfUrl导航路径
         *
         * @return
         */
        String getPdfUrl();

        /**
         * 加入书架
         */
        void addBookshelf();

        /**
         * 保存阅读记录
         */
        void saveHistoryRecord();

        /**
         * 获取当前播放的item在列表中的position位置
         *
         * @param mp3Url
         * @return 没有找到统一返回-1
         */
        Flowable<SecondLevelPosition> getCurrentPlayPosition(String mp3Url);
    }
}
