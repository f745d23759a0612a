package com.cyrano.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The reply envelope both programs read:
 * {"result":{"status_info":{"status_code":100,"status_message":".."},"page_info":{..},<payload>}}.
 * The text "{server}" anywhere in a reply becomes the base URL the client called.
 */
public final class Reply {
    public static final int OK = 100;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject result = new JsonObject();
    private final JsonObject top = new JsonObject();

    private Reply(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("status_code", code);
        status.addProperty("status_message", message);
        result.add("status_info", status);
        pageInfo(0, 0, 0, 0);
        top.add("result", result);
    }

    public static Reply ok() {
        return new Reply(OK, "接口调用成功");
    }

    public static Reply error(int code, String message) {
        return new Reply(code, message);
    }

    /** Thrown anywhere in a handler: the request is answered with this error. */
    public static Fail fail(int code, String message) {
        return new Fail(error(code, message));
    }

    public static final class Fail extends RuntimeException {
        final Reply reply;

        Fail(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    /** Adds a payload key to result; the value is a JsonElement, a string, number, bean or map. */
    public Reply put(String key, Object value) {
        result.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return this;
    }

    /** Adds each key of the object to result. */
    public Reply putAll(JsonObject payload) {
        for (String key : payload.keySet()) result.add(key, payload.get(key));
        return this;
    }

    /** Adds a key beside result, for the few replies a program reads at the top level. */
    public Reply top(String key, Object value) {
        top.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return this;
    }

    /**
     * Puts one page of {@code all} under key and fills page_info, by the param keys page_num (from 1)
     * and page_limit (default 10); no_page_limit "1" gives all items.
     */
    public Reply page(String key, JsonArray all, Request req) {
        return put(key, slice(all, req));
    }

    /** As {@link #page}, for a list the payload holds deeper: fills page_info and returns the page. */
    public JsonArray slice(JsonArray all, Request req) {
        int limit = "1".equals(req.str("no_page_limit")) ? Math.max(all.size(), 1) : Math.max(req.num("page_limit", 10), 1);
        int page = Math.max(req.num("page_num", 1), 1);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, all.size()); i++) slice.add(all.get(i));
        pageInfo(all.size(), (all.size() + limit - 1) / limit, page, limit);
        return slice;
    }

    private void pageInfo(int items, int pages, int page, int limit) {
        JsonObject info = new JsonObject();
        info.addProperty("total_item_num", items);
        info.addProperty("total_page_num", pages);
        info.addProperty("current_page_num", page);
        info.addProperty("page_limit_num", limit);
        result.add("page_info", info);
    }

    String json(String base) {
        return GSON.toJson(top).replace("{server}", base);
    }
}
