package com.cyrano.start;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's web page engine, a plain stand-in: Robolectric's WebView renders nothing and runs no script. This
 * shadow keeps Robolectric's WebView and adds what the programs' own pages need: when a page of the app's assets
 * loads, the calls its script makes to the program's JavaScript interfaces without arguments
 * ({@code window.NAME.method()}) are made after the load, on the main thread, and then the page's WebViewClient is
 * told the page has finished loading, as a device tells it; the {@code javascript:} calls the
 * program then makes into the page are kept as the page's content ({@link #content()}), which the start prints.
 * Registered for the program's tests and start in its robolectric.properties ({@code shadows=}).
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    private static final Pattern CALL = Pattern.compile("\\b(\\w+)\\.(\\w+)\\(\\s*\\)");
    @RealObject
    private WebView real;
    private final List<String> scripts = new ArrayList<>();
    private String page;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url.startsWith("javascript:")) {
            scripts.add(url.substring("javascript:".length()));
            return;
        }
        scripts.clear();
        page = url;
        String html = assetPage(url);
        if (html == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        Matcher m = CALL.matcher(html);
        while (m.find()) {
            Object bridge = getJavascriptInterface(m.group(1));
            Method method = bridge == null ? null : method(bridge, m.group(2));
            if (method != null) main.post(() -> {
                try {
                    method.invoke(bridge);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        main.post(() -> {
            if (getWebViewClient() != null) getWebViewClient().onPageFinished(real, url);
        });
    }

    /** The URL of the page loaded last (not counting javascript: calls). */
    public String page() {
        return page;
    }

    /** What the program has put into the loaded page, readable: its javascript: calls, unescaped, tags removed. */
    public String content() {
        StringBuilder all = new StringBuilder();
        for (String script : scripts) {
            String s = script;
            for (int round = 0; round < 3 && s.indexOf('\\') >= 0; round++) s = unescape(s);
            all.append(s.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim()).append('\n');
        }
        return all.toString();
    }

    private static Method method(Object bridge, String name) {
        try {
            Method method = bridge.getClass().getMethod(name);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) return null;
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static String assetPage(String url) {
        String prefix = "file:///android_asset/";
        if (!url.startsWith(prefix)) return null;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(prefix.length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
            } else if (s.charAt(i + 1) == 'u' && i + 5 < s.length() && s.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                out.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                out.append(s.charAt(++i) == 'n' ? '\n' : s.charAt(i));
            }
        }
        return out.toString();
    }
}
