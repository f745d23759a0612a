/*
 * Empty service: onBind returns null, so binding clients get no binder and no work runs.
 */
package com.cyrano.somnambulist.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class DownloadService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
