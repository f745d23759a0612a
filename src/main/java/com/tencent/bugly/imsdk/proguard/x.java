package com.tencent.bugly.imsdk.proguard;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class x {
    public static boolean a_4 = true;

    /**
     * Log file that is recreated once it grows past its size limit.
     */
    public static final class a {
        private File b;
        private String c;
        private boolean a;
        private long e = 30720;
        private long d;

        public a(String logFilePath) {
            if (logFilePath == null || logFilePath.equals("")) {
                return;
            }
            this.c = logFilePath;
            this.a = this.a();
        }

        private synchronized boolean a() {
            try {
                this.b = new File(this.c);
                if (this.b.exists() && !this.b.delete()) {
                    this.a = false;
                    return false;
                }
                if (!this.b.createNewFile()) {
                    this.a = false;
                    return false;
                }
            } catch (Throwable throwable) {
                this.a = false;
                return false;
            }
            return true;
        }

        public final synchronized boolean a(String text) {
            if (!this.a) {
                return false;
            }
            FileOutputStream fileOutputStream = null;
            try {
                byte[] bytes;
                fileOutputStream = new FileOutputStream(this.b, true);
                bytes = text.getBytes("UTF-8");
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
                fileOutputStream.close();
                this.d += (long) bytes.length;
                try {
                    fileOutputStream.close();
                    return true;
                } catch (IOException ignored) {
                }
                return true;
            } catch (Throwable throwable) {
                block11 : {
                    try {
                        this.a = false;
                        if (fileOutputStream == null) break block11;
                    } catch (Throwable throwable2) {
                        if (fileOutputStream == null) throw throwable2;
                        try {
                            fileOutputStream.close();
                            throw throwable2;
                        } catch (IOException ignored) {
                        }
                        throw throwable2;
                    }
                    try {
                        fileOutputStream.close();
                        return false;
                    } catch (IOException ignored) {
                    }
                }
                return false;
            }
        }
    }

    private static String i;
    private static String h;
    private static String k;
    private static Context j;
    private static int m;
    private static StringBuilder e;
    private static StringBuilder d;
    private static a g;
    private static Object n = new Object();
    private static SimpleDateFormat b;
    private static int c = 5120;
    private static boolean f;
    private static boolean l;

    static {
        try {
            b = new SimpleDateFormat("MM-dd HH:mm:ss");
        } catch (Throwable throwable) {
        }
    }

    private static boolean b(String level, String tags, String content) {
        try {
            com.tencent.bugly.imsdk.crashreport.common.info.a appInfo = com.tencent.bugly.imsdk.crashreport.common.info.a.b();
            if (appInfo != null && appInfo.C != null) {
                return appInfo.C.appendLogToNative(level, tags, content);
            }
        } catch (Throwable throwable) {
            if (!w.a(throwable)) {
                throwable.printStackTrace();
            }
        }
        return false;
    }

    public static synchronized void a(Context context) {
        if (l || context == null || !a_4) {
            return;
        }
        try {
            e = new StringBuilder(0);
            d = new StringBuilder(0);
            x.j = context;
            com.tencent.bugly.imsdk.crashreport.common.info.a asInfo = com.tencent.bugly.imsdk.crashreport.common.info.a.a(context);
            x.h = asInfo.d;
            x.i = "";
            x.k = x.j.getFilesDir().getPath() + "/buglylog_" + x.h + "_" + x.i + ".txt";
            x.m = Process.myPid();
        } catch (Throwable throwable) {
        }
        l = true;
    }

    public static void a(int size) {
        synchronized (n) {
            x.c = size;
            if (size < 0) {
                x.c = 0;
            } else if (size > 10240) {
                x.c = 10240;
            }
        }
    }

    public static void a(String tag, String level, Throwable throwable) {
        if (throwable == null) {
            return;
        }
        x.a(tag, level, (throwable.getMessage() != null ? throwable.getMessage() : "") + "\n" + y.b(throwable));
    }

    public static synchronized void a(final String tag, final String level, String log) {
        if (!l) {
            return;
        }
        if (!a_4) {
            return;
        }
        x.b(tag, level, log);
        long tid = Process.myTid();
        x.d.setLength(0);
        if (log.length() > 30720) {
            log = log.substring(log.length() - 30720);
        }
        Date date = new Date();
        String time = b != null ? b.format(date) : date.toString();
        x.d.append(time).append(" ").append(m).append(" ").append(tid).append(" ").append(tag).append(" ").append(level).append(": ").append(log).append('\u0001').append('\r').append('\n');
        final String line = x.d.toString();
        synchronized (n) {
            x.e.append(line);
            if (x.e.length() <= c) {
                return;
            }
            if (f) {
                return;
            }
            f = true;
            v.a().a(new Runnable(){

                @Override
                public final void run() {
                    synchronized (n) {
                        try {
                            if (g == null) {
                                g = new a(k);
                            } else if (g.b == null || g.b.length() + (long) e.length() > g.e) {
                                g.a();
                            }
                            if (g.a) {
                                g.a(e.toString());
                                e.setLength(0);
                            } else {
                                e.setLength(0);
                                e.append(line);
                            }
                            f = false;
                        } catch (Throwable ignored) {
                            return;
                        }
                    }
                }
            });
        }
    }

    public static byte[] a(boolean withCache) {
        if (!a_4) {
            return null;
        }
        synchronized (n) {
            try {
                File file = null;
                if (withCache && x.g != null && x.g.a) {
                    file = x.g.b;
                }
                if (file == null && x.e.length() == 0) {
                    return null;
                }
                return y.a(file, x.e.toString());
            } catch (Throwable throwable) {
                return null;
            }
        }
    }
}
