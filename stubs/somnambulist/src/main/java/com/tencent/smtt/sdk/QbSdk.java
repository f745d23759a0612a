// Stand-in for the Tencent X5 document viewer (com.tencent.smtt.sdk), an outside service: the served
// tbssdk 44286 jar has no openFileReader, so the file is handed to the system's viewers instead.
package com.tencent.smtt.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class QbSdk {

    /**
     * Opens the file with an ACTION_VIEW intent for its type (from the extension). Returns 0 when an
     * activity took it, -1 when none can show it. The settings and the callback are not used.
     */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> settings,
                                     ValueCallback<String> callback) {
        String name = new File(filePath).getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(filePath)), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return 0;
        } catch (ActivityNotFoundException e) {
            Log.e("QbSdk", "no viewer for " + filePath);
            return -1;
        }
    }
}
