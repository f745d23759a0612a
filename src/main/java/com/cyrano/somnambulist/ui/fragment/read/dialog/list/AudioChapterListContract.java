package com.cyrano.somnambulist.ui.fragment.read.dialog.list;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import java.util.List;

/**
 * 当前dialog契约
 */
public interface AudioChapterListContract {

    /**
     * 每页数据量
     */
    int PAGE_SIZE = 50;

    /**
     * 视图
     */
    interface View extends IBaseView {
        /**
         * 更新数据
         */
        void updateView(List<ReadListResult.DataBean.ListBean.Chapter> list);

        /**
         * 更新某页数据
         */
        void updateView(int page, List<ReadListResult.DataBean.ListBean.Chapter> list);

        /**
         * 提示消息
         */
        void showMessage(String msg);
    }

    /**
     * 处理类
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 指定页是否加载过
         */
        boolean loadedPage(int page);

        /**
         * 获取已加载的页数
         */
        StringBuilder getLoadedPage();

        /**
         * 加载某页数据
         */
        void loadPage(int page);

    }

}
