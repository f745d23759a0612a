package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureOrderDetailsContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.PerfectureOrderDetailsPresenter;
import com.cyrano.somnambulist.ui.activity.PrefectSortsActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.CPPCCArticleDetailActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.DetailContentActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.ScanCodeReadNewspaperActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.SpecialArticleReadDetailsActivity;
import com.cyrano.start.Walk;
import com.cyrano.stub.server.Users;
import com.cyrano.stub.server.somnambulist.StartActs;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The prefecture tab, its modules and their screens. */
@RunWith(RobolectricTestRunner.class)
public class PrefectureTest {

    /** The prefecture tab; logged in, as a new reader of the stand-in written the way a login saves it. */
    private static Walk prefecture(boolean loggedIn) {
        Walk walk = StartTest.pastGuide().step("以后再说");
        if (loggedIn) {
            Users.Account reader = Users.of("somnambulist").create("13900000018", "夜读者", null);
            AppInfoManager.getPersonSharedPreferences().saveMemberInfo(new Gson().fromJson(StartActs.memberInfo(reader), MemberInfo.class));
        }
        return walk.step("i_two");
    }

    private static String text(Walk walk, int id) {
        return ((TextView) walk.top().findViewById(id)).getText().toString();
    }

    /** The page the WebView was last given: the article's loadData call. */
    private static String page(Walk walk, int id) {
        return shadowOf((WebView) walk.top().findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void theTabOffersEachModuleTheServerListsAndEachOpensItsScreen() {
        Walk walk = prefecture(false);
        String[][] modules = {{"行业资讯", "IndustryNewsFragment", "城市动态"}, {"报社风采", "NewspaperOfficeStyleFragment", "报社开放日"},
                {"融媒平台", "MediaPlatformFragment", "政协委员工作室"}, {"扫码阅读", "ScanListFragment", "推荐阅读"},
                {"积分商城", "IntegralShopFragment", "帆布书袋"}, {"免费订阅", "SubscribeFreeFragment", "免费订阅"},
                {"免费阅读", "SubscribeFreeFragment", "免费阅读"}, {"投票活动", "VoteFragment", "最美夜读书房评选"},
                {"建言献策", "SuggestFragment", "建议增加夜间公交班次"}, {"选题征稿", "ChoseTopicFragment", "征稿：城市夜景摄影"},
                {"点评报纸", "CommentNewsPaperFragment", "第1025期 来源：第01版：要闻"}, {"交流圈", "CommunicationFragment", "暂无数据"},
                {"广告招商", "AdInvestmentFragment", "010-66668888"}};
        for (String[] module : modules) {
            walk.step(module[0]);
            assertTrue(walk.top() instanceof PrefectSortsActivity);
            assertEquals(module[1], ((FragmentActivity) walk.top()).getSupportFragmentManager().findFragmentById(R.id.layout).getClass().getSimpleName());
            assertTrue(module[0], walk.texts().contains(module[2]));
            walk.step("back");
        }
        // the shop and the groups are the reader's own: logged out, the server refuses them
        assertTrue(walk.step("积分商城").screen().contains("toast: 用户未登录或登录已失效"));
    }

    @Test
    public void industryNewsByClassAndMyClasses() {
        Walk walk = prefecture(false).step("行业资讯");
        assertFalse(walk.texts().contains("科技创新"));
        walk.step("all").step("+ 科技创新").step("tv_close").step("科技创新");
        assertEquals(6, AppInfoManager.getPersonSharedPreferences().getListData("myIndustryClassData", NewsClassInfo.class).size());
        assertTrue(walk.texts().contains("夜市经济带动夜间消费"));
        walk.step("新建地铁线路试运行");
        assertTrue(walk.top() instanceof ArticleReadDetailsActivity);
        assertTrue(walk.texts().contains("本报记者 周明"));
    }

    @Test
    public void officeStyleArticleAndAMediaPlatformZoneWithItsArticle() {
        Walk walk = prefecture(false).step("报社风采").step("报社开展夏季读书月活动").waitFor(1);
        assertTrue(walk.top() instanceof DetailContentActivity);
        assertTrue(page(walk, R.id.wb_detail).contains("编辑记者走进书店与读者交流"));
        walk.step("back").step("back").step("融媒平台").step("政协委员工作室");
        assertTrue(walk.texts().contains("委员提案办理情况通报"));
        walk.step("委员走进社区听民意");
        assertTrue(walk.top() instanceof CPPCCArticleDetailActivity);
        assertEquals("委员走进社区听民意", text(walk, R.id.tv_article_title));
    }

    @Test
    public void scanCodeReading() {
        Walk walk = StartTest.pastGuide().step("以后再说").step("TitleImgBtnQRcode").step("et_qr_code=901").step("tv_qr_code_ok");
        assertTrue(walk.top() instanceof ScanCodeReadNewspaperActivity);
        walk.step("延伸阅读：各地夜间书房一览");
        assertTrue(walk.top() instanceof SpecialArticleReadDetailsActivity);
        assertEquals("2024-07-02 第1025期", text(walk, R.id.tv_title));
        // the scan list of the prefecture opens the main article, with the others to read next
        walk.step("back").step("back").step("i_two").step("扫码阅读").step("扫码读报：夜间图书馆开放首周");
        assertTrue(walk.texts().contains("本报记者 林夜") && walk.texts().contains("延伸阅读：各地夜间书房一览"));
        // a code the server does not know opens no issue
        walk.step("back").step("back").step("i_one").step("TitleImgBtnQRcode").step("et_qr_code=999").step("tv_qr_code_ok");
        assertFalse(walk.texts().contains("扫码读报"));
    }

    @Test
    public void creditsShopBalanceGoodsExchangeWithAnAddressThenOneRefusedRecordsAndTasks() {
        Walk walk = prefecture(true).step("积分商城");
        assertEquals("100", text(walk, R.id.tv_integral));
        walk.step("读书笔记本");
        assertTrue(walk.texts().contains("我的积分：100"));
        walk.step("tv_exchange").step("view_add_address").step("et_name=林夜").step("et_number=13800001111")
                .step("view_region").step("北京市").step("北京市").step("东城区").step("et_address=夜行路1号").step("tv_save");
        assertTrue(text(walk, R.id.tv_receiver_info).contains("北京市北京市东城区夜行路1号"));
        assertTrue(walk.step("tv_submit").screen().contains("toast: 兑换成功"));
        walk.step("back");
        assertEquals("40", text(walk, R.id.tv_integral));
        walk.step("读书笔记本");
        assertEquals("积分不足", text(walk, R.id.tv_exchange));
        assertFalse(walk.top().findViewById(R.id.tv_exchange).isEnabled());
        String records = walk.step("back").step("tv_integral_record").texts();
        assertTrue(records.contains("兑换读书笔记本") && records.contains("-60") && records.contains("新用户奖励"));
        assertTrue(walk.step("back").step("tv_exchange_record").texts().contains("60积分"));
        assertTrue(walk.step("back").step("tv_task").texts().contains("每日签到"));
    }

    /** The server refuses an exchange the reader's credits do not cover, whatever the screen let through. */
    @Test
    public void theServerRefusesAnExchangeForTooFewCredits() {
        Walk walk = prefecture(true);
        Goods bag = new Goods();
        bag.setGoods_id("302");
        bag.setGoods_creidts_price("150");
        CreditGoodsResult order = new CreditGoodsResult();
        order.setGoods_detial_info(bag);
        order.setAddressInfo(new CreditGoodsResult.AddressInfoBean());
        String[] shown = new String[1];
        PerfectureOrderDetailsPresenter presenter = new PerfectureOrderDetailsPresenter(order);
        presenter.attachView(new PerfectureOrderDetailsContract.View() {
            public void updateView(CreditGoodsResult.AddressInfoBean address) {
            }

            public void updateView(Goods goods) {
            }

            public void updateView(UserCreditsAccountInfoResult.UserCreditsAccountInfoBean bean) {
            }

            public void submitSuccess(String message) {
                shown[0] = "ok " + message;
            }

            public void showMessage(String message) {
                shown[0] = message;
            }
        });
        presenter.submit();
        walk.waitFor(1);
        assertEquals("积分不足，无法兑换", shown[0]);
    }

    @Test
    public void subscriptionStaysUnpaid() {
        Walk walk = prefecture(true).step("免费订阅");
        assertEquals(Walk.server().url() + "/files/subscribe.html", page(walk, R.id.webview));
        // its pay link goes to a payment app, which this device does not have: nothing is paid
        WebView web = walk.top().findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepay=standin");
        assertTrue(walk.settle().top() instanceof PrefectSortsActivity);
        assertFalse(AppInfoManager.hasPermisssion());
        assertEquals(Walk.server().url() + "/files/free_read.html", page(walk.step("back").step("免费阅读"), R.id.webview));
    }

    @Test
    public void voteForAnEntryAndSeeTheResultUpToTheVotesAllowed() {
        Walk walk = prefecture(true).step("投票活动").step("最美夜读书房评选").step("tv_vote_ranking");
        int before = Integer.parseInt(walk.texts().split("夜航书屋\n")[1].split("票")[0]);
        walk.step("tv_vote_list").step("tv_vote");
        assertTrue(walk.texts().contains("投票成功，今日还可投2票"));
        walk.step("查看榜单");
        assertTrue(walk.texts().contains("夜航书屋\n" + (before + 1) + "票"));
        walk.step("tv_vote_list").step("tv_vote").step("取消").step("tv_vote").step("取消").step("tv_vote");
        assertTrue(walk.texts().contains("您的投票次数已用完"));
    }

    @Test
    public void addASuggestionWithPicturesAndSeeItListed() throws Exception {
        Walk walk = prefecture(true).step("建言献策").step("tv_add")
                .step("et_post_title=建议图书馆延长开放").step("et_post_content=周末开到午夜");
        for (int i = 0; i < 2; i++) {
            RecyclerView grid = walk.top().findViewById(R.id.rcv_img);
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_chose).performClick();
            File picture = File.createTempFile("photo", ".jpg");
            Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            shadowOf(walk.top()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picture)));
            walk.settle();
        }
        assertEquals(3, ((RecyclerView) walk.top().findViewById(R.id.rcv_img)).getAdapter().getItemCount());
        assertTrue(walk.step("tv_submit").screen().contains("toast: 提交成功"));
        assertTrue(walk.texts().contains("建议图书馆延长开放"));
        walk.step("建议图书馆延长开放").waitFor(1);
        String page = page(walk, R.id.wb_detail);
        assertTrue(page.contains("周末开到午夜") && page.contains("0_post_0.jpg") && page.contains("1_post_1.jpg"));
    }

    @Test
    public void contributeAnArticleAndSeeTheHistory() {
        Walk walk = prefecture(true).step("选题征稿").step("tv_add").step("et_post_title=夜读十年").step("et_post_content=我的夜读故事");
        assertTrue(walk.step("tv_submit").screen().contains("toast: 提交成功"));
        walk.step("tv_history").step("夜读十年");
        assertTrue(walk.top() instanceof DetailContentActivity);
        assertEquals("审核中", text(walk, R.id.tv_status));
    }

    @Test
    public void sendAMessageInAGroup() {
        Walk walk = prefecture(true).step("交流圈").step("夜读交流群");
        assertTrue(walk.texts().contains("欢迎加入夜读交流群"));
        String texts = walk.step("et_chat=今晚读什么").step("tv_send").texts();
        assertTrue(texts.indexOf("今晚读什么") < texts.indexOf("欢迎加入夜读交流群"));
    }
}
