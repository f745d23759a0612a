package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.function.meetings.MeetingsDetailsActivity;
import com.cyrano.somnambulist.function.meetings.MeetingsSignUpActivity;
import com.cyrano.somnambulist.function.meetings.PrefectureConferenceEventsActivity;
import com.cyrano.start.Walk;
import com.cyrano.stub.server.Users;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Meetings, started by intent (no screen of this version opens them), for a reader logged in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    /** Starts the screen, with the meeting's id as the meeting list gives it, for a reader logged in. */
    private static Walk open(String mobile, Class<?> screen, String meetingId) {
        Walk walk = StartTest.pastGuide().step("以后再说");
        Users.Account account = Users.of("somnambulist").create(mobile, "reader" + mobile, "123456");
        AppInfoManager.getPersonSharedPreferences().saveMemberInfo(
                new Gson().fromJson("{\"token\":\"" + account.token + "\",\"nick_name\":\"" + account.name + "\"}", MemberInfo.class));
        walk.top().startActivity(new Intent(walk.top(), screen).putExtra("MEETING_ID", meetingId));
        return walk.settle();
    }

    @Test
    public void listsWithTheBannerAndASignUpThatNeedsItsRequiredField() {
        Walk walk = open("13800000191", PrefectureConferenceEventsActivity.class, null);
        String texts = walk.texts();
        assertTrue(texts.contains("会议预告") && texts.contains("夜读节筹备工作会") && texts.contains("上半年通联工作总结会"));
        // the first banner ad's meeting_status 0 is a meeting not yet begun
        assertTrue(texts.contains("城市阅读推广座谈会\n未开始"));
        walk.step("报名");
        assertTrue(walk.top() instanceof MeetingsSignUpActivity);
        assertTrue(walk.step("tv_submit").screen().contains("toast: 请填写姓名"));
        walk.step("请确认姓名=林夜").step("tv_submit");
        assertTrue(walk.top() instanceof PrefectureConferenceEventsActivity);
        assertTrue(walk.texts().contains("报名成功"));
        assertTrue(walk.step("history").texts().contains("我的会议记录"));
        assertTrue(walk.step("城市阅读推广座谈会").top() instanceof MeetingsDetailsActivity);
    }

    @Test
    public void detailsOpenFilesTakeTheVoteOnceAndSignInOnce() {
        Walk walk = open("13800000192", MeetingsDetailsActivity.class, "902");
        assertTrue(walk.texts().contains("报社二楼会议室"));
        assertTrue(walk.step("会议议程").texts().contains("开幕致辞"));
        // a file is downloaded by its first tap; opened again, the list shows it downloaded, and a tap hands it
        // to the X5 stand-in's viewer
        walk.step("会议资料").step("夜读节方案.html").step("wait:3").step("会议资料");
        assertTrue(walk.step("夜读节方案.html").screen().contains("-> leaves the program: Intent { act=android.intent.action.VIEW"));
        walk.step("会议表决").step("B.不同意");
        // rows built again, as when one scrolls back into sight, show the choice
        ListView list = walk.top().findViewById(R.id.lv_list);
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        ViewGroup options = walk.settle().top().findViewById(R.id.rg);
        for (int i = 0; i < options.getChildCount(); i++) {
            RadioButton option = (RadioButton) options.getChildAt(i);
            assertEquals(option.getText().toString(), option.getText().toString().equals("B.不同意"), option.isChecked());
        }
        walk.step("tv_submit");
        assertTrue(walk.texts().contains("已填写"));
        assertTrue(walk.step("会议签到").screen().contains("toast: 签到成功"));
        assertTrue(walk.step("会议签到").screen().contains("toast: 今天已签到"));
    }
}
