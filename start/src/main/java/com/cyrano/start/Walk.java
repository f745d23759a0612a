package com.cyrano.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrano.stub.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
 * dialogs and toasts) can be printed. Steps: a view to tap (id name or shown text), {@code name=text} to type
 * into a field (id name or hint), {@code back}, {@code launch} (start the launcher again), {@code swipe} (the
 * shown pager to its next page), {@code pull} / {@code pullup} (drag the shown list down at its top / up at
 * its end); the last three may name their view: {@code pull:list_id}; {@code longpress:target} holds a finger on a view;
 * {@code touch:id} (a finger's tap at the middle of that view), {@code broadcast ACTION name=text} (a broadcast to the
 * program, as an outside service sends), {@code wait:seconds} (time passes).
 */
public final class Walk {
    /** The system property both programs read their server's base URL from. */
    public static final String SERVER_SETTING = "cyrano.server";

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
        if (step.equals("swipe") || step.startsWith("swipe:")) return swipe(on);
        if (step.equals("pull") || step.startsWith("pull:")) return pull(on, true);
        if (step.equals("pullup") || step.startsWith("pullup:")) return pull(on, false);
        if (step.startsWith("longpress:")) return longPress(on);
        if (step.startsWith("touch:")) return touch(on);
        if (step.startsWith("broadcast ")) return broadcast(step.substring(10).trim());
        if (step.startsWith("wait:")) return waitFor(Integer.parseInt(on));
        int eq = step.indexOf('=');
        if (eq > 0) return type(step.substring(0, eq), step.substring(eq + 1));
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

    /** The activity on top, or null when none is left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public Walk tap(String target) {
        View view = find(target);
        if (view == null) {
            note("no view '" + target + "' on this screen");
            return settle();
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // a row that takes its own clicks gets the tap, as on a device; else its list does
            if (v.hasOnClickListeners() || (v.isClickable() && !(v.getParent() instanceof AdapterView))) {
                v.performClick();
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

    /** Turns the shown pager (or the one named) to its next page, as a swipe from right to left does. */
    public Walk swipe(String target) {
        View pager = target != null ? find(target) : findShown(v -> method(v, "getCurrentItem") != null);
        Method get = pager == null ? null : method(pager, "getCurrentItem");
        if (get == null) {
            note("no pager" + (target == null ? "" : " '" + target + "'") + " on this screen");
            return settle();
        }
        try {
            int current = (Integer) get.invoke(pager);
            pager.getClass().getMethod("setCurrentItem", int.class, boolean.class).invoke(pager, current + 1, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** A finger's tap at the middle of the named view: it reaches what lies there, such as a view with no id or text. */
    public Walk touch(String target) {
        View view = find(target);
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
        Intent intent = new Intent(parts[0]).setPackage(app.getPackageName());
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
        }
        app.sendBroadcast(intent);
        return settle();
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
        View root = view.getRootView();
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 20L, action, x, from + (to - from) * i / 6f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        return settle();
    }

    private static Method method(View view, String name) {
        try {
            return view.getClass().getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private View findShown(Predicate<View> wanted) {
        Dialog dialog = showingDialog();
        View found = dialog != null && dialog.getWindow() != null ? findShown(dialog.getWindow().getDecorView(), wanted) : null;
        return found != null || top() == null ? found : findShown(top().getWindow().getDecorView(), wanted);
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
        try {
            if (dialog != null) {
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
                    Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
                    if (next.toMillis() > 0) {
                        long step = Math.max(1, Math.min(next.toMillis() - android.os.SystemClock.uptimeMillis(), 500));
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                        clock += step;
                        quiet = 0;
                    }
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
            String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            if (v != null) text = texts(v).trim();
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
        return out.toString();
    }

    /** All the texts shown, for tests: the top screen and a showing dialog. */
    public String texts() {
        Activity top = top();
        StringBuilder all = new StringBuilder();
        if (top != null) all.append(texts(top.getWindow().getDecorView()));
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) all.append(texts(dialog.getWindow().getDecorView()));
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
        requestCodes.put(controller.get(), requestCode);
        controller.setup();
        if (previous != null && !previous.get().isFinishing()) previous.stop();
    }

    private void pop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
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

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
            if (resolved == null) return;
            component = new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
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

    private Dialog showingDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    private View find(String target) {
        List<View> roots = new ArrayList<>();
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (View root : roots) {
            View byId = id != 0 ? findShown(root, v -> v.getId() == id) : null;
            if (byId != null) return byId;
        }
        for (boolean exact : new boolean[] {true, false}) {
            for (View root : roots) {
                View byText = findText(root, target, exact);
                if (byText != null) return byText;
            }
        }
        return null;
    }

    private static View findText(View view, String target, boolean exact) {
        if (!view.isShown()) return null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            String hint = text.getHint() == null ? "" : text.getHint().toString().trim();
            if (exact ? shown.equals(target) || hint.equals(target) : shown.contains(target)) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), target, exact);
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
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), out, depth + 1);
        }
    }

    private static String texts(View view) {
        if (!view.isShown()) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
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
