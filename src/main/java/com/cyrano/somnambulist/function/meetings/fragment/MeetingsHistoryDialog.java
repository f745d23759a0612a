/*
 * Shows a full-screen list of the user's past meetings, fetched once when the view is built. The
 * adapter is made with true as its second argument, and the empty layout shows while it has no
 * rows. Tapping a row starts MeetingsDetailsActivity with the meeting id and the whole meeting.
 * The close button dismisses. A status other than 100 leaves the list empty without a message.
 */
package com.cyrano.somnambulist.function.meetings.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.meetings.MeetingsDetailsActivity;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingsAdapter;
import com.cyrano.somnambulist.function.meetings.bean.MeetingActivityListInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingHistoryResponse;

/**
 * 我的会议记录: the meetings the user has joined (meeting.join.list.get), full screen, in the
 * meeting list's history rows; a tap opens the meeting's details.
 */
public class MeetingsHistoryDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style; the layout supplies the visible frame.
        setStyle(STYLE_NO_FRAME, R.style.MeetingsDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sized in onStart because the window exists only once the dialog starts; match_parent
            // in both directions makes it full screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_meetings_history;
    }

    @Override
    protected boolean setBottom() {
        // Returned to BaseDialogFragment as false for this dialog.
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(View view) {
        ListView listView = view.findViewById(R.id.listView);
        // The empty layout shows automatically while the adapter reports zero rows, including
        // before the reply arrives.
        listView.setEmptyView(view.findViewById(R.id.layout_empty));
        // Declared final so the reply callback below can fill it.
        final MeetingsAdapter adapter = new MeetingsAdapter(mContext, true);
        adapter.setOnMeetingHistoryClickListener(new MeetingsAdapter.OnMeetingHistoryClick() {
            @Override
            public void onHistoryClick(MeetingActivityListInfo item) {
                // The meeting goes both as its id and as the Serializable object, so the details
                // screen can draw from either.
                startActivity(new Intent(mContext, MeetingsDetailsActivity.class)
                        .putExtra("MEETING_ID", item.getMeeting_id())
                        .putExtra("INFO", item));
            }
        });
        listView.setAdapter(adapter);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state-loss variant avoids an exception if the host has already saved state.
                dismissAllowingStateLoss();
            }
        });
        ApiManager.getPrefectService().getMeetingHistoryList(ParamFactory.getMeetingHistoryParams(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<MeetingHistoryResponse>())
                .subscribe(new AdoreSubscriber<MeetingHistoryResponse>() {
                    @Override
                    public void onNext(MeetingHistoryResponse response) {
                        // Only status 100 fills the list; otherwise the empty view stays.
                        if (response.getResult().getStatus_info().getStatus_code() == 100) {
                            adapter.setDatas(response.getResult().getMeeting_list());
                        }
                    }
                });
    }
}
