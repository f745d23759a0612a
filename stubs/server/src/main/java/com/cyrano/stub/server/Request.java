package com.cyrano.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One parsed request: act and param (a JSON object) from the query string or the form fields,
 * the other form fields, and the uploaded files of a multipart body.
 */
public final class Request {
    /** An uploaded file. */
    public static final class Part {
        public final String filename;
        public final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    public final String program;
    public final String act;
    public final JsonObject param;
    public final Map<String, String> form = new HashMap<>();
    public final Map<String, Part> parts = new HashMap<>();
    /** The base URL the client called (http://host:port), for URLs that point back here. */
    public final String base;

    Request(String program, HttpExchange exchange, String base) throws IOException {
        this.program = program;
        this.base = base;
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            multipart(body, boundary.group(1));
        } else {
            decode(new String(body, StandardCharsets.UTF_8), form);
        }
        decode(exchange.getRequestURI().getRawQuery(), form);
        act = form.get("act");
        String text = form.get("param");
        try {
            param = text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Reply.fail(102, "param不是JSON: " + text);
        }
    }

    /** A param value (or form field) as text; null when absent. */
    public String str(String key) {
        JsonElement value = param.get(key);
        if (value == null || value.isJsonNull()) return form.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A param value that the act needs: missing or empty, the request gets error 101. */
    public String need(String key) {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) throw Reply.fail(101, "缺少参数" + key);
        return value.trim();
    }

    public int num(String key, int orElse) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (RuntimeException e) {
            return orElse;
        }
    }

    /** This program's users, accounts and codes. */
    public Users users() {
        return Users.of(program);
    }

    /** The account of the param's token or user_id; none, error 108. */
    public Users.Account account() {
        String id = str("token");
        if (id == null || id.isEmpty()) id = str("user_id");
        Users.Account account = users().byId(id);
        if (account == null) throw Reply.fail(108, "用户未登录或登录已失效");
        return account;
    }

    /** A fresh copy of this program's data file of the area (data/<program>/<area>.json). */
    public JsonObject data(String area) {
        return Data.load(program + "/" + area + ".json");
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it: search from -2 as if it had.
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (at >= -2) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || body[start] == '-') break;
            int next = indexOf(body, delimiter, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] data = Arrays.copyOfRange(body, head + blank.length, next);
            if (name.find()) {
                if (file.find()) {
                    // several files under one name (tupian[]) are kept as name, name#1, ...
                    String key = name.group(1);
                    for (int n = 1; parts.containsKey(key); n++) key = name.group(1) + "#" + n;
                    parts.put(key, new Part(file.group(1), data));
                } else form.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
