/*
 * Checks what a tapped JPush notification opens, sharing an article to a chosen platform, and the
 * forced update for an installed version older than the server's. Each test starts from
 * StartTest's helpers and drives the app through Walk steps. The push's JSON extra picks the
 * route: a newspaper_id opens the article screen, a url opens the web screen. The update test
 * follows the download, a refused install permission, the settings screen and the return to
 * MainActivity, feeding the permission and activity results to the activity by hand.
 */
package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.details.QRCodeWebActivity;
import com.cyrano.somnambulist.updateapp.UpdateApp;
import com.cyrano.start.Walk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** A tapped push opens its article or page; sharing an article; the forced update. */
@RunWith(RobolectricTestRunner.class)
public class PushShareUpdateTest {

    /**
     * Walk step prefix that sends the broadcast a tapped push delivers; the JSON appended after it
     * becomes the broadcast's extra.
     */
    private static final String OPENED = "broadcast cn.jpush.android.intent.NOTIFICATION_OPENED cn.jpush.android.EXTRA=";

    @Test
    public void aTappedPushOpensItsNewspaperArticleOrItsPage() {
        Walk walk = StartTest.pastGuide().step("以后再说").step(OPENED + "{\"newspaper_id\":\"40021\"}");
        assertTrue(walk.top() instanceof ArticleReadDetailsActivity);
        assertTrue(walk.texts().contains("夜行城市开放夜间图书馆"));
        String page = Walk.server().url() + "/files/ad.html";
        // After back, a second push carries a url in place of a newspaper id.
        walk.step("back").step(OPENED + "{\"url\":\"" + page + "\"}");
        assertTrue(walk.top() instanceof QRCodeWebActivity);
    }

    @Test
    public void sharingAnArticleGoesToTheChosenClient() {
        // touch:news_banner opens the banner article, whose share button lists the platforms.
        Walk walk = NewsTest.catalogue().step("touch:news_banner").step("img_share");
        assertTrue(walk.texts().contains("朋友圈"));
        // the share stand-in is the client: the share completes on the platform chosen
        walk.step("微博");
        // The outcome is read from the logs under the UmShareUtil tag; the SINA result line shows
        // the chosen platform was used.
        assertTrue(ShadowLog.getLogsForTag("UmShareUtil").stream().anyMatch(log -> log.msg.equals("onResult: ----------------SINA")));
    }

    @Test
    public void anOlderInstalledVersionGetsTheForcedUpdateOfTheServersPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Lowers the installed versionName in Robolectric's package info before launch, so the
        // check weighs 0.9 against the server's version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // the activation hint may come over the update's prompt
        Walk walk = StartTest.pastGuide().step("以后再说");
        assertTrue(walk.texts().contains("发现新版本，不升级将不能使用"));
        // After the download wait, the screen shows a permission request.
        assertTrue(walk.step("升级").step("wait:2").screen().contains("REQUEST_PERMISSIONS"));
        // The download lands as update.apk in the external cache when there is one, else in the
        // internal cache; its bytes must match the server's file.
        File apk = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "update.apk");
        assertEquals(new String(Files.readAllBytes(new File("../stubs/server/data/files/app.apk").toPath())),
                new String(Files.readAllBytes(apk.toPath())));
        // no request grants installs: the refusal opens the settings screen, and once allowed there the
        // return hands the apk to the installer
        MainActivity main = (MainActivity) walk.top();
        // A denial is delivered by hand, since no request here grants installs.
        main.onRequestPermissionsResult(UpdateApp.REQUEST_INSTALL, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(walk.step("wait:1").screen().contains("android.settings.MANAGE_UNKNOWN_APP_SOURCES"));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Once the shadow allows installs, the return from settings is simulated with request code
        // 10012.
        main.onActivityResult(10012, Activity.RESULT_CANCELED, null);
        assertTrue(walk.step("wait:1").screen().contains("application/vnd.android.package-archive"));
    }

    @Test
    public void anOlderInstalledVersionOfThreePartsGetsTheForcedUpdateToo() {
        Application app = RuntimeEnvironment.getApplication();
        // A three-part version such as 0.9.9 must also count as older.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.9";
        Walk walk = StartTest.pastGuide().step("以后再说");
        assertTrue(walk.texts().contains("发现新版本，不升级将不能使用"));
    }
}
