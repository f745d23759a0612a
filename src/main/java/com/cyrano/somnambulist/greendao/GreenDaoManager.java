/*
 * Creates the process-wide DaoSession on first use. Double-checked locking on DaoSession.class
 * opens or creates the database named by dbName with the application context, and wraps the
 * writable database in a DaoMaster.
 */
package com.cyrano.somnambulist.greendao;

import com.blankj.utilcode.util.Utils;

public class GreenDaoManager {
    private static volatile DaoSession mDaoSession;
    private static final String dbName = "fhfx";

    public static DaoSession getInstance(){
        if (mDaoSession == null) {
            synchronized (DaoSession.class) {
                if (mDaoSession == null) {
                    DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(Utils.getApp(), dbName);
                    DaoMaster mDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());//获取可写数据库
                    mDaoSession = mDaoMaster.newSession();
                }
            }
        }
        return mDaoSession;
    }

}
