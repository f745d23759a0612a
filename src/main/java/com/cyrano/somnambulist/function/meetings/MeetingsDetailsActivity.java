/*
 * Loads the meeting and its function list when the activity starts, keeps the functions in
 * mFunctions and shows them as tiles. Tapping a tile passes its name to open(), which either signs
 * in or puts a fresh adapter of the matching kind in the single list view and fills it when its
 * request returns. initData must run before initView and initListener, since both use the tile
 * adapter it creates. Requests other than the vote submission are built from params().
 */
package com.cyrano.somnambulist.function.meetings;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingFuncAdapter;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingVoteAdapter;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingsBulletinAdapter;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingsFilesAdapter;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingsMemberAdapter;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingsSchemaAdapter;
import com.cyrano.somnambulist.function.meetings.bean.ContentsInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingAgendaResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingDoSignResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingFileInfoResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingFunctionInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingFunctionListResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingMemberResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingNoticeListResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingPostVoteResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingVoteResponse;
import com.cyrano.somnambulist.function.meetings.bean.OptionsInfo;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议详情 (extras "MEETING_ID", "INFO"): the meeting and its function tiles. A tile shows its list
 * below (members, files, agenda, notices or the vote's questions, told apart by the tile's name, as the
 * tile adapter does) or, for 签到, signs the user in. Answered questions are submitted (提交).
 */
public class MeetingsDetailsActivity extends BaseActivity {

    /**
     * Read from the "MEETING_ID" extra in initData; null when the extra is absent, and sent with
     * the requests either way.
     */
    private String meetingId;
    private MeetingFuncAdapter mFuncAdapter;
    private ListView mListView;
    /**
     * Null until the first successful function-list response; the same list is handed to the tile
     * adapter, so a tile position indexes it directly.
     */
    private List<MeetingFunctionInfo> mFunctions;

    @Override
    protected int getResId() {
        return R.layout.activity_meetings_details;
    }

    @Override
    protected void initData() {
        meetingId = getIntent().getStringExtra("MEETING_ID");
        mFuncAdapter = new MeetingFuncAdapter(this);
    }

    @Override
    protected void initView() {
        ((GridView) findViewById(R.id.gv_functions)).setAdapter(mFuncAdapter);
        mListView = findViewById(R.id.lv_list);
    }

    @Override
    public void start() {
        // Public, and called again after a successful vote submission to reload the meeting and
        // its tiles.
        ApiManager.getPrefectService().getMeetingFunctionList(params())
                .compose(new IoMainScheduler<MeetingFunctionListResponse>())
                .subscribe(new AdoreSubscriber<MeetingFunctionListResponse>() {
                    @Override
                    public void onNext(MeetingFunctionListResponse response) {
                        // Status code 100 is the only code treated as success here; anything else,
                        // or a finishing activity, leaves the screen as it was.
                        if (isFinishing() || response.getResult().getStatus_info().getStatus_code() != 100) {
                            return;
                        }
                        showMeeting(response.getResult().getMeeting_info());
                        mFunctions = response.getResult().getMeeting_function();
                        mFuncAdapter.setDatas(mFunctions);
                    }
                });
    }

    private String params() {
        return ParamFactory.getMeetingParams(AppInfoManager.getUserId(), meetingId);
    }

    /**
     * A null info leaves the title and details as laid out; otherwise the four values fill
     * R.string.meeting_info_screens in the order begin time, end time, address, description.
     */
    private void showMeeting(MeetingInfo info) {
        if (info == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(info.getMeeting_name());
        ((TextView) findViewById(R.id.tv_meeting_info)).setText(getString(R.string.meeting_info_screens,
                info.getMeeting_begin_time(), info.getMeeting_end_time(), info.getMeeting_address(), info.getMeeting_description()));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // The adapter exposes its click listener as a field; the tapped position picks a function,
        // and that function's name alone decides what open() does.
        mFuncAdapter.mOnFunctionItemListener = position -> open(mFunctions.get(position).getFunction_name());
    }

    /**
     * Replacing the list's adapter discards the previous tile's list; the submit button shows only
     * while the vote adapter is in place.
     */
    private void show(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
        findViewById(R.id.tv_submit).setVisibility(adapter instanceof MeetingVoteAdapter ? View.VISIBLE : View.GONE);
    }

    /** The vote's answers, in the questions' order: the chosen option's a_id, or the text typed. */
    private void submitVote(MeetingVoteAdapter adapter) {
        // Each answer starts as the typed text and each checked option overwrites it, so with
        // several checked the last one's a_id wins; e.g. options A unchecked and B checked yield
        // B's a_id. A null answer becomes "" rather than being skipped, keeping one entry per
        // question.
        List<String> answers = new ArrayList<>();
        for (ContentsInfo question : adapter.getCurrentDatas()) {
            String answer = question.getEdit_content();
            if (question.getOptions() != null) {
                for (OptionsInfo option : question.getOptions()) {
                    if (option.getChecked()) {
                        answer = option.getA_id();
                    }
                }
            }
            answers.add(answer == null ? "" : answer);
        }
        ApiManager.getPrefectService().postMeetingVoteList(ParamFactory.getMeetingVoteAnswerParams(AppInfoManager.getUserId(), meetingId, answers))
                .compose(new IoMainScheduler<MeetingPostVoteResponse>())
                .subscribe(new AdoreSubscriber<MeetingPostVoteResponse>() {
                    @Override
                    public void onNext(MeetingPostVoteResponse response) {
                        // The server's message is shown whatever the code; only code 100 on a live
                        // activity clears the list, hides 提交 and reloads through start().
                        ToastStaticUtils.showShortMessage(response.getResult().getStatus_info().getStatus_message());
                        if (response.getResult().getStatus_info().getStatus_code() == 100 && !isFinishing()) {
                            mListView.setAdapter(null);
                            findViewById(R.id.tv_submit).setVisibility(View.GONE);
                            start();
                        }
                    }
                });
    }

    private void open(String function) {
        // The checks run in this order and the first keyword found in the name wins, so a name
        // containing both 签到 and another keyword signs in. Sign-in only shows the returned message
        // and changes no list.
        if (function.contains("签到")) {
            ApiManager.getPrefectService().doMeetingsSignUp(params())
                    .compose(new IoMainScheduler<MeetingDoSignResponse>())
                    .subscribe(new AdoreSubscriber<MeetingDoSignResponse>() {
                        @Override
                        public void onNext(MeetingDoSignResponse response) {
                            ToastStaticUtils.showShortMessage(response.getResult().getStatus_info().getStatus_message());
                        }
                    });
        } else if (function.contains("人员") || function.contains("成员")) {
            // The empty adapter is shown before the request, so the previous list disappears at
            // once; the response fills this adapter even if another tile has replaced it
            // meanwhile.
            MeetingsMemberAdapter adapter = new MeetingsMemberAdapter(this);
            show(adapter);
            ApiManager.getPrefectService().getMeetingMembers(params()).compose(new IoMainScheduler<MeetingMemberResponse>())
                    .subscribe(new AdoreSubscriber<MeetingMemberResponse>() {
                        @Override
                        public void onNext(MeetingMemberResponse response) {
                            adapter.setDatas(response.getResult().getOthers_sign_list());
                        }
                    });
        } else if (function.contains("资料") || function.contains("文件")) {
            MeetingsFilesAdapter adapter = new MeetingsFilesAdapter(this);
            show(adapter);
            ApiManager.getPrefectService().getMeetingFilesList(params()).compose(new IoMainScheduler<MeetingFileInfoResponse>())
                    .subscribe(new AdoreSubscriber<MeetingFileInfoResponse>() {
                        @Override
                        public void onNext(MeetingFileInfoResponse response) {
                            adapter.setDatas(response.getResult().getFile_list());
                        }
                    });
        } else if (function.contains("议程") || function.contains("日程")) {
            MeetingsSchemaAdapter adapter = new MeetingsSchemaAdapter(this);
            show(adapter);
            ApiManager.getPrefectService().getSchemaDatas(params()).compose(new IoMainScheduler<MeetingAgendaResponse>())
                    .subscribe(new AdoreSubscriber<MeetingAgendaResponse>() {
                        @Override
                        public void onNext(MeetingAgendaResponse response) {
                            adapter.setDatas(response.getResult().getAgenda_list());
                        }
                    });
        } else if (function.contains("公告") || function.contains("通知")) {
            MeetingsBulletinAdapter adapter = new MeetingsBulletinAdapter(this);
            show(adapter);
            ApiManager.getPrefectService().getMeetingNoticeList(params()).compose(new IoMainScheduler<MeetingNoticeListResponse>())
                    .subscribe(new AdoreSubscriber<MeetingNoticeListResponse>() {
                        @Override
                        public void onNext(MeetingNoticeListResponse response) {
                            adapter.setDatas(response.getResult().getNotice_list());
                        }
                    });
        } else if (function.contains("表决") || function.contains("调查")) {
            MeetingVoteAdapter adapter = new MeetingVoteAdapter(this);
            show(adapter);
            // Rebinds 提交 to this adapter each time the vote tile opens, so submission reads the
            // answers of the vote list opened last.
            findViewById(R.id.tv_submit).setOnClickListener(v -> submitVote(adapter));
            ApiManager.getPrefectService().getMeetingVoteParams(params()).compose(new IoMainScheduler<MeetingVoteResponse>())
                    .subscribe(new AdoreSubscriber<MeetingVoteResponse>() {
                        @Override
                        public void onNext(MeetingVoteResponse response) {
                            adapter.setDatas(response.getResult().getContents_list());
                        }
                    });
        } else {
            // An unrecognised name only shows a toast with the name itself, and the list stays as
            // it was.
            ToastStaticUtils.showShortMessage(function);
        }
    }
}
