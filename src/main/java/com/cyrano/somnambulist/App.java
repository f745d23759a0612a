package com.cyrano.somnambulist;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.umeng.socialize.UMShareAPI;

/**
 * The Application of somnambulist: holds the application context and the share API for the static
 * getters the program calls, and sets up the libraries it uses before any screen starts.
 */
public class App extends Application {

    private static Context mContext;

    private static UMShareAPI mUmShareAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // GreenDaoManager opens its database through Utils.getApp()
        Utils.init(this);
        // the download root (DEFAULT_SAVE_PATH) and FileDownloader
        DownloadHelper.initFileDownloader(this);
        mUmShareAPI = UMShareAPI.get(this);
    }

    public static Context getmContext() {
        return mContext;
    }

    public static UMShareAPI getUmShareAPI() {
        return mUmShareAPI;
    }
}
