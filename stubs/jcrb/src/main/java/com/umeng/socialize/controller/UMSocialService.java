// Stands in for the Umeng social SDK's share service (an outside share service no registry serves),
// written from the calls in com.cyrano.jcrb. openShare shows the share board: a list of the configured
// platforms that a handler was added for; picking one completes the share (nothing leaves the device)
// and says so in a toast.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class UMSocialService {
    /** Platforms a handler was added for. */
    private static final Set<SHARE_MEDIA> ADDED = EnumSet.noneOf(SHARE_MEDIA.class);

    private final Config config = new Config();
    private String shareContent;

    UMSocialService() {
    }

    public static synchronized void addPlatform(SHARE_MEDIA platform) {
        ADDED.add(platform);
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** The image that goes with the share. */
    public void setShareMedia(UMImage media) {
    }

    public Config getConfig() {
        return config;
    }

    public void openShare(final Activity activity, boolean forceLogin) {
        final List<SHARE_MEDIA> offered = new ArrayList<SHARE_MEDIA>();
        synchronized (UMSocialService.class) {
            for (SHARE_MEDIA platform : config.platforms) {
                if (ADDED.contains(platform)) {
                    offered.add(platform);
                }
            }
        }
        String[] labels = new String[offered.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = offered.get(i).getLabel();
        }
        new AlertDialog.Builder(activity)
                .setTitle(shareContent)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "已分享到" + offered.get(which).getLabel(), Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /** The share board's settings. */
    public static class Config {
        private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

        public void setPlatforms(SHARE_MEDIA... platforms) {
            this.platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
        }

        /** No platform here signs in through an activity result. */
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }
}
