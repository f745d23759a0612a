/*
 * Static UI helpers. One opens a dialog that leads to the app's system settings page. One checks
 * whether an activity is at the top of the running task. One routes a banner ad tap to a web page,
 * a dialog fragment or a detail activity. The routing depends on the ad's type and category
 * strings, and the ad URL field carries the target id.
 */
package com.cyrano.somnambulist.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.details.WebViewActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.fragment.read.audio.list.AudioIntroduceFragment;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleSingleActivity;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;

import java.util.List;

/**
 * Describe: 关于View 的工具方法类
 */
public class ViewUtil {
    /**
     * @param context 用于获取跳转至App设置
     * @param requestCode 请求code
     * @method  跳转至App设置
     */
    public static void openAppSetting(final Activity context, final int requestCode) {
        // The message asks specifically for the camera permission; the dialog only navigates and
        // never checks any permission itself.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("在设置-应用-" + context.getString(R.string.app_name) + "-权限中开启相机权限，以正常使用拍照相册功能")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI with this app's package name opens its details page.
                        // The result comes back to the activity's onActivityResult with
                        // requestCode. The null negative listener just dismisses the dialog.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivityForResult(intent,requestCode);

                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    /**
     * @param activity activity
     * @method  判断Activity是否在栈顶展示
     */
    public static boolean isForeground(Activity activity) {
        // Uses the runtime class name, so a subclass is matched by its own name, not its parent's.
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * @param activity activity
     * @param className className
     * @method  判断Activity是否在栈顶展示
     */
    private static boolean isForeground(Context activity, String className) {
        // A null context or an empty class name returns false before any system call.
        if (activity == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        // Asking for one task returns at most the top one. The result is true only when that
        // task's top activity class name equals className exactly, and false for a null or empty
        // list.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        return list != null && list.size() > 0 && className.equals(list.get(0).topActivity.getClassName());
    }

    /**
     * @param otherBean 需要跳转的对象
     * @method  Banner item跳转页面方法
     * @describe 头条 首页banner页跳转方法
     */
    public static void bannerAdItemClick(Context context, AppAdListBean otherBean) {

        // A null bean is ignored without navigating.
        if (otherBean == null) {
            return;
        }

        // Only ad_type "2" (link) and "1" (native) act; comparing from the literal side keeps a
        // null ad_type from throwing and simply does nothing.
        String bannerType = otherBean.getAd_type();  //广告类型：1.原生 2.链接

        //链接，跳转至网页页面
        if ("2".equals(bannerType)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("theWebUrl", otherBean.getAd_url());
            context.startActivity(intent);
        } else if ("1".equals(bannerType)) {//原生
            // A null category type throws NullPointerException in this String switch. Categories
            // "1", "6", "7" and unknown values do nothing.
            switch (otherBean.getAd_category_type()) {
                case "1": //文章
                    break;
                case "2": //杂志
                    if (!TextUtils.isEmpty(otherBean.getAd_url())) {
                        // For "x##123", split gives ["x","123"] and "123" is used. "a##b##c" gives
                        // three parts and shows nothing. "x##" drops the trailing empty part,
                        // leaves one part and shows nothing.
                        if (otherBean.getAd_url().contains("##")) {
                            String[] split = otherBean.getAd_url().split("##");
                            if (split.length == 2) {
                                // The context must be an AppCompatActivity to reach the support
                                // FragmentManager; other contexts throw ClassCastException.
                                MagazineIntroduceFragment.newInstance(split[1]).show(((AppCompatActivity) context)
                                        .getSupportFragmentManager(), MagazineIntroduceFragment.class.getName());
                            }
                        } else {
                            MagazineIntroduceFragment.newInstance(otherBean.getAd_url()).show(((AppCompatActivity) context)
                                    .getSupportFragmentManager(), MagazineIntroduceFragment.class.getName());
                        }
                    }
                    break;
                case "3": //音频
                    // The audio bean carries only its id, taken from ad_url.
                    ReadListResult.DataBean.ListBean audioBean = new ReadListResult.DataBean.ListBean();
                    audioBean.setId(otherBean.getAd_url());
                    AudioIntroduceFragment.newInstance(audioBean).show((((AppCompatActivity) context)
                            ).getSupportFragmentManager(), AudioIntroduceFragment.class.getSimpleName());
                    break;
                case "6": //专题
                    break;
                case "7": //专题详情
                    break;
                case "8": //头条
                    // Headline ads pass ad_url as the "articleId" extra.
                    context.startActivity(new Intent(context, NewsArticleReadDetailsActivity.class)
                            .putExtra("articleId", otherBean.getAd_url()));
                    break;
                case "9": //杂志文章
                    // The magazine article bean has only magazine_article_id set from ad_url and
                    // travels as the "data" extra.
                    MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleBean = new MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean();
                    articleBean.setMagazine_article_id(otherBean.getAd_url());
                    context.startActivity(new Intent(context , MagazineArticleSingleActivity.class)
                            .putExtra("data",articleBean));
                    break;
                case "10": //报纸文章
                    // Newspaper articles open with bodyType "news" and ad_url as newspaper_id.
                    context.startActivity(new Intent(context , ArticleReadDetailsActivity.class)
                            .putExtra("bodyType","news")
                            .putExtra("newspaper_id",otherBean.getAd_url()));
                    break;
                default:
                    break;
            }
        }

    }
}
