/*
 * Drives a vote-detail screen: it fetches the vote's detail and its paged company list or ranking,
 * sends a vote for a company, and turns an end-time string into an eight-digit countdown. The view
 * is held only weakly, so each callback first checks viewNotNull and drops its result once the
 * view is gone or detached. A response counts as success only when its status code is 100. Any
 * other code reaches the view with a false flag and the server message, while a failed request
 * reaches it with a true flag and the exception message.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.VoteDetailDataResultBean;
import com.cyrano.somnambulist.function.bean.VoteDetailListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.VoteDetailContract;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 投票详情 Presenter
 */
public class VoteDetailPresenter implements VoteDetailContract.Presenter {
    /**
     * Weak so that a pending request does not keep a closed screen alive; null until attachView
     * runs, and cleared rather than nulled by detachView.
     */
    private WeakReference<VoteDetailContract.View> mView;
    /**
     * Nothing in this class changes it, so the detail request always asks for page 1.
     */
    private int detailPage = 1;
    /**
     * Page size shared by the detail request and every list request.
     */
    private int pageLimit = 15;

    @Override
    public void attachView(VoteDetailContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            // After clear, get() returns null, so viewNotNull turns false and late callbacks do
            // nothing.
            mView.clear();
        }
    }

    /**
     * 获取 投票活动详情 数据
     */
    @Override
    public void getVoteDetailInfo(final String vote_id) {
        // The user id is read when the request is built, so each call uses whatever id is current
        // at that moment.
        ApiManager.getPrefectService().getVoteDetailInfo(ParamFactory.getVoteDetailParams(AppInfoManager.getUserId(), vote_id, detailPage, pageLimit))
                .compose(new IoMainScheduler<VoteDetailDataResultBean>())
                .subscribe(new AdoreSubscriber<VoteDetailDataResultBean>() {
                    @Override
                    public void onNext(VoteDetailDataResultBean o) {
                        if (viewNotNull()) {
                            VoteDetailDataResultBean.ResultBean result = o.getResult();
                            StatusInfo statusInfo = result.getStatus_info();
                            // 100 is the only code treated as success; only then is the vote data
                            // passed on.
                            if (100 == statusInfo.getStatus_code()) {
                                VoteDetailDataResultBean.ResultBean.VoteDataBean voteData = result.getVoteData();
                                mView.get().showVoteDetailContent(voteData);
                            } else {
                                // The false flag marks a status-code refusal from the server, as
                                // opposed to the true passed from onError when the request itself
                                // failed.
                                mView.get().getVoteDetailError(false, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewNotNull()) {
                            mView.get().getVoteDetailError(true, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void checkEndTimeInfo(String endTime) {
        // A null or empty end time is treated as a finished vote: all eight digits are zero and
        // voteIsEnd fires.
        if (TextUtils.isEmpty(endTime)) {
            LogUtils.e(">>> 结束时间为空");
            if (viewNotNull()) {
                mView.get().updateShowTime("0", "0", "0", "0", "0", "0", "0", "0");
                mView.get().voteIsEnd();
            }
            return;
        }

        long end_sp;
        Long now_sp = System.currentTimeMillis(); //获取当前时间的毫秒数
        long s, m, h, d, mm, hh, dd;
        // Parsing uses the device's default time zone; a string that does not match this pattern
        // throws ParseException and lands in the catch below.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//当前的时间格式
        Date endDate = null;
        try {
            endDate = df.parse(endTime);
            end_sp = endDate.getTime();

            // Whole seconds left, truncated: with 999 ms remaining slt is 0, so the vote already
            // shows as ended.
            long slt = (end_sp - now_sp) / 1000; //计算 结束 和 现在时间的差值
            if (slt <= 0) {
                if (viewNotNull()) {
                    mView.get().updateShowTime("0", "0", "0", "0", "0", "0", "0", "0");
                    mView.get().voteIsEnd();
                }
            } else {
                // Under a minute only the two second digits are filled, e.g. slt 45 gives "4" and
                // "5".
                if (slt < 60) {
                    if (viewNotNull()) {
                        mView.get().updateShowTime("0", "0", "0", "0", "0", "0", String.valueOf((int) (slt / 10)), String.valueOf(slt % 10));
                    }
                    return;
                }
                //< 1小时
                if (slt < 60 * 60) {
                    // For example, slt 125 gives m 2 and s = (120 - 125) * -1 = 5, shown as 0 2 :
                    // 0 5.
                    m = (slt / 60);                 //获取分钟
                    s = ((m * 60) - slt) * (-1);    //获取秒
                    if (viewNotNull()) {
                        mView.get().updateShowTime("0", "0", "0", "0", String.valueOf((int) (m / 10)), String.valueOf(m % 10), String.valueOf((int) (s / 10)), String.valueOf(s % 10));
                    }
                    return;
                }

                //>= 1小时
                h = (slt / (60 * 60));                  //获取小时
                m = ((h * 60 * 60) - slt) * (-1);       //获取第二部分的 秒数
                m = (m / 60);                           //获取分钟
                s = (h * 60 * 60) - slt - (m * 60);     //获取 h 和 m 之外剩余的 秒
                s = Math.abs(s);
                // From one day on, every part is recomputed from slt. For example, slt 90061 gives
                // d 1, hh 1 and mm 1, then s = 86400 + 3600 + 60 - 90061 = -1, abs 1, so the
                // digits are 0 1 0 1 0 1 0 1.
                if (h >= 24) {
                    d = (h / 24);                       //获取天
                    dd = (d * 24);
                    hh = (h - dd);//获取小时
                    mm = Math.abs((slt / 60) - (60 * dd) - (60 * hh));//获取分钟
                    s = (60 * 60 * dd) + (hh * 60 * 60) + (60 * mm) - slt;
                    s = Math.abs(s);
                    if (viewNotNull()) {
                        // Arguments run day tens, day ones, hour tens, hour ones, minute tens,
                        // minute ones, second tens and second ones. A day count of 100 or more
                        // makes the first string longer than one digit, e.g. d 123 gives "12" and
                        // "3".
                        mView.get().updateShowTime(String.valueOf((int) (d / 10)), String.valueOf(d % 10), String.valueOf((int) (hh / 10)), String.valueOf(hh % 10), String.valueOf((int) (mm / 10)), String.valueOf(mm % 10), String.valueOf((int) (s / 10)), String.valueOf(s % 10));
                    }
                    return;
                }


                // Under a day, the two day digits stay "0".
                if (viewNotNull()) {
                    mView.get().updateShowTime("0", "0", String.valueOf((int) (h / 10)), String.valueOf(h % 10), String.valueOf((int) (m / 10)), String.valueOf(m % 10), String.valueOf((int) (s / 10)), String.valueOf(s % 10));
                }
            }

        } catch (ParseException e) {
            // A malformed end time is handled like a finished vote, so the screen shows zeros and
            // the ended state instead of a countdown.
            e.printStackTrace();
            if (viewNotNull()) {
                mView.get().updateShowTime("0", "0", "0", "0", "0", "0", "0", "0");
                mView.get().voteIsEnd();
            }
            LogUtils.e(">>> 时间转换失败：" + endTime + " msg：" + e.getMessage());
        }
    }

    /**
     * 获取 投票活动详情列表
     * 投票榜单
     * 投票详情
     */

    @Override
    public void getVoteList(final boolean is_rank, String vote_id, final int page) {
        // Without a vote id no request is made; the loading animation is still closed, and the
        // error goes to the list that is_rank selects.
        if (TextUtils.isEmpty(vote_id)) {
            if (viewNotNull()) {
                mView.get().closeAnimation(is_rank);
                if (is_rank) {
                    mView.get().getVoteRankListError(page, false, "投票活动id为空");
                } else {
                    mView.get().getVoteListError(page, false, "投票活动id为空");
                }
            }
            return;
        } else {
            // is_rank travels to the request as flag "1" or "0", and the same boolean later picks
            // which view methods receive the reply.
            String flag = is_rank ? "1" : "0";
            ApiManager.getPrefectService().getVoteDetailListData(ParamFactory.getVoteDetailListParams(AppInfoManager.getUserId(), vote_id, flag, page, pageLimit))
                    .compose(new IoMainScheduler<BaseResponse<VoteDetailListResultBean>>())
                    .subscribe(new AdoreSubscriber<BaseResponse<VoteDetailListResultBean>>() {
                        @Override
                        public void onNext(BaseResponse<VoteDetailListResultBean> o) {
                            if (viewNotNull()) {
                                // Closed before the status check, so the animation stops on
                                // success and on a server error alike.
                                mView.get().closeAnimation(is_rank);
                                VoteDetailListResultBean result = o.getResult();
                                StatusInfo statusInfo = result.getStatus_info();
                                if (100 == statusInfo.getStatus_code()) {

                                    // The requested page number, not one read from the response,
                                    // is handed back alongside the server's PageInfo.
                                    PageInfo pageInfo = result.getPage_info();
                                    if (is_rank) { //投票榜单
                                        List<VoteDetailListResultBean.RankListBean> rankListBeans = result.getRank_list();
                                        mView.get().updateVoteRankList(page, rankListBeans, pageInfo);
                                    } else {
                                        List<VoteDetailListResultBean.ManageListBean> manageListBean = result.getManage_list();
                                        mView.get().updateVoteList(page, manageListBean, pageInfo);
                                    }

                                } else {
                                    if (is_rank) {
                                        mView.get().getVoteRankListError(page, false, statusInfo.getStatus_message());
                                    } else {
                                        mView.get().getVoteListError(page, false, statusInfo.getStatus_message());
                                    }

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (viewNotNull()) {
                                // Same routing as a server error, but with the true flag for a
                                // failed request.
                                mView.get().closeAnimation(is_rank);
                                if (is_rank) {
                                    mView.get().getVoteRankListError(page, true, e.getMessage());
                                } else {
                                    mView.get().getVoteListError(page, true, e.getMessage());
                                }
                            }
                        }
                    });
        }

    }

    /**
     * 给公司投票
     * API:投票
     *
     * @param vote_company_id
     */
    @Override
    public void voteForCompany(String vote_id, String vote_company_id) {
        // The progress indicator is raised before the request and lowered in both callbacks, each
        // time only if the view is still attached.
        if (viewNotNull()) {
            mView.get().showProgress(true);
        }
        ApiManager.getPrefectService().voteForCompany(ParamFactory.voteForCompanyParams(AppInfoManager.getUserId(), vote_id, vote_company_id))
                .compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean o) {
                        if (viewNotNull()) {
                            mView.get().showProgress(false);

                            BaseStatusResultBean.ResultBean result = o.getResult();
                            BaseStatusResultBean.ResultBean.StatusInfoBean statusInfo = result.getStatus_info();
                            // The first argument is success, meaning code 100; the second is false
                            // because the server did answer, while onError passes false and true
                            // instead.
                            mView.get().voteResult(100 == statusInfo.getStatus_code(), false, statusInfo.getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewNotNull()) {
                            mView.get().showProgress(false);
                            mView.get().voteResult(false, true, e.getMessage());
                        }
                    }
                });
    }

    /**
     * True only while a view is attached and has been neither cleared nor garbage-collected.
     */
    private boolean viewNotNull() {
        return mView != null && mView.get() != null;
    }
}
