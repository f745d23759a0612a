package com.cyrano.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrano.stub.server.StandInServer;
import com.cyrano.stub.server.Users;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A program's start in Robolectric, its host here, as a person walks it: the stand-in server runs on a free
 * loopback port and the program's server setting ({@value #SERVER_SETTING}) points at it, the runtime
 * permissions the manifest asks for are granted, the manifest's launcher is launched, every activity and
 * service the program starts is followed, and each step's screen (texts and id names of the visible views,
 * dialogs and toasts) can be printed. Steps: a view to tap (id name or shown text; a list is scrolled on to a row
 * further down, and page turns under way end first), {@code name=text} to type into a field (id name or hint; a
 * text {@code @sms:NUMBER} types the SMS code the stand-in server sent last to the number), {@code back}, {@code launch} (start the launcher again), {@code swipe} /
 * {@code swipeback} (the shown pager to its next / previous page; another view named gets a finger dragged across it
 * from right to left / left to right), {@code pull} / {@code pullup} (drag the shown list down at its top / up at
 * its end); these may name their view: {@code pull:list_id}; {@code longpress:target} holds a finger on a view;
 * {@code touch:id} (a finger's tap at the middle of that view), {@code broadcast ACTION name=text} (a broadcast to the
 * program, as an outside service sends), {@code wait:seconds} (time passes), {@code media:seconds} (the length the
 * host gives each media source from then on), {@code js:NAME.method=TEXT} (the shown
 * web page calls the program's JavaScript interface NAME with TEXT, or with what the stand-in server answers at
 * TEXT when it starts with "/", as a page's script does: the host runs no script; {@code js:NAME.method} without;
 * {@code js:NAME.method(ARG, ...)} with JSON values), {@code start:CLASS name=text ...} (an activity of the manifest
 * started with text extras, as a device's activity manager does when asked).
 * Showing popup windows are part of the screen. The host device has its external storage mounted, plays every media
 * source as {@value #MEDIA_MS} ms of sound (a file only when it exists), and runs the calls of the app's own web pages
 * to the program ({@link ShadowPageWebView}); it reports the shown activity as the program's running top task.
 */
public final class Walk {
    /** The system property both programs read their server's base URL from. */
    public static final String SERVER_SETTING = "cyrano.server";
    /** How long the host's media player plays any source. */
    public static final int MEDIA_MS = 10000;

    private static StandInServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final StringBuilder log = new StringBuilder();
    private int toastsSeen;

    /** The stand-in server of this JVM, started on first use, with the server setting pointed at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
            System.out.println("stand-in server: " + server.url());
        }
        System.setProperty(SERVER_SETTING, server.url());
        return server;
    }

    /** Starts the program from its launcher and settles. */
    public static Walk launch() {
        Walk walk = new Walk();
        server();
        walk.grantPermissions();
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = source.toString();
            return path.startsWith("/") && !new File(path).isFile() ? null : new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0);
        });
        walk.launchLauncher();
        return walk;
    }

    /** The start command: launches, then runs the steps of START_STEPS (one a line), printing each screen. */
    public static void run() {
        Walk walk = launch();
        System.out.println(walk.screen());
        String steps = System.getenv("START_STEPS");
        if (steps == null) return;
        for (String step : steps.split("\n")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("\n>>> " + step);
            walk.step(step.trim());
            System.out.println(walk.screen());
            if (walk.top() == null) break;
        }
    }

    public Walk step(String step) {
        if (step.equals("back")) return back();
        if (step.equals("launch")) return launchLauncher();
        String on = step.indexOf(':') > 0 ? step.substring(step.indexOf(':') + 1) : null;
        if (step.equals("swipe") || step.startsWith("swipe:")) return swipe(on, 1);
        if (step.equals("swipeback") || step.startsWith("swipeback:")) return swipe(on, -1);
        if (step.equals("pull") || step.startsWith("pull:")) return pull(on, true);
        if (step.equals("pullup") || step.startsWith("pullup:")) return pull(on, false);
        if (step.startsWith("longpress:")) return longPress(on);
        if (step.startsWith("touch:")) return touch(on);
        if (step.startsWith("broadcast ")) return broadcast(step.substring(10).trim());
        if (step.startsWith("wait:")) return waitFor(Integer.parseInt(on));
        if (step.startsWith("js:")) return script(on);
        if (step.startsWith("media:")) return media(Integer.parseInt(on));
        if (step.startsWith("start:")) return start(on);
        int eq = step.indexOf('=');
        // "@sms:NUMBER" types the code the stand-in server sent last to the number
        String text = eq > 0 ? step.substring(eq + 1) : "";
        if (eq > 0) return type(step.substring(0, eq), text.startsWith("@sms:") ? Users.lastSent(text.substring(5)) : text);
        return tap(step);
    }

    /** Lets the given seconds pass, as a person waits (work on the program's own threads runs meanwhile), and settles. */
    public Walk waitFor(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            settle();
        }
        return settle();
    }

    /** From now on the host plays every media source (a file only when it exists) as the given seconds of sound. */
    public Walk media(int seconds) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = source.toString();
            return path.startsWith("/") && !new File(path).isFile() ? null : new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0);
        });
        return this;
    }

    /** The activity on top, or null when none is left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public Walk tap(String target) {
        View view = scrollTo(target);
        if (view == null) {
            note("no view '" + target + "' on this screen");
            return settle();
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // a row that takes its own clicks gets the tap, as on a device; else its list does
            if (v.hasOnClickListeners() || (v.isClickable() && !(v.getParent() instanceof AdapterView))) {
                if (v.isEnabled()) v.performClick(); else note("'" + target + "' is disabled");
                return settle();
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
        }
        note("'" + target + "' does not take a tap");
        return settle();
    }

    /** A long press on the view (id name or shown text), or on the list row that holds it as the list takes it. */
    public Walk longPress(String target) {
        for (View v = find(target); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && ((AdapterView<?>) v.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            if (v.isLongClickable()) {
                v.performLongClick();
                return settle();
            }
        }
        note("no view '" + target + "' that takes a long press on this screen");
        return settle();
    }

    /**
     * The shown web page's call to a JavaScript interface the program added to it: "NAME.method" or
     * "NAME.method=TEXT" (one text argument; a TEXT starting with "/" is fetched from the stand-in server first), or
     * "NAME.method(ARG, ...)" with the arguments the method takes as JSON values (a text, a list of texts, a number).
     */
    public Walk script(String call) {
        int eq = call.indexOf('=');
        int paren = call.indexOf('(');
        boolean args = paren > 0 && call.endsWith(")") && (eq < 0 || paren < eq);
        String[] name = (args ? call.substring(0, paren) : eq < 0 ? call : call.substring(0, eq)).split("\\.");
        View web = findShown(v -> v instanceof WebView);
        Object bridge = web == null ? null : ((ShadowWebView) Shadow.extract(web)).getJavascriptInterface(name[0]);
        if (bridge == null) {
            note("no web page with the interface '" + name[0] + "' on this screen");
            return settle();
        }
        try {
            if (args) {
                JsonArray values = JsonParser.parseString("[" + call.substring(paren + 1, call.length() - 1) + "]").getAsJsonArray();
                Gson gson = new Gson();
                for (Method m : bridge.getClass().getMethods()) {
                    if (!m.getName().equals(name[1]) || m.getParameterCount() != values.size()) continue;
                    Object[] in = new Object[values.size()];
                    for (int i = 0; i < in.length; i++) in[i] = gson.fromJson(values.get(i), m.getGenericParameterTypes()[i]);
                    m.invoke(bridge, in);
                    break;
                }
            } else if (eq < 0) {
                bridge.getClass().getMethod(name[1]).invoke(bridge);
            } else {
                String text = call.substring(eq + 1);
                if (text.startsWith("/")) {
                    try (java.io.InputStream in = new java.net.URL(server().url() + text).openStream()) {
                        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                bridge.getClass().getMethod(name[1], String.class).invoke(bridge, text);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /**
     * Turns the shown pager (or the one named) to its next page (by 1) or previous one (by -1), as a swipe from right
     * to left or back does; a named view that is no pager gets that swipe as a finger's drag across its middle.
     */
    public Walk swipe(String target, int by) {
        View pager = target != null ? find(target) : findShown(v -> method(v, "getCurrentItem") != null);
        Method get = pager == null ? null : method(pager, "getCurrentItem");
        if (pager != null && get == null) {
            // to the view itself: a view the host does not lay out (a WebView) has no place on the screen
            float w = Math.max(pager.getWidth(), 300);
            float from = w / 2 + by * w / 4;
            drag(pager, from, Math.max(pager.getHeight(), 300) / 2f, from - by * w / 2, Math.max(pager.getHeight(), 300) / 2f);
            return settle();
        }
        if (get == null) {
            note("no pager" + (target == null ? "" : " '" + target + "'") + " on this screen");
            return settle();
        }
        try {
            int current = (Integer) get.invoke(pager);
            pager.getClass().getMethod("setCurrentItem", int.class, boolean.class).invoke(pager, current + by, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** A finger's tap at the middle of the named view: it reaches what lies there, such as a view with no id or text. */
    public Walk touch(String target) {
        View view = scrollTo(target);
        if (view == null) {
            note("no view '" + target + "' on this screen");
            return settle();
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long time = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time + 50, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        return settle();
    }

    /** A broadcast to the program, as an outside service sends one: "ACTION [name=text ...]" (text extras, no spaces). */
    public Walk broadcast(String spec) {
        String[] parts = spec.split(" +");
        app.sendBroadcast(extras(new Intent(parts[0]).setPackage(app.getPackageName()), parts));
        return settle();
    }

    /**
     * Starts an activity of the program's manifest, "CLASS [name=text ...]" (its full name or the end after a dot,
     * text extras), as a device's activity manager does when asked: the program needs no route to it.
     */
    public Walk start(String spec) {
        String[] parts = spec.split(" +");
        try {
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (!info.name.equals(parts[0]) && !info.name.endsWith("." + parts[0])) continue;
                top().startActivity(extras(new Intent().setClassName(app, info.name), parts));
                return settle();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        note("no activity '" + parts[0] + "' in the manifest");
        return settle();
    }

    private static Intent extras(Intent intent, String[] parts) {
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
        }
        return intent;
    }

    /**
     * The view named, once page turns under way have ended; when the screen shows none, the top window's list is
     * scrolled on, as a finger does, until one comes up.
     */
    private View scrollTo(String target) {
        for (View root : roots()) endTurns(root);
        idle();
        View view = find(target);
        for (int i = 0; view == null && i < 40 && !roots().isEmpty(); i++) {
            View list = findShown(roots().get(0), v -> v instanceof ViewGroup && !(v instanceof WebView) && v.canScrollVertically(1));
            if (list == null) break;
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight() / 2);
            else list.scrollBy(0, list.getHeight() / 2);
            idle();
            view = find(target);
            // and on until it is seen whole
            if (view != null) view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        return view;
    }

    /** A pager's turn ends where it goes (the host draws no frames, which move it on a device). */
    private static void endTurns(View view) {
        if (!view.isShown()) return;
        for (Class<?> c = view.getClass(); method(view, "getCurrentItem") != null && c != View.class; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField("mScroller");
                field.setAccessible(true);
                Object scroller = field.get(view);
                if (scroller instanceof android.widget.Scroller && !((android.widget.Scroller) scroller).isFinished()) {
                    // its scroller is done now: the next frame moves the pager there, the one after ends the turn
                    ((android.widget.Scroller) scroller).extendDuration(0);
                    view.computeScroll();
                    view.computeScroll();
                }
                break;
            } catch (ReflectiveOperationException e) {
                // a class below the one that holds it
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endTurns(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Scrolls the shown list, grid or scroll view (or the one named) to its top and drags a finger down, or,
     * for {@code down} false, to its end and drags up: a pull to refresh, or to load more.
     */
    public Walk pull(String target, boolean down) {
        View view = target != null ? find(target) : findShown(v -> v instanceof AbsListView || v instanceof ScrollView);
        if (view == null) {
            note("nothing to pull" + (target == null ? "" : " at '" + target + "'") + " on this screen");
            return settle();
        }
        int direction = down ? -1 : 1;
        for (int i = 0; i < 1000 && view.canScrollVertically(direction); i++) {
            if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(direction * Math.max(view.getHeight(), 1));
            else view.scrollBy(0, direction * Math.max(view.getHeight(), 1));
        }
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() / 2f;
        float to = from + (down ? 1 : -1) * Math.max(view.getHeight() / 3f, 300);
        drag(view.getRootView(), x, from, x, to);
        return settle();
    }

    /** A finger put down at (x0, y0), moved to (x1, y1) and lifted, in the view's coordinates. */
    private static void drag(View root, float x0, float y0, float x1, float y1) {
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 20L, action, x0 + (x1 - x0) * i / 6f, y0 + (y1 - y0) * i / 6f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Not on a page that its pager has turned away (a pager lays out the pages beside the one it shows). */
    private static boolean onShownPage(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View pager = (View) v.getParent();
            Method current = method(pager, "getCurrentItem");
            if (current == null) continue;
            try {
                Object params = v.getLayoutParams();
                java.lang.reflect.Field position = params.getClass().getDeclaredField("position");
                java.lang.reflect.Field decor = params.getClass().getDeclaredField("isDecor");
                position.setAccessible(true);
                decor.setAccessible(true);
                if (!decor.getBoolean(params) && position.getInt(params) != (Integer) current.invoke(pager)) return false;
            } catch (ReflectiveOperationException | RuntimeException e) {
                // no pager's page
            }
        }
        return true;
    }

    private static Method method(View view, String name) {
        try {
            return view.getClass().getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private View findShown(Predicate<View> wanted) {
        for (View root : roots()) {
            View found = findShown(root, wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** The windows of the screen, topmost first: showing popup windows, a showing dialog, the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>(popups());
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            if (v.getClass().getName().startsWith(PopupWindow.class.getName()) && v.isShown() && overScreen(v)) popups.add(0, v);
        }
        return popups;
    }

    /** A popup over the top activity or its showing dialog (those of screens underneath are not seen). */
    private boolean overScreen(View popup) {
        android.os.IBinder token = ((android.view.WindowManager.LayoutParams) popup.getLayoutParams()).token;
        Dialog dialog = showingDialog();
        return top() != null && (token == top().getWindow().getDecorView().getWindowToken()
                || dialog != null && dialog.getWindow() != null && token == dialog.getWindow().getDecorView().getWindowToken());
    }

    private static View findShown(View view, Predicate<View> wanted) {
        if (!view.isShown()) return null;
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    public Walk type(String target, String text) {
        View view = find(target);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            note("no field '" + target + "' on this screen");
        }
        return settle();
    }

    public Walk back() {
        Dialog dialog = showingDialog();
        List<View> popups = popups();
        // the back key goes to a focusable window: a popup that takes no focus (a player bar) lets it pass
        popups.removeIf(v -> (((android.view.WindowManager.LayoutParams) v.getLayoutParams()).flags
                & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        try {
            if (!popups.isEmpty()) {
                popups.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                popups.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (dialog != null) {
                dialog.onBackPressed();
            } else if (top() != null) {
                // the back key as a device sends it: down, then up (onKeyDown, then onBackPressed)
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                if (top() != null) top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } catch (ExitTrap exit) {
            note("the program exited (" + exit.status + ")");
            while (!stack.isEmpty()) pop();
            return this;
        }
        return settle();
    }

    /**
     * Runs the main looper until the program is quiet: background replies are let in, activities and services
     * it started are followed, finished ones are closed, and delayed work (a splash, a countdown) runs up to a
     * few seconds of the program's clock.
     */
    public Walk settle() {
        long clock = 0;
        long realStart = System.currentTimeMillis();
        int quiet = 0;
        while (quiet < 6 && System.currentTimeMillis() - realStart < 20000) {
            try {
                idle();
                boolean changed = follow();
                if (changed) {
                    quiet = 0;
                    continue;
                }
                Thread.sleep(60);
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    quiet++;
                } else {
                    quiet = 0;
                    continue;
                }
                if (quiet == 6 && clock < 6000) {
                    // the program's clock goes on to its next task while nothing else happens (a running
                    // animation steps often); then a full quiet wait
                    Duration next;
                    boolean moved = false;
                    while (clock < 6000 && (next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()).toMillis() > 0) {
                        long step = Math.max(1, Math.min(next.toMillis() - android.os.SystemClock.uptimeMillis(), 500));
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                        clock += step;
                        moved = true;
                        if (follow() || !shadowOf(Looper.getMainLooper()).isIdle()) break;
                    }
                    if (moved) quiet = 0;
                }
            } catch (ExitTrap exit) {
                note("the program exited (" + exit.status + ")");
                while (!stack.isEmpty()) pop();
                return this;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
        }
        return this;
    }

    /** What the screen shows now: the top activity, a showing dialog, new toasts, and notes. */
    public String screen() {
        StringBuilder out = new StringBuilder(log);
        log.setLength(0);
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            View v = toasts.get(i).getView();
            String text;
            try {
                text = String.valueOf(field(Shadow.extract(toasts.get(i)), "text"));
            } catch (ReflectiveOperationException e) {
                text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            }
            if (v != null) text = toastText(v).trim();
            out.append("toast: ").append(text).append('\n');
        }
        toastsSeen = toasts.size();
        Activity top = top();
        if (top == null) return out.append("(no screen: the program has ended)\n").toString();
        out.append("== ").append(top.getClass().getName()).append('\n');
        dump(top.getWindow().getDecorView(), out, 0);
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) {
            out.append("== dialog ").append(dialog.getClass().getName()).append('\n');
            dump(dialog.getWindow().getDecorView(), out, 0);
        }
        for (View popup : popups()) {
            out.append("== popup window\n");
            dump(popup, out, 0);
        }
        return out.toString();
    }

    /** All the texts shown, for tests: the top screen, a showing dialog and popup windows, web page content. */
    public String texts() {
        StringBuilder all = new StringBuilder();
        for (View root : roots()) all.append(texts(root));
        return all.toString();
    }

    private Walk launchLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            note("the manifest names no launcher");
            return this;
        }
        ActivityInfo info = found.get(0).activityInfo;
        try {
            Class.forName(info.name);
        } catch (ClassNotFoundException | LinkageError e) {
            note("the launcher " + info.name + " is not in the build yet" + blockers(info.name));
            return this;
        }
        main.setPackage(null);
        main.setComponent(new ComponentName(app.getPackageName(), info.name));
        push(info.name, main, -1);
        return settle();
    }

    /** What keeps a class out of the build: its missing source, or the excluded files it names. */
    private static String blockers(String className) {
        File src = new File("../src/main/java/" + className.replace('.', '/') + ".java");
        if (!src.isFile()) return ": its source " + src.getPath() + " does not exist yet";
        try {
            String pom = new String(Files.readAllBytes(new File("pom.xml").toPath()), StandardCharsets.UTF_8);
            String code = new String(Files.readAllBytes(src.toPath()), StandardCharsets.UTF_8);
            StringBuilder out = new StringBuilder(": it and these files it names are still excluded in pom.xml:");
            Matcher m = Pattern.compile("<exclude>([^<*]+)\\.java</exclude>").matcher(pom);
            while (m.find()) {
                String name = m.group(1).substring(m.group(1).lastIndexOf('/') + 1);
                if (m.group(1).equals(className.replace('.', '/'))
                        || Pattern.compile("\\b" + name + "\\b").matcher(code).find()) {
                    out.append("\n  ").append(m.group(1)).append(".java");
                }
            }
            return out.toString();
        } catch (IOException e) {
            return "";
        }
    }

    private void grantPermissions() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try {
            System.setSecurityManager(new ExitGuard());
        } catch (UnsupportedOperationException e) {
            // a JVM that allows no security manager: System.exit ends the run
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts what the program asked for and closes what it finished; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        while ((started = nextStarted()) != null) {
            changed = true;
            Intent intent = started.intent;
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
                if (resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName)) {
                    component = new ComponentName(app.getPackageName(), resolved.activityInfo.name);
                }
            }
            if (component == null || !app.getPackageName().equals(component.getPackageName())) {
                note("-> leaves the program: " + intent);
                continue;
            }
            push(component.getClassName(), intent, started.requestCode);
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            changed = true;
            startService(service);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                if (i == stack.size() - 1) pop(); else stack.remove(i).destroy();
                changed = true;
            }
        }
        return changed;
    }

    /** The next activity the program started, with its request code (-1: not for a result). */
    private ShadowActivity.IntentForResult nextStarted() {
        if (top() == null) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1);
        }
        ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
        if (started != null) shadowOf(app).getNextStartedActivity();
        return started;
    }

    @SuppressWarnings("unchecked")
    private void push(String className, Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            note("-> " + className + " is not in the build yet" + blockers(className));
            return;
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) previous.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        task();
        requestCodes.put(controller.get(), requestCode);
        controller.setup();
        if (previous != null && !previous.get().isFinishing()) previous.stop();
    }

    private void pop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        task();
        Activity finished = top.get();
        top.pause();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            Integer requestCode = requestCodes.remove(finished);
            if (requestCode != null && requestCode >= 0) {
                ShadowActivity shadow = shadowOf(finished);
                shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!below.get().isFinishing()) below.restart().resume();
        }
        top.stop().destroy();
    }

    /** The program's running task as a device reports it to the program: the shown activity on top. */
    private void task() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!stack.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = new ComponentName(app, stack.get(0).get().getClass());
            task.topActivity = new ComponentName(app, top().getClass());
            tasks.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
            if (resolved == null) return;
            component = new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
        }
        Service bound = boundInstance(component);
        if (bound != null) {
            // the one instance the program has bound (Robolectric's bindRealServices): a start reaches it too
            bound.onStartCommand(intent, 0, services.size() + 1);
            return;
        }
        ServiceController<? extends Service> controller = services.get(component.getClassName());
        try {
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent);
                services.put(component.getClassName(), controller);
                controller.create();
            }
            controller.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            note("-> service " + component.getClassName() + " is not in the build yet");
        }
    }

    /**
     * The service instance Robolectric runs for the program's binds to the component (robolectric.bindRealServices),
     * or null. A bindService also queues its intent as started; starting a second instance for it would split one
     * service in two.
     */
    private static Service boundInstance(ComponentName component) {
        try {
            Object bound = field(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
            Object record = ((Map<?, ?>) field(bound, "records")).get(component);
            return record == null ? null : (Service) field(record, "service");
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The dialog shown last of those still showing (one dialog may open over another). */
    private Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    private View find(String target) {
        List<View> roots = roots();
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        // a view on a pager's shown page before one on a page turned away
        for (boolean paged : new boolean[] {true, false}) {
            for (View root : roots) {
                View byId = id != 0 ? findShown(root, v -> v.getId() == id && (!paged || onShownPage(v))) : null;
                if (byId != null) return byId;
            }
        }
        for (boolean exact : new boolean[] {true, false}) {
            for (boolean paged : new boolean[] {true, false}) {
                for (View root : roots) {
                    View byText = findText(root, target, exact, paged);
                    if (byText != null) return byText;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String target, boolean exact, boolean paged) {
        if (!view.isShown()) return null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            String hint = text.getHint() == null ? "" : text.getHint().toString().trim();
            if ((exact ? shown.equals(target) || hint.equals(target) : shown.contains(target)) && (!paged || onShownPage(view))) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), target, exact, paged);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void dump(View view, StringBuilder out, int depth) {
        if (!view.isShown() || out.length() > 20000) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim().replace('\n', ' ') : "";
        String hint = view instanceof EditText && ((EditText) view).getHint() != null ? ((EditText) view).getHint().toString() : "";
        if (!id.isEmpty() || !text.isEmpty() || !hint.isEmpty()) {
            out.append("  ".repeat(Math.min(depth, 12))).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) out.append(" #").append(id);
            if (!text.isEmpty()) out.append(" \"").append(text.length() > 80 ? text.substring(0, 80) + "..." : text).append('"');
            if (!hint.isEmpty() && text.isEmpty()) out.append(" (hint \"").append(hint).append("\")");
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) out.append(" [image]");
            if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) out.append(" [checked]");
            else if (view.isSelected()) out.append(" [selected]");
            out.append('\n');
        }
        if (view instanceof WebView && Shadow.extract(view) instanceof ShadowPageWebView) {
            out.append("  ".repeat(Math.min(depth, 12))).append("  page ").append(((ShadowPageWebView) Shadow.extract(view)).page()).append('\n');
            for (String line : ((ShadowPageWebView) Shadow.extract(view)).content().split("\n")) {
                if (line.isEmpty()) continue;
                out.append("  ".repeat(Math.min(depth, 12))).append("  | ").append(line.length() > 200 ? line.substring(0, 200) + "..." : line).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), out, depth + 1);
        }
    }

    /** The texts of a toast's own view: it is never attached to a window here, so none is "shown". */
    private static String toastText(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(toastText(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String texts(View view) {
        if (!view.isShown()) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof WebView && Shadow.extract(view) instanceof ShadowPageWebView) {
            out.append(((ShadowPageWebView) Shadow.extract(view)).content());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) return "";
        try {
            String pkg = app.getResources().getResourcePackageName(view.getId());
            if ("android".equals(pkg)) return "";
            return app.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void note(String line) {
        log.append(line).append('\n');
    }

    /** System.exit from the program (a double back) ends the walk instead of the JVM. */
    static final class ExitTrap extends SecurityException {
        final int status;

        ExitTrap(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private static final class ExitGuard extends SecurityManager {
        @Override
        public void checkExit(int status) {
            if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) throw new ExitTrap(status);
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkPermission(java.security.Permission perm, Object context) {
        }
    }
}
