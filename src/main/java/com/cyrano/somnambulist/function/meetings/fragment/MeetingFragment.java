/*
 * Shows a paged list of meetings for a list type fixed at creation, with pull-to-refresh and
 * load-more. Every request goes through getMeetingMessageList. Its success handler replaces the
 * adapter rows when the server reports page 1 and appends rows for later pages. It also stores the
 * server's page info, which load-more checks before asking for the next page. Returning from the
 * sign-up screen reloads page 1, and both refresh indicators are closed after each response
 * handled in onNext.
 */
package com.cyrano.somnambulist.function.meetings.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.meetings.MeetingsSignUpActivity;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingsAdapter;
import com.cyrano.somnambulist.function.meetings.bean.MeetingActivityListInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议列表
 */
public class MeetingFragment extends Fragment {

    public static final String LIST_TYPE = "LIST_TYPE";
    private static final int REQUEST_CODE_BEFORE = 1;
    public MeetingsAdapter beforeAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the last page number the server reported, not the one requested. Load-more asks for
     * this number plus one.
     */
    private int currentPageNum = 1;
    /**
     * Replaced by every status-100 response that carries page info. Before that, load-more
     * compares against PageInfo's own default total.
     */
    private PageInfo mPageInfo = new PageInfo();
    private StatusInfo statusInfo;
    private int listType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_before, container, false);
    }

    /**
     * Stores the list type in the arguments. onViewCreated reads it back and sets nothing up when
     * the arguments are absent.
     */
    public static MeetingFragment getInstance(int type) {
        MeetingFragment meetingBeforeFragment = new MeetingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, type);
        meetingBeforeFragment.setArguments(bundle);
        return meetingBeforeFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the adapter, listeners and first load are all skipped, and the layout
        // stays as inflated.
        if (getArguments() == null) return;
        listType = getArguments().getInt(LIST_TYPE);
        ListView listView = view.findViewById(R.id.listView);
        listView.setEmptyView(view.findViewById(R.id.layout_empty));
        refreshLayout = view.findViewById(R.id.refresh);
        beforeAdapter = new MeetingsAdapter(getActivity());
        // Tapping a row opens sign-up for that meeting. The result code is ignored, so any return
        // reloads page 1.
        beforeAdapter.setOnMeetingBeforeClickListener(new MeetingsAdapter.OnMeetingBeforeClick() {
            @Override
            public void onBeforeClick(MeetingActivityListInfo info) {
                //报名界面
                startActivityForResult(new Intent(getContext(), MeetingsSignUpActivity.class).putExtra("EXTRA_INFO", info), REQUEST_CODE_BEFORE);
            }
        });
        listView.setAdapter(beforeAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 before the request. onNext then overwrites the value with the
                // page the server reports.
                currentPageNum = 1;
                getMeetingMessageList(currentPageNum, listType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with 3 total pages and page 3 loaded, no request is sent and the footer
                // just closes. With page 2 loaded, page 3 is requested.
                if (currentPageNum >= mPageInfo.getTotal_page_num()) {
                    refreshLayout.finishLoadMore();
                } else {
                    getMeetingMessageList(currentPageNum + 1, listType);
                }
            }
        });
        // Loads page 1 at once. autoRefresh(400) then runs the header animation after 400 ms and
        // fires onRefresh, which requests page 1 a second time.
        getMeetingMessageList(currentPageNum, listType);
        refreshLayout.autoRefresh(400);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BEFORE) {
            currentPageNum = 1;
            getMeetingMessageList(currentPageNum, listType);
        }
    }

    /**
     * The parameter shadows the field and only picks the requested page. The field is updated from
     * the response.
     */
    private void getMeetingMessageList(int currentPageNum, int type) {
        String body = ParamFactory.getMeetingActivityList(AppInfoManager.getUserId(), currentPageNum, type);
        ApiManager.getPrefectService().getMeetingMessageList(body).compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<MeetingListResponse>() {
                    @Override
                    public void onNext(MeetingListResponse meetingCollectionResponse) {
                        super.onNext(meetingCollectionResponse);
                        MeetingListResponse.ResultBean result = meetingCollectionResponse.getResult();
                        statusInfo = result.getStatus_info();
                        int stateCode = statusInfo.getStatus_code();
                        // Any code other than 100 leaves the rows and page state unchanged, but
                        // still closes both indicators below.
                        if (stateCode == 100) {
                            PageInfo pageInfo = result.getPage_info();
                            List<MeetingActivityListInfo> meetingCollectionList = result.getMeeting_list();
                            // Without page info the rows are left alone, even if meetings came
                            // back.
                            if (pageInfo != null) {
                                mPageInfo = pageInfo;
                                MeetingFragment.this.currentPageNum = pageInfo.getCurrent_page_num();
                                // An empty first page clears the previous rows, so the empty view
                                // can show.
                                if (pageInfo.getCurrent_page_num() == 1) {
                                    //第一页
                                    beforeAdapter.setDatas(meetingCollectionList != null ? meetingCollectionList : new ArrayList<MeetingActivityListInfo>());
                                } else {
                                    // A null or empty later page adds nothing, so the rows already
                                    // loaded stay.
                                    if (meetingCollectionList != null && meetingCollectionList.size() > 0) {
                                        beforeAdapter.addDatas(meetingCollectionList);
                                    }
                                }
                            }
                        }
                        // Both finish calls are needed because the same handler serves refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
