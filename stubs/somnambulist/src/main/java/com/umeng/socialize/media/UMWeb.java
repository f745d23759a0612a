// Stand-in for the Umeng share SDK (com.umeng.socialize), an outside service no registry serves:
// a link to share. Nothing is sent, so it keeps nothing.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url, String title, String description, UMImage thumb) {
    }
}
