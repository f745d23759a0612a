// Stand-in for RxDownload3 (zlc.season:rxdownload3), which no registry serves: RxDownload.create as the
// program calls it, a real HTTP download.
package zlc.season.rxdownload3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Status;

public final class RxDownload {

    public static final RxDownload INSTANCE = new RxDownload();

    private RxDownload() {
    }

    /**
     * Downloads the mission's url into savePath/saveName on the io scheduler once subscribed (the
     * program always passes autoStart true). Emits a Status after each chunk, the last one with
     * downloadSize == totalSize, then completes; a failed download ends in onError.
     */
    public Flowable<Status> create(final Mission mission, boolean autoStart) {
        return Flowable.create((FlowableEmitter<Status> emitter) -> download(mission, emitter),
                BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }

    private static void download(Mission mission, FlowableEmitter<Status> emitter) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mission.getUrl()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + mission.getUrl());
            }
            long total = connection.getContentLength();
            File dir = new File(mission.getSavePath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long written = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, mission.getSaveName()))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (emitter.isCancelled()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    written += n;
                    if (written != total) {
                        // an unknown length (-1) stays unknown until the end
                        emitter.onNext(new Status(written, total));
                    }
                }
            }
            emitter.onNext(new Status(written, written));
            emitter.onComplete();
        } finally {
            connection.disconnect();
        }
    }
}
