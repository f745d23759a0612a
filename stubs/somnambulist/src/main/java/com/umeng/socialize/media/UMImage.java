// Stand-in for the Umeng share SDK (com.umeng.socialize), an outside service no registry serves:
// an image to share (a resource id or a url or file path). Nothing is sent, so it keeps nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
