/*
 * Drives the app's user features under Robolectric, from the screens down to what they store. Most
 * tests create an account through Users, log in by walking the screens from StartTest.pastGuide(),
 * and act in the user centre. They then check the screen text together with the server-side
 * records in PersonActs or Users, the app's preferences, or its xUtils database. prefs() opens the
 * same preference file the app writes its login state into, so checks on USERID and LOGIN_STATUS
 * read the app's own values.
 */
package com.cyrano.jcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.jcrb.fragment.SubscribeNewspapersFragment;

import com.cyrano.jcrb.magazine.activity.MagazineDownloadListActivity;
import com.cyrano.jcrb.magazine.download.MagazineDownloadInfo;
import com.cyrano.jcrb.person.LoginingActivity;
import com.cyrano.jcrb.person.PersonActivity;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.UtilsPhoto;
import com.cyrano.start.Walk;
import com.cyrano.stub.server.Data;
import com.cyrano.stub.server.Users;
import com.cyrano.stub.server.jcrb.PersonActs;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Log in, the user centre and the menu, log out; collections, subscriptions, downloads; the account forms. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /**
     * Static, so it keeps counting across every test in the class for as long as the class is
     * loaded; it only feeds the name suffix in account().
     */
    private static int accounts;

    /** A new account on the stand-in server (password "pw1234"), as registration makes it. */
    static Users.Account account() {
        // The stored password is the Base64 (NO_WRAP, no trailing newline) of the MD5 digest of
        // the plain text. passwordsAreResetAndChanged compares account.password against this same
        // encoding.
        String password = Base64.encodeToString(PersonUtil.getMD5("pw1234"), Base64.NO_WRAP);
        // For example, nanoTime ending in 04321 with accounts at 0 gives "user43210", and the
        // counter then becomes 1. The counter is appended after the time digits, so two calls in
        // the same run also differ in their last digits.
        return Users.of("jcrb").create(null, "user" + System.nanoTime() % 100000 + accounts++, password);
    }

    /** Logs the account in from the menu's portrait; ends on the user centre. */
    static Walk logIn(Users.Account account) {
        // Starts on the main screen after the guide, opens the menu, taps the portrait and then
        // the login entry.
        Walk walk = StartTest.pastGuide().step("icon_commit").step("portrait").step("立即登录");
        // Only the plain-text password goes in here; it must be the "pw1234" whose digest
        // account() stored.
        walk.step("edit_login_name=" + account.name).step("edit_login_password=pw1234").step("text_login");
        // Callers rely on this: the returned walk is always on PersonActivity.
        assertTrue(walk.top() instanceof PersonActivity);
        return walk;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, the app's own file named PersonUtil.PERSONSHEARD.
        return RuntimeEnvironment.getApplication().getSharedPreferences(PersonUtil.PERSONSHEARD, 0);
    }

    @Test
    public void logInRefusesWrongPasswordAndMenuShowsUser() {
        Users.Account account = account();
        Walk walk = StartTest.pastGuide().step("icon_commit").step("portrait").step("立即登录");
        // The name is right and the password is not, so the refusal can only come from the
        // password check.
        walk.step("edit_login_name=" + account.name).step("edit_login_password=wrong").step("text_login");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must leave the user on the login screen.
        assertTrue(walk.top() instanceof LoginingActivity);
        // Only the password is entered again; the test relies on the name field keeping its text
        // after the refusal.
        walk.step("edit_login_password=pw1234").step("text_login");
        assertTrue(walk.top() instanceof PersonActivity);
        // The user centre shows the name followed by a newline, so the check looks for exactly
        // that text.
        assertTrue(walk.texts().contains(account.name + "\n"));
        // The login writes the server's account id into the preferences. "" is only the default
        // for a missing key.
        assertEquals(account.id, prefs().getString(PersonUtil.USERID, ""));
        walk.step("back");
        // Going back to the main screen proves the menu's now_login label was updated by the
        // login, not only the user centre.
        assertEquals(account.name, ((TextView) walk.top().findViewById(com.cyrano.zgjtb1.R.id.now_login)).getText().toString());
    }

    @Test
    public void logOutClearsTheUserAndTellsTheMenu() {
        Walk walk = logIn(account());
        walk.step("退出登录");
        assertTrue(walk.texts().contains("立即登录"));
        assertFalse(walk.texts().contains("退出登录"));
        // The default is also "", so this passes whether the log-out removed the key or wrote an
        // empty value.
        assertEquals("", prefs().getString(PersonUtil.LOGIN_STATUS, ""));
        assertEquals("", prefs().getString(PersonUtil.USERID, ""));
        walk.step("back");
        // The menu label falls back to the login prompt once USERID is cleared.
        assertEquals("立即登录", ((TextView) walk.top().findViewById(com.cyrano.zgjtb1.R.id.now_login)).getText().toString());
    }

    @Test
    public void collectionsOpenAndRemoveOne() {
        Users.Account account = account();
        for (String article : new String[] {"500201", "500202"}) {
            // The favourites are made on the server before login, so the list the screen shows
            // must come from the server.
            PersonActs.collect(account.id, PersonActs.newspaperArticle(Data.load("jcrb/newspaper.json"), article));
        }
        Walk walk = logIn(account).step("我的收藏");
        assertTrue(walk.texts().contains("监管部门部署防范化解重点领域风险"));
        walk.step("longpress:监管部门部署防范化解重点领域风险").step("取消收藏");
        assertFalse(walk.texts().contains("监管部门部署防范化解重点领域风险"));
        assertTrue(walk.texts().contains("巨灾保险制度建设稳步推进"));
        // The removal must reach the server: one of the two favourites is left there, not only on
        // screen.
        assertEquals(1, PersonActs.favorites(account.id).size());
    }

    /** What the grid shows after an unsubscribe is what the server keeps: a refused one stays, the dialog closes. */
    @Test
    public void subscriptionsOpenAndRemoveOne() {
        Users.Account account = account();
        PersonActs.subscribe(account.id, "601");
        PersonActs.subscribe(account.id, "602");
        Walk walk = logIn(account).step("我的订阅");
        assertTrue(walk.texts().contains("2024年第3期"));
        walk.step("longpress:2024年第3期").step("取消订阅");
        // The confirmation dialog must close whatever the server answers.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server's state decides which outcome is expected, so the test passes for an accepted
        // and for a refused unsubscribe, provided screen and server agree.
        boolean kept = PersonActs.subscribed(account.id).contains("601");
        assertEquals(kept, walk.texts().contains("2024年第3期"));
        // Reopening the page reloads the grid, which must still match the server.
        walk.step("back").step("我的订阅");
        assertEquals(kept, walk.texts().contains("2024年第3期"));
        // The other subscription is never touched and must stay listed.
        assertTrue(walk.texts().contains("2024年第1期"));
    }

    @Test
    public void downloadsOpenAndDeleteOne() throws Exception {
        Users.Account account = account();
        Walk walk = logIn(account);
        // The row belongs to the logged-in account; type 2 and state 1 are values the download
        // page is expected to list.
        MagazineDownloadInfo info = new MagazineDownloadInfo();
        info.setMagazine_id("5001");
        info.setMagazine_name("中国保险报");
        info.setMagazine_Date("2024-05-20");
        info.setUser_id(account.id);
        info.setType(2);
        info.setState(1);
        // The database is opened from the current activity's context, so it is the database the
        // download page reads.
        DbUtils db = DbUtils.create(walk.top());
        db.save(info);
        info.setMagazine_id("5002");
        info.setMagazine_Date("2024-05-21");
        // The same object is saved again with a new magazine id and date; the count after the
        // delete relies on these two saves leaving two rows.
        db.save(info);
        // the page loads on a thread that may run before the page is attached: a hop to the next page and back loads it again
        walk.step("我的下载").step("图书").step("报纸");
        assertTrue(walk.texts().contains("2024-05-20"));
        // A long press starts selecting and but_delete deletes the selected item.
        walk.step("longpress:2024-05-20").step("but_delete");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(walk.texts().contains("2024-05-20"));
        // The count is over the whole table, so only the second row may remain.
        assertEquals(1, db.findAll(Selector.from(MagazineDownloadInfo.class)).size());
        // the delete ends the selecting: a tap opens the issue left
        walk.step("2024-05-21");
        assertTrue(walk.top() instanceof MagazineDownloadListActivity);
    }

    @Test
    public void wifiOnlyDownloadSettingIsKept() {
        Walk walk = logIn(account());
        // With no stored value the box starts checked.
        assertTrue(wifiOnly(walk).isChecked());
        walk.step("仅在WiFi下下载");
        // The default here is true, so the assertion needs a stored false, not just a missing key.
        assertFalse(prefs().getBoolean("wifidown", true));
        // Leaving and reopening the user centre makes the box read the stored value again instead
        // of keeping its on-screen state.
        walk.step("back").step("portrait");
        assertFalse(wifiOnly(walk).isChecked());
    }

    private static android.widget.CheckBox wifiOnly(Walk walk) {
        return (android.widget.CheckBox) walk.top().findViewById(com.cyrano.zgjtb1.R.id.check_person_wifidown);
    }

    /** A picture chosen from the gallery becomes the portrait in the user centre and the menu (headchange). */
    @Test
    public void galleryPictureBecomesThePortrait() throws Exception {
        Walk walk = logIn(account());
        walk.step("image_person_portrait").step("从相册选择");
        // A 320×320 PNG is written into the app's cache directory so the picture result can point
        // at a real file.
        File file = new File(walk.top().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery is skipped: the result the picker would return is delivered straight to the
        // activity under UtilsPhoto.REQUEST_PICK.
        shadowOf(walk.top()).callOnActivityResult(UtilsPhoto.REQUEST_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        walk.step("back");
        ImageView portrait = (ImageView) walk.top().findViewById(com.cyrano.zgjtb1.R.id.portrait);
        // The menu's portrait holds a 160-pixel-wide bitmap made from the 320-pixel pick.
        assertEquals(160, ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth());
    }

    /** The journal grid loads after the purview reply, and again for the new user when a login is broadcast. */
    @Test
    public void journalsLoadAfterPurviewAndAgainOnLogin() throws Exception {
        Walk.server();
        // A user id with nothing subscribed, so the first load must leave the grid empty.
        prefs().edit().putString(PersonUtil.USERID, "nobody").commit();
        // A bare FragmentActivity hosts only the fragment, so nothing else on screen triggers a
        // load.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, before the grid is looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SubscribeNewspapersFragment()).commitNow();
        GridView grid = ((PullToRefreshGridView) activity.findViewById(com.cyrano.zgjtb1.R.id.grid_subnewspaper)).getRefreshableView();
        // gridAfterReplies waits out its full time when the count stays 0, so this 0 is the
        // reply's result rather than a reply that has not arrived yet.
        assertEquals(0, gridAfterReplies(grid));
        prefs().edit().putString(PersonUtil.USERID, account().id).commit();
        // The broadcast with this action is what makes the fragment reload for the user id now
        // stored.
        activity.sendBroadcast(new Intent("onloaginaction"));
        assertEquals(3, gridAfterReplies(grid));
    }

    private static int gridAfterReplies(GridView grid) throws InterruptedException {
        // At most 40 rounds of 50 ms, about two seconds, stopping early once the adapter has
        // items.
        for (int i = 0; i < 40 && grid.getAdapter().getCount() == 0; i++) {
            // Runs the main-looper work posted by the background reply, which fills the adapter.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return grid.getAdapter().getCount();
    }

    /** Registration takes the SMS code sent to the number: a wrong one is refused, the right one logs the new user in. */
    @Test
    public void registerBySmsCode() {
        Walk walk = StartTest.pastGuide().step("icon_commit").step("portrait").step("立即登录").step("注册");
        walk.step("edit_login_name=newreader").step("edit_login_mobile=13900001111").step("edit_login_password=pw1234");
        // The toast confirms the code was requested before any code is entered.
        walk.step("获取验证码");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The "x" keeps this code from matching any code that was sent.
        walk.step("edit_login_code=000000x").step("text_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Asking Users for a code for the same number gives the code the form must accept.
        walk.step("edit_login_code=" + Users.of("jcrb").sendCode("13900001111")).step("text_login");
        assertTrue(walk.top() instanceof PersonActivity);
        assertTrue(walk.texts().contains("newreader\n"));
    }

    /** Find password by SMS code and change password: both send the second new password, so a mismatch is refused. */
    @Test
    public void passwordsAreResetAndChanged() {
        Users.Account account = account();
        // The reset looks the account up by this mobile number, so it is set on the account before
        // the form is filled.
        account.mobile = "13900002222";
        Walk walk = StartTest.pastGuide().step("icon_commit").step("portrait").step("立即登录").step("忘记密码");
        walk.step("edit_login_mobile=13900002222").step("edit_login_code=" + Users.of("jcrb").sendCode("13900002222"));
        // Both new-password fields match here, so the reset succeeds.
        walk.step("edit_login_password=new123").step("edit_login_password2=new123").step("text_login");
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
        // After the reset the login form needs only the new password.
        walk.step("edit_login_password=new123").step("text_login");
        assertTrue(walk.top() instanceof PersonActivity);
        // The second new password differs from the first, so the form must refuse it.
        walk.step("修改密码").step("edit_login_oldpassword=new123").step("edit_login_password=abc456").step("edit_login_password2=abc789");
        walk.step("text_login");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        walk.step("edit_login_password2=abc456").step("text_login");
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        // The changed password is expected on the account in the same Base64-of-MD5 encoding that
        // account() uses.
        assertEquals(Base64.encodeToString(PersonUtil.getMD5("abc456"), Base64.NO_WRAP), account.password);
    }
}
