// Stands in for the Umeng social SDK's UMImage (an outside share service no registry serves): the
// image, by URL, that goes with a share (nothing is sent anywhere here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
