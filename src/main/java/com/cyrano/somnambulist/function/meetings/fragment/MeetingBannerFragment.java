/*
 * Shows an auto-playing image banner of meeting ads loaded from the server, with a status label
 * and a title that follow the selected page. initView binds the views, starts the banner with one
 * empty image, hooks a page-change listener and then calls refresh. A successful response swaps in
 * one image per ad and makes the labels visible. The ad list in mAdListInfos is read by the page
 * listener, the click listener and the autoplay methods, and each of these does nothing while that
 * list is null or empty.
 */
package com.cyrano.somnambulist.function.meetings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.meetings.bean.MeetingAdInfoResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingAdListInfo;
import com.cyrano.somnambulist.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议Banner
 */
public class MeetingBannerFragment extends Fragment {

    private Banner mBanner;

    private TextView meetingStatus;

    private TextView meetingTitle;

    /**
     * Rebuilt on each load as one resource path per ad, in list order, so image k and ad k
     * describe the same entry.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * Null until the first response arrives, then replaced by a status-100 result or by the list
     * built in onError.
     */
    private List<MeetingAdListInfo> mAdListInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.single_banner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        meetingStatus = view.findViewById(R.id.tv_meeting_status);
        meetingTitle = view.findViewById(R.id.tv_banner_title);
        // Both labels start GONE and become visible only once refresh receives a non-empty ad
        // list.
        meetingStatus.setVisibility(View.GONE);
        meetingTitle.setVisibility(View.GONE);
        mBanner = view.findViewById(R.id.single_banner);
        ImgBanner();
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mAdListInfos != null && mAdListInfos.size() > 0) {
                    // The modulo wraps the page index onto the list, so with 3 ads page 4 reads ad
                    // 1.
                    MeetingAdListInfo meetingAdListInfo = mAdListInfos.get(i % mAdListInfos.size());
                    // Only category 99 shows the status label. Any status other than 0 or 1 reads
                    // as 已结束.
                    if (meetingAdListInfo.getAd_category_type() == 99) {
                        meetingStatus.setVisibility(View.VISIBLE);
                        meetingStatus.setText(meetingAdListInfo.getMeeting_status() == 0 ? "未开始" : meetingAdListInfo.getMeeting_status() == 1 ? "进行中" : "已结束");
                    } else {
                        // INVISIBLE keeps the label's space in the layout, unlike the GONE it
                        // starts with, so the title does not shift between pages.
                        meetingStatus.setVisibility(View.INVISIBLE);
                    }
                    meetingTitle.setText(meetingAdListInfo.getAd_name());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Loads the ads for category id "298" as soon as the views exist.
        refresh("298");
    }

    /**
     * Gives the banner a single image with an empty path and a 3000 ms autoplay, so it is running
     * before any data. refresh later replaces the images and calls start again.
     */
    public void ImgBanner() {
        List<String> mStrings = new ArrayList<>();
        mStrings.add("");
        mBanner.setBannerStyle(-1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(mStrings);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.start();
    }

    /**
     * Both autoplay methods are no-ops before the view exists or while no ads are loaded, so
     * callers can invoke them before data arrives.
     */
    public void startAutoPlay() {
        if (mBanner != null && mAdListInfos != null && !mAdListInfos.isEmpty()) {
            mBanner.startAutoPlay();
        }
    }

    public void stopAutoPlay() {
        if (mBanner != null && mAdListInfos != null && !mAdListInfos.isEmpty()) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * Requests the ad list for the current user and the given category id, and the response
     * replaces the banner images and the shared ad list.
     */
    public void refresh(String meeing_category_id) {
        String body = ParamFactory.getMeetingBannerParams(AppInfoManager.getUserId(), meeing_category_id);
        ApiManager.getPrefectService().getMeetingBannerAdList(body).compose(new IoMainScheduler<>()).subscribe(new AdoreSubscriber<MeetingAdInfoResponse>() {
            @Override
            public void onNext(MeetingAdInfoResponse meetingAdInfoResponse) {
                MeetingAdInfoResponse.ResultBean result = meetingAdInfoResponse.getResult();
                int statusCode = result.getStatus_info().getStatus_code(); //状态信息
                // Only status code 100 changes anything here. Any other code keeps the previous
                // images and list.
                if (statusCode == 100) {
                    mAdListInfos = result.getApp_ad_list();
                    // An empty list under code 100 still replaces mAdListInfos, so page labels and
                    // autoplay calls stop acting while the old images remain on screen.
                    if (mBanner != null && mAdListInfos != null && mAdListInfos.size() > 0) {
                        imageList = new ArrayList<>();
                        for (MeetingAdListInfo adInfo : mAdListInfos) {
                            imageList.add(adInfo.getAd_resource_path());
                        }
                        if (mBanner != null) {
                            mBanner.setImages(imageList).start();
                            // The listener keeps a reference to the same list instance that
                            // mAdListInfos holds.
                            mBanner.setOnBannerListener(new MeetingBannerClickListener(getContext(), mAdListInfos));
                            meetingStatus.setVisibility(View.VISIBLE);
                            meetingTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // On failure shows a single entry with an empty image path, name 测试1 and status 1. The
            // labels' visibility is not changed here.
            @Override
            public void onError(Throwable e) {
                //假数据
                MeetingAdListInfo meetingAdListInfo = new MeetingAdListInfo();
                meetingAdListInfo.setAd_resource_path("");
                meetingAdListInfo.setAd_name("测试1");
                meetingAdListInfo.setMeeting_status(1);
                mAdListInfos = new ArrayList<>();
                mAdListInfos.add(meetingAdListInfo);
                imageList = new ArrayList<>();
                for (MeetingAdListInfo adInfo : mAdListInfos) {
                    imageList.add(adInfo.getAd_resource_path());
                }
                mBanner.setImages(imageList);
                mBanner.setOnBannerListener(new MeetingBannerClickListener(getContext(), mAdListInfos));
                mBanner.start();
            }
        });
    }

    public class MeetingBannerClickListener implements OnBannerListener {
        private Context mContext;
        private List<MeetingAdListInfo> mList;

        public MeetingBannerClickListener(Context context, List<MeetingAdListInfo> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public void OnBannerClick(int position) {
            if (mList == null) return;
            // Treats click positions as one-based: position 1 reads entry 0, while position 0 or
            // any position above the list size is ignored.
            int index = position - 1;
            if (index < mList.size() && index >= 0) {
                mList.get(index).getMeeting_status();
            }
        }
    }
}
