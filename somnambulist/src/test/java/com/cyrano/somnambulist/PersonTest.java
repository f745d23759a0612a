/*
 * Walks the person tab against the test server: SMS and password login, sign-up, profile and
 * address edits, password and phone changes, activation, verification, messages, feedback, orders,
 * collections, comments, history, settings and logout. The @Before hook resets statics through
 * StartTest.newProcess() before each test. Helpers chain taps on view ids or shown text. SMS codes
 * are taken from what the server prints to System.out while the captcha step runs. Tests that
 * change an account register a number of their own, and the history tests seed the local GreenDao
 * tables before logging in.
 */
package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.HistoryArticle;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.greendao.GreenDaoManager;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonActivationListActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonAuthenticationStateActivity;
import com.cyrano.start.Walk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The person tab against the stand-in server. The server lives for the whole run: the data file's
 * account (13800138000 / 123456) is left as it was here; tests that change an account register their own number.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /**
     * The step that feeds the captcha page's android.getData bridge. Every SMS code read in these
     * tests is captured while this step runs.
     */
    private static final String CAPTCHA = "js:android.getData=/captcha/ticket";

    /** Each test is a new process: what an earlier test's program left in statics goes before this test's data. */
    @Before
    public void newProcess() {
        StartTest.newProcess();
    }

    /** The SMS code the stand-in server prints while the step runs (it sends none). */
    private static String smsCode(Walk walk, String step) {
        // System.out is swapped for a buffer only for this one step and restored in finally, so a
        // failing step does not leave output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            walk.step(step);
        } finally {
            System.setOut(out);
        }
        // Takes the first six-digit code printed after a number. If none is found, the assertion
        // message shows everything that was captured.
        Matcher code = Pattern.compile("SMS code for \\d+: (\\d{6})").matcher(seen.toString());
        assertTrue(seen.toString(), code.find());
        return code.group(1);
    }

    /** From the person tab: the login screen's SMS code for the number, after the captcha. */
    private static String codeFor(Walk walk, String phone) {
        // The login screen's number field is filled before requesting a code, so the code is
        // issued for that number.
        walk.step("i_five").step("tv_login").step("et_number=" + phone).step("tv_get_code");
        return smsCode(walk, CAPTCHA);
    }

    /** A new number signs up: its SMS code, then the password dialog; back on the person tab, logged in. */
    private static Walk register(String phone, String password) {
        Walk walk = StartTest.pastGuide().step("以后再说");
        // The code goes into the same login screen. For a number with no account, the password
        // form follows.
        walk.step("et_code=" + codeFor(walk, phone)).step("tv_login");
        walk.step("et_password=" + password).step("et_password_again=" + password).step("tv_submit");
        // After submitting the password twice, the walk must be back on the main screen.
        assertTrue(walk.top() instanceof MainActivity);
        return walk;
    }

    private static Walk logIn(Walk walk, String account, String password) {
        // The account tab switches the login screen from SMS codes to account and password.
        return walk.step("i_five").step("tv_login").step("view_tab_account").step("et_account=" + account)
                .step("et_password=" + password).step("tv_login");
    }

    private static boolean shown(Walk walk, int id) {
        View view = walk.top().findViewById(id);
        // Returns false rather than failing when the id is not on the top activity.
        return view != null && view.isShown();
    }

    @Test
    public void smsCodeLoginAfterTheCaptchaAndAWrongCodeRefused() {
        Walk walk = StartTest.pastGuide().step("以后再说");
        walk.step("i_five").step("tv_login").step("et_number=13800138000").step("tv_get_code");
        // a ticket the captcha never issued asks for no code
        walk.step("js:android.getData={\"ret\":0,\"ticket\":\"t0\",\"randstr\":\"r0\"}");
        // A ticket the captcha did not issue is refused with this message.
        assertTrue(walk.screen().contains("验证失败，请重新验证"));
        // Closing the captcha page without passing it leaves the request button showing its label
        // again.
        assertTrue(walk.step("tv_get_code").step("js:android.closeAndroidUrl").texts().contains("获取验证码"));
        String code = smsCode(walk.step("tv_get_code"), CAPTCHA);
        // A wrong code is made by changing only the first digit: a 9 becomes 0 and anything else
        // becomes 9, so 482913 becomes 982913 and the code always differs.
        walk.step("et_code=" + (code.charAt(0) == '9' ? "0" : "9") + code.substring(1)).step("tv_login");
        assertTrue(walk.top() instanceof PersonLoginActivity);
        assertTrue(walk.texts().contains("您输入的验证码有误,请重新输入"));
        // The right code is typed over the wrong one on the same screen.
        walk.step("et_code=" + code).step("tv_login");
        assertTrue(walk.top() instanceof MainActivity);
        assertTrue(walk.texts().contains("夜读者"));
    }

    @Test
    public void passwordLoginShowsTheUserOnThePersonTabAndAWrongPasswordIsRefused() {
        // The wrong password is tried first, and the refusal is read from the shown texts.
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "654321");
        assertTrue(walk.texts().contains("账号和密码不匹配，请重新输入"));
        walk.step("et_password=123456").step("tv_login");
        assertTrue(walk.top() instanceof MainActivity);
        String tab = walk.texts();
        // The tab shows the name, the edit-profile entry and the not-activated state, and no
        // longer shows the login invitation.
        assertTrue(tab, tab.contains("夜读者") && tab.contains("编辑资料") && tab.contains("未激活"));
        assertFalse(tab.contains("登录/注册"));
        // two unread system messages
        assertTrue(shown(walk, R.id.view_new_message));
    }

    @Test
    public void nicknameChangedIsShownAgainAfterTheNextLogin() {
        Walk walk = register("13900000001", "abc123");
        // A newly registered number shows as the account's name until a nickname is set.
        assertTrue(walk.texts().contains("13900000001"));
        // The nickname field is tapped by its current text, which is the number itself.
        walk.step("modify_message").step("layout_nickname").step("13900000001=晚归人").step("确定");
        assertTrue(walk.texts().contains("晚归人"));
        walk.step("back");
        assertTrue(walk.texts().contains("晚归人"));
        walk.step("view_settings").step("tv_logout");
        // After logging out and in again, the new nickname comes back from the server.
        assertTrue(logIn(walk, "13900000001", "abc123").texts().contains("晚归人"));
    }

    /** The picture comes back from the picker (another program) to PersonInformationActivity's request 1. */
    @Test
    public void avatarUploadedIsKeptByTheServer() throws Exception {
        Walk walk = register("13900000009", "abc123").step("modify_message").step("layout_avatar");
        File picture = new File(walk.top().getCacheDir(), "picked.png");
        // The picture is read relative to the working directory from the server's data files and
        // copied into the activity's cache.
        byte[] png = Files.readAllBytes(new File("../stubs/server/data/files/logo.png").toPath());
        Files.write(picture.toPath(), png);
        // The result goes straight to the activity's onActivityResult with request 1 and the
        // file's URI.
        shadowOf(walk.top()).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        walk.settle();
        String avatar = AppInfoManager.getMemberInfo().getAvatar();
        // The saved avatar must be a URL under the server's uploads path.
        assertTrue(avatar, avatar.startsWith(Walk.server().url() + "/files/uploads/"));
        // The avatar is downloaded again and compared byte for byte with the picked file.
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(Arrays.equals(png, in.readAllBytes()));
        }
    }

    @Test
    public void passwordChangedThenTheNewOneLogsIn() {
        Walk walk = register("13900000002", "abc123");
        // A wrong old password is tried first, with the new password typed in both fields.
        walk.step("modify_message").step("layout_password").step("xiugaimima").step("et_old_password=wrong1")
                .step("et_new_password=xyz789").step("et_again_password=xyz789").step("baocun_btn");
        assertTrue(walk.screen().contains("原密码错误"));
        // Only the old password is retyped; the new password fields keep what was typed before.
        walk.step("et_old_password=abc123").step("baocun_btn");
        assertTrue(walk.screen().contains("修改密码成功"));
        walk.step("back").step("back").step("view_settings").step("tv_logout");
        // The old password now fails, and the new one logs in from the same login screen.
        assertTrue(logIn(walk, "13900000002", "abc123").texts().contains("账号和密码不匹配"));
        walk.step("et_password=xyz789").step("tv_login");
        assertTrue(walk.top() instanceof MainActivity);
    }

    @Test
    public void phoneBoundAnewLogsInBySmsCode() {
        Walk walk = register("13900000003", "abc123");
        walk.step("view_settings").step("layout_user").step("bangdingshoujihao").step("et_phone=13900000033")
                .step("yanzhengma");
        // The code captured during the captcha step is typed into the binding screen before
        // confirming.
        walk.step("et_code=" + smsCode(walk, CAPTCHA)).step("ok_btn");
        assertTrue(walk.screen().contains("更换绑定手机号码成功"));
        assertTrue(walk.texts().contains("13900000033"));
        walk.step("back").step("tv_logout");
        // The new number logs in with the password set at registration.
        assertTrue(logIn(walk, "13900000033", "abc123").top() instanceof MainActivity);
    }

    @Test
    public void retrievedPasswordLogsIn() {
        Walk walk = register("13900000004", "abc123").step("view_settings").step("tv_logout");
        // The retrieve flow starts with a number that has no account, so asking for a code is
        // refused.
        walk.step("tv_login").step("view_tab_account").step("et_account=13900000099").step("tv_retrieve").step("tv_get_code");
        assertTrue(walk.screen().contains("该手机号未注册"));
        // The captcha page is closed, then the registered number is typed and a code requested.
        walk.step("js:android.closeAndroidUrl").step("et_phone=13900000004").step("tv_get_code");
        walk.step("et_code=" + smsCode(walk, CAPTCHA)).step("et_password=new456").step("et_password_again=new456")
                .step("tv_submit");
        assertTrue(walk.screen().contains("密码重置成功，请重新登录"));
        // After the reset, the login screen is reused with the new password.
        walk.step("et_account=13900000004").step("et_password=new456").step("tv_login");
        assertTrue(walk.top() instanceof MainActivity);
    }

    @Test
    public void activationByCodeIsRefusedAndTheTabStaysNotActivated() {
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "123456");
        // A code the server does not know is refused, and the tab keeps the not-activated state.
        walk.step("view_activation").step("et_input_code=NIGHT-2024").step("tv_activation_by_code");
        assertTrue(walk.screen().contains("激活码不存在"));
        assertTrue(walk.step("back").texts().contains("未激活"));
        // the activated list opens for an activated reader only: set here, in test code
        AppInfoManager.getPersonSharedPreferences().saveIssueStatus("1");
        // With issue status "1" saved locally, the same entry opens the activated list instead of
        // the code form.
        walk.step("view_activation");
        assertTrue(walk.top() instanceof PersonActivationListActivity);
        // nothing is ever activated here
        assertEquals(0, ((RecyclerView) walk.top().findViewById(R.id.rcv_activation_list)).getAdapter().getItemCount());
    }

    @Test
    public void cancellingAnUnbindKeepsTheSwitchOn() {
        // The account screen is started by name. The switch is tapped twice and the unbind prompt
        // cancelled.
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "123456")
                .step("start:PersonAccountActivity").step("Switch1").step("Switch1").step("取消");
        // The cancelled unbind leaves the switch checked.
        assertTrue(((Switch) walk.top().findViewById(R.id.Switch1)).isChecked());
    }

    @Test
    public void realNameAuthenticationIsSentAndUnderReview() {
        Walk walk = register("13900000005", "abc123");
        // The region picker is driven by its shown texts: province, city, then district.
        walk.step("view_auth").step("et_input_name=林夜").step("et_input_phone=13900000005").step("addressLayout")
                .step("北京市").step("北京市").step("东城区").step("et_input_detail_address=老街1号")
                .step("et_input_company=夜行晚报社").step("et_input_department=编辑部").step("et_input_job=编辑")
                .step("bt_submit").step("view_auth");
        assertTrue(walk.top() instanceof PersonAuthenticationStateActivity);
        String state = walk.texts();
        // The state screen shows the review state together with the name, district and department
        // that were sent.
        assertTrue(state.contains("认证审核中") && state.contains("林夜") && state.contains("东城区") && state.contains("编辑部"));
    }

    @Test
    public void messagesReadClearTheDot() {
        Walk walk = register("13900000006", "abc123");
        // Switching tabs away and back reloads the person tab, which shows the unread dot.
        walk.step("i_one").step("i_five");
        assertTrue(shown(walk, R.id.view_new_message));
        walk.step("notification");
        assertTrue(walk.texts().contains("七月新刊已上线，快去阅读吧"));
        // Each message is opened by its title. With both read, the dot stays hidden after the tab
        // reloads.
        walk.step("欢迎使用夜行晚报客户端").step("七月新刊已上线，快去阅读吧").step("back").step("i_one").step("i_five");
        assertFalse(shown(walk, R.id.view_new_message));
    }

    @Test
    public void feedbackAddedIsListed() {
        Walk walk = register("13900000007", "abc123");
        walk.step("view_help");
        assertTrue(walk.texts().contains("账号与登录"));
        walk.step("tab_right");
        // The feedback list starts empty for a new account.
        assertTrue(walk.texts().contains("暂无数据"));
        walk.step("img_add_advice").step("tv_submit");
        // Submitting with an empty field is refused with a prompt.
        assertTrue(walk.screen().contains("请输入您的意见"));
        walk.step("et_feedback=希望增加夜间模式").step("tv_submit");
        assertTrue(walk.texts().contains("希望增加夜间模式"));
    }

    @Test
    public void ordersCollectionsAndCommentsListed() {
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "123456");
        // The order list shows this account's order number.
        assertTrue(walk.step("view_order").texts().contains("订单编号：20240701001"));
        String collected = walk.step("back").step("tab_collection").texts();
        assertTrue(collected.contains("夜行城市开放夜间图书馆") && collected.contains("夜市经济带动夜间消费"));
        // Each swipe moves the collection screen to its next tab.
        assertTrue(walk.step("swipe").texts().contains("图书馆的夜晚"));
        assertTrue(walk.step("swipe").texts().contains("老街的灯"));
        String comments = walk.step("back").step("tab_comment").texts();
        assertTrue(comments.contains("终于可以夜里看书了") && comments.contains("夏季用电高峰平稳度过"));
        // an article collected and commented is listed; cancelled and deleted, it is gone again (the account as it was)
        walk.step("back").step("i_one").step("touch:columns_iv").step("img_collect_state").step("comment_edit=夜里读报").step("tv_send_comment");
        assertTrue(walk.step("back").step("i_five").step("tab_collection").texts().contains("夏季用电高峰平稳度过"));
        assertTrue(walk.step("back").step("tab_comment").texts().contains("夜里读报"));
        // Comments are deleted through edit mode: tv_right, select all, then delete.
        walk.step("tv_right").step("tv_selected").step("tv_delete").step("back").step("tab_comment");
        assertFalse(walk.texts().contains("夜里读报"));
        // A second collect tap on the same article cancels the collection, restoring the account.
        walk.step("back").step("i_one").step("touch:columns_iv").step("img_collect_state").step("back").step("i_five");
        assertFalse(walk.step("tab_collection").texts().contains("夏季用电高峰平稳度过"));
    }

    @Test
    public void historyPagesAndDeletesTheSelected() {
        // The history table is emptied so only the seeded rows are counted.
        GreenDaoManager.getInstance().getHistoryArticleDao().deleteAll();
        // Seeds 25 articles with i from 10 to 34, with i as the minute of the read time, so
        // article 34 is the latest and shows first.
        for (int i = 10; i < 35; i++) {
            GreenDaoDatabaseHelper.getInstance().save(new HistoryArticle(null, "h" + i, (short) 1, "往期文章" + i,
                    "2024-06-01 08:" + i + ":00", "2024-06-01", "夜行晚报", "1", false, null, null, 1));
        }
        // One magazine and one audio record fill the other history tabs.
        HistoryRecordHelper.saveHistoryRecord(new HistoryMagazine("m17", "17", "夜读月刊", "2024年第7期", null, null, null, 0,
                "2024-06-01 09:00:00", false));
        HistoryRecordHelper.saveHistoryRecord(new HistoryAudio("a17", null, "夜航船", "01:00", "佚名", "1", 3,
                "2024-06-01 09:00:00", 0, false));
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "123456").step("tab_history");
        assertTrue(walk.texts().contains("往期文章34"));
        walk.step("layout_edit").step("tv_chose_all");
        // Select-all covers only the loaded page: 20 of the 25.
        assertTrue(walk.texts().contains("删除(20)"));
        // Unselect, load the rest with a pull-up, then select again to cover all 25.
        walk.step("tv_chose_all").step("pullup:rcv_history").step("tv_chose_all");
        assertTrue(walk.texts().contains("删除(25)"));
        // The wait lets the delete finish before the empty state and the table count are read.
        walk.step("tv_delete").waitFor(1);
        assertTrue(walk.texts().contains("暂无记录"));
        assertEquals(0, GreenDaoManager.getInstance().getHistoryArticleDao().count());
        assertTrue(walk.step("swipe").texts().contains("夜读月刊"));
        assertTrue(walk.step("swipe").texts().contains("夜航船"));
        // Only the audio tab's records are deleted, so the magazine in the other tab stays.
        walk.step("layout_edit").step("tv_chose_all").step("tv_delete").waitFor(1);
        assertFalse(walk.texts().contains("夜航船"));
        assertTrue(walk.texts().contains("夜读月刊"));
    }

    /** An article read without a parent name (a prefecture article has no author) shows only its date. */
    @Test
    public void historyOfAnArticleWithoutParentNameShowsItsDate() {
        GreenDaoManager.getInstance().getHistoryArticleDao().deleteAll();
        // A null parent name and type 4, with the date set, are what the date-only line is built
        // from.
        GreenDaoDatabaseHelper.getInstance().save(new HistoryArticle(null, "h40", (short) 4, "无作者文章",
                "2024-06-01 08:40:00", "2024-06-01", null, null, false, null, null, 0));
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "123456").step("tab_history");
        // The info line is two spaces and then the date, with nothing where a parent name would
        // go.
        assertEquals("  2024-06-01", ((TextView) walk.top().findViewById(R.id.tv_info)).getText().toString());
    }

    /** Logged in, the person tab shows the reader's verification state beside 身份认证. */
    @Test
    public void loggedInPersonTabShowsTheVerificationState() {
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "123456");
        assertTrue(shown(walk, R.id.tv_auth_state));
        // An account that was never verified shows the unverified state.
        assertEquals("未认证", ((TextView) walk.top().findViewById(R.id.tv_auth_state)).getText().toString());
    }

    /** The second page starts with the first page's last day and goes on to an earlier day: both are kept. */
    @Test
    public void historyPageOfTwoDaysKeepsTheEarlierDay() {
        GreenDaoManager.getInstance().getHistoryArticleDao().deleteAll();
        // 28 articles with i from 10 to 37: i from 10 to 12 falls on the earlier day (3), and the
        // other 25 on the later day.
        for (int i = 10; i < 38; i++) {
            String day = i < 13 ? "2024-06-01" : "2024-06-02";
            GreenDaoDatabaseHelper.getInstance().save(new HistoryArticle(null, "d" + i, (short) 1, "两日文章" + i,
                    day + " 08:" + i + ":00", day, "夜行晚报", "1", false, null, null, 1));
        }
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "123456").step("tab_history");
        // The first page holds 20 later-day articles. The pull-up brings the other 5 and the 3
        // earlier ones, and select-all must count all 28.
        walk.step("pullup:rcv_history").step("layout_edit").step("tv_chose_all");
        // 25 articles of 2024-06-02 and 3 of 2024-06-01
        assertTrue(walk.texts(), walk.texts().contains("删除(28)"));
    }

    @Test
    public void settingsAboutAgreementAndQrCard() {
        // The message switch is tapped logged out, then the settings screen is opened again so the
        // saved state is read back.
        Walk walk = StartTest.pastGuide().step("以后再说").step("i_five").step("view_settings").step("switch_message");
        walk.step("back").step("view_settings");
        assertTrue(walk.top().findViewById(R.id.switch_message).isSelected());
        assertFalse(walk.top().findViewById(R.id.switch_day_night).isSelected());
        // The stored message state matches the selected switch.
        assertTrue(AppInfoManager.getSettingsSharedPreferences().getMessageState());
        // Clearing the cache shows a completion toast.
        assertTrue(walk.step("lay_clear").screen().contains("清理完成"));
        assertTrue(walk.step("layout_about").texts().contains("somnambulist V1.0"));
        walk.step("user_agreement");
        // The agreement loads from the server's files path in the WebView.
        assertEquals(Walk.server().url() + "/files/agreement.html",
                shadowOf((WebView) walk.top().findViewById(R.id.webview)).getLastLoadedUrl());
        // Three backs return to the person tab before the QR card is opened.
        walk.step("back").step("back").step("back").step("view_ercode");
        assertTrue(walk.texts().contains("二维码名片") && walk.texts().contains("somnambulist"));
    }

    @Test
    public void logOutShowsTheLoginInvitation() {
        Walk walk = logIn(StartTest.pastGuide().step("以后再说"), "13800138000", "123456");
        walk.step("view_settings").step("tv_logout");
        assertTrue(walk.top() instanceof MainActivity);
        assertTrue(walk.texts().contains("快去登录吧"));
        assertFalse(AppInfoManager.getPersonSharedPreferences().getLoginState());
        // Logging out sets the validation status to "never".
        assertEquals("never", AppInfoManager.getPersonSharedPreferences().getUserValidateStatus());
        walk.step("tab_collection");
        // The collection tab needs a login, so it opens the login screen.
        assertTrue(walk.top() instanceof PersonLoginActivity);
    }

    /** 收货地址: two saved addresses listed, one edited with its fields filled, the other made default, the first deleted. */
    @Test
    public void addressesSavedListedEditedMadeDefaultAndDeleted() {
        Walk walk = register("13900000008", "abc123").step("modify_message").step("layout_address");
        for (String[] a : new String[][] {{"林夜", "老街1号", "100010"}, {"林晓", "新街2号", "100011"}}) {
            // view_region opens the picker, and 确定 accepts its shown choice, which the list later
            // shows as the region prefix.
            walk.step("tv_add_address").step("et_name=" + a[0]).step("et_number=13900000008").step("view_region").step("确定")
                    .step("et_address=" + a[1]).step("et_postal_code=" + a[2]).step("tv_save");
        }
        // List lines join the name and number with two spaces, and the region and street with
        // none.
        assertTrue(walk.texts(), walk.texts().contains("林夜  13900000008") && walk.texts().contains("北京市北京市东城区新街2号"));
        String form = walk.step("老街1号").texts();
        // Tapping an address opens its form with the region parts separated by two spaces.
        assertTrue(form, form.contains("林夜") && form.contains("北京市  北京市  东城区") && form.contains("100010"));
        // Saving the edited street updates the list entry.
        assertTrue(walk.step("et_address=老街3号").step("tv_save").texts().contains("老街3号"));
        String list = walk.step("设为默认").step("删除").texts();
        // Afterwards the list holds only the second address, marked as the default.
        assertTrue(list, !list.contains("林夜") && list.contains("新街2号") && list.contains("默认地址"));
    }
}
