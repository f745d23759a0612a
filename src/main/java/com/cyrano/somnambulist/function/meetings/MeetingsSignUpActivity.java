/*
 * Fetches the meeting's sign-up fields, shows them in a list, and posts the user's answers back.
 * initData reads the meeting from the intent and builds the adapter. initView titles the screen
 * and binds the list. start loads the fields into the adapter, and submit reads the same adapter
 * rows back to build the request. Both replies are checked against status code 100. On load, any
 * other code becomes a toast; on submit, the server message is shown either way and only 100
 * closes the screen. With no meeting in the intent, the title falls back to a string resource and
 * no request is made.
 */
package com.cyrano.somnambulist.function.meetings;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.meetings.adapter.MeetingAuthFiledAdapter;
import com.cyrano.somnambulist.function.meetings.bean.MeetingActivityListInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingAuthFiledListInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingSignUpResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingSignUpSubmitResponse;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 会议报名 (extra "EXTRA_INFO", the meeting): the meeting's sign-up form (its second
 * authentication fields); a submitted form closes the screen with RESULT_OK.
 */
public class MeetingsSignUpActivity extends BaseActivity {

    /**
     * Null when the intent carries no EXTRA_INFO; start and submit then return before any request.
     */
    private MeetingActivityListInfo mInfo;
    /**
     * Filled once from the server; submit reads each row's edit_content from its current data, so
     * the list also holds the form state.
     */
    private MeetingAuthFiledAdapter mAdapter;

    @Override
    protected int getResId() {
        return R.layout.activity_meetings_sign_up;
    }

    @Override
    protected void initData() {
        mInfo = (MeetingActivityListInfo) getIntent().getSerializableExtra("EXTRA_INFO");
        mAdapter = new MeetingAuthFiledAdapter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(mInfo == null ? getString(R.string.meeting_sign_up_screens) : mInfo.getMeeting_name());
        ((ListView) findViewById(R.id.lv_list)).setAdapter(mAdapter);
    }

    @Override
    public void start() {
        if (mInfo == null) {
            return;
        }
        ApiManager.getPrefectService().getMeetingSecondAuthInfoParams(ParamFactory.getMeetingParams(AppInfoManager.getUserId(), mInfo.getMeeting_id()))
                .compose(new IoMainScheduler<MeetingSignUpResponse>())
                .subscribe(new AdoreSubscriber<MeetingSignUpResponse>() {
                    @Override
                    public void onNext(MeetingSignUpResponse response) {
                        // The reply may arrive after the screen has begun closing; the adapter is
                        // then left alone.
                        if (isFinishing()) {
                            return;
                        }
                        if (response.getResult().getStatus_info().getStatus_code() == 100) {
                            mAdapter.setDatas(response.getResult().getAuth_field());
                        } else {
                            ToastStaticUtils.showShortMessage(response.getResult().getStatus_info().getStatus_message());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    /**
     * Builds one map per field, in list order, and posts them with the user and meeting ids. The
     * first required field (is_required "1") with empty input stops the submit with a toast naming
     * it, and nothing is sent. For example, with A optional and empty and B required and empty,
     * A's map is built, then B toasts and the list is dropped. Optional fields are sent even when
     * empty.
     */
    private void submit() {
        List<Map<String, String>> answers = new ArrayList<>();
        List<MeetingAuthFiledListInfo> fields = mAdapter.getCurrentDatas();
        if (fields == null || mInfo == null) {
            return;
        }
        for (MeetingAuthFiledListInfo field : fields) {
            if ("1".equals(field.getIs_required()) && TextUtils.isEmpty(field.getEdit_content())) {
                ToastStaticUtils.showShortMessage("请填写" + field.getProperty_name());
                return;
            }
            // Insertion order keeps sp_id ahead of value in each answer.
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("sp_id", field.getSp_id());
            answer.put("value", field.getEdit_content());
            answers.add(answer);
        }
        ApiManager.getPrefectService().doMeetingAuthSubmit(ParamFactory.getMeetingAuthSubmitParams(AppInfoManager.getUserId(),
                mInfo.getMeeting_id(), answers))
                .compose(new IoMainScheduler<MeetingSignUpSubmitResponse>())
                .subscribe(new AdoreSubscriber<MeetingSignUpSubmitResponse>() {
                    @Override
                    public void onNext(MeetingSignUpSubmitResponse response) {
                        ToastStaticUtils.showShortMessage(response.getResult().getStatus_info().getStatus_message());
                        // Any other code leaves the form open after its message, so the user can
                        // correct it and resend.
                        if (response.getResult().getStatus_info().getStatus_code() == 100) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
