// Stands in for xUtils 2's HttpHandler (no registry serves xUtils 2), written from the calls in
// com.cyrano.jcrb: one file download over HTTP on a background thread, with its state, cancel and
// resume. The callback is called on the main thread, and the state changes just before it is called.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpHandler<T> {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Pattern DISPOSITION_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final RequestCallBack<T> callback;
    private volatile State state;
    /** Raised by cancel() and each start: a run whose number is out of date stops and reports nothing. */
    private volatile int generation;

    /** Starts downloading url into target (see HttpUtils.download). */
    public HttpHandler(String url, File target, boolean autoResume, boolean autoRename, RequestCallBack<T> callback) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callback = callback;
        // The download starts as soon as the handler is built; in xUtils the constructor only sets
        // the handler up, and HttpUtils.download then starts it on its own executor.
        begin();
    }

    public State getState() {
        return state;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callback;
    }

    /** Stops a waiting or running download; the callback hears onCancelled. */
    public synchronized void cancel() {
        if (state == State.SUCCESS || state == State.FAILURE || state == State.CANCELLED) {
            return;
        }
        generation++;
        state = State.CANCELLED;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCancelled();
            }
        });
    }

    /** Starts a cancelled or failed download again; with autoResume it goes on from the bytes it has. */
    public synchronized void resume() {
        if (state == State.CANCELLED || state == State.FAILURE) {
            begin();
        }
    }

    private synchronized void begin() {
        final int gen = ++generation;
        state = State.WAITING;
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                download(gen);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void download(final int gen) {
        if (gen != generation) {
            return;
        }
        post(gen, State.STARTED, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        HttpURLConnection conn = null;
        try {
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long have = autoResume && target.isFile() ? target.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            File result = target;
            if (!(code == 416 && have > 0)) { // 416: the partial file is already whole
                if (code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long current = append ? have : 0;
                long length = parseLength(conn.getHeaderField("Content-Length"));
                long total = length < 0 ? -1 : current + length;
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(target, append);
                try {
                    byte[] buf = new byte[8192];
                    long lastPost = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (gen != generation) {
                            return;
                        }
                        out.write(buf, 0, n);
                        current += n;
                        long now = System.currentTimeMillis();
                        // Progress goes to onLoading at most once every 200 ms, a fixed step in
                        // this stub; xUtils takes the step from the callback's rate setting
                        // instead.
                        if (now - lastPost >= 200) {
                            lastPost = now;
                            postLoading(gen, total, current);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                postLoading(gen, total < 0 ? current : total, current);
                if (autoRename) {
                    result = rename(conn);
                }
            }
            final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
            post(gen, State.SUCCESS, new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(info);
                }
            });
        } catch (final IOException e) {
            final String msg = url + ": " + e.getMessage();
            post(gen, State.FAILURE, new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(new HttpException(msg, e), msg);
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void postLoading(int gen, final long total, final long current) {
        post(gen, State.LOADING, new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    /** Runs call on the main thread in the given state, unless the run was cancelled or restarted since. */
    private void post(final int gen, final State s, final Runnable call) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation) {
                    state = s;
                    call.run();
                }
            }
        });
    }

    private static long parseLength(String header) {
        try {
            return header == null ? -1 : Long.parseLong(header.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Gives the file the server's name for it (Content-Disposition, else the URL's last segment). */
    private File rename(HttpURLConnection conn) {
        String name = null;
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition != null) {
            Matcher m = DISPOSITION_NAME.matcher(disposition);
            if (m.find()) {
                name = m.group(1);
            }
        }
        if (name == null) {
            String path = conn.getURL().getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File renamed = new File(target.getParentFile(), name);
        if (name.isEmpty() || renamed.equals(target)) {
            return target;
        }
        renamed.delete();
        return target.renameTo(renamed) ? renamed : target;
    }
}
