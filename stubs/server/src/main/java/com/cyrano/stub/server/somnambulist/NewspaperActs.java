/*
 * Handlers answer newspaper requests from the loaded newspaper data, in two groups. Read handlers
 * resolve an issue with issue(), which falls back to the first entry of issues. pages() then
 * deep-copies that issue's pages and adds the issue's fields. articles() builds a fresh projection
 * of each page's articles, so answers never alias the data file's objects. Reader handlers change
 * the three static collections, and each handler here locks COMMENTS to read or change any of
 * them. reader() gives each answer the reader's flags and counts, and NewsActs calls it with its
 * own keys too. Comment ids come from a counter that rises only under that same lock.
 */
package com.cyrano.stub.server.somnambulist;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * somnambulist's newspaper tab (data/somnambulist/newspaper.json: issues, newest first, their pages and
 * articles with their hot areas). Param keys: item_id (an issue; none: the newest), page_id, article_id.
 * newspaper.all.page.img (page_list_info), newspaper.layout.article.list (page_id, item_id:
 * newspaper_article_list), newspaper.item.catalog.get (item_info, catalog_info: the pages with their
 * articles), newspaper.history.items.year.get (history_item_list: a 全部 entry, then the years, each with a
 * 全部 month and its months, newest first, each with its days in order), newspaper.article.info.get
 * (newspaper_article_info with the reader's is_support, is_collect and its page's page_name), newspaper.history.items.get (history_item_list,
 * paged; keyword "year[-month[-day]]" filters), newspaper.latest.all.article (magazine_article_list: all of an
 * issue's articles, paged), newspaper.article.comment.list (comment_list, paged, newest first). A logged-in
 * reader (user_id): newspaper.article.comment.operate (operate_type 1: content, comment_id for a reply, empty content refused;
 * operate_type 2 deletes the reader's comment or reply of comment_id),
 * newspaper.support (a like, once), member.user.collect.operate (operate_type 1 collects, 2 cancels). What readers
 * do is kept for the run in COMMENTS, LIKES and COLLECTED (keyed by article_type and article_id, article_type "1"
 * when none is sent), which other somnambulist areas of this package may read.
 */
public final class NewspaperActs {
    /** Every comment of the run, oldest first, each with its reply list. */
    static final List<JsonObject> COMMENTS = new ArrayList<>();
    /** Account id to the keys (article_type:article_id) it liked. */
    static final Map<String, Set<String>> LIKES = new HashMap<>();
    /** Account id to its collections (article_id, article_type, collect_time), newest first. */
    static final Map<String, List<JsonObject>> COLLECTED = new HashMap<>();

    private static int nextComment = 50001;

    private NewspaperActs() {
    }

    public static void register(Acts acts) {
        acts.add("newspaper.all.page.img", req -> {
            JsonObject data = req.data("newspaper");
            JsonObject issue = issue(data, req.str("item_id"));
            JsonArray pages = new JsonArray();
            for (JsonObject page : pages(data, issue)) pages.add(page);
            return Reply.ok().put("page_list_info", pages);
        });
        acts.add("newspaper.layout.article.list", req -> {
            JsonObject data = req.data("newspaper");
            JsonObject issue = issue(data, req.str("item_id"));
            String pageId = req.need("page_id");
            JsonArray list = new JsonArray();
            for (JsonObject page : pages(data, issue)) {
                if (pageId.equals(str(page, "page_id"))) {
                    for (JsonObject a : articles(data, page)) list.add(a);
                }
            }
            return Reply.ok().page("newspaper_article_list", list, req);
        });
        acts.add("newspaper.item.catalog.get", req -> {
            JsonObject data = req.data("newspaper");
            JsonObject issue = issue(data, req.str("item_id"));
            JsonArray catalog = new JsonArray();
            for (JsonObject page : pages(data, issue)) {
                JsonArray list = new JsonArray();
                for (JsonObject a : articles(data, page)) list.add(a);
                page.add("magazine_article_list", list);
                catalog.add(page);
            }
            return Reply.ok().put("item_info", issue).put("catalog_info", catalog);
        });
        acts.add("newspaper.history.items.year.get", req -> {
            // year -> month -> days, in the order of the issues (newest first)
            Map<String, Map<String, List<String>>> years = new LinkedHashMap<>();
            for (JsonElement e : req.data("newspaper").getAsJsonArray("issues")) {
                String[] date = str(e.getAsJsonObject(), "pub_date").split("-");
                years.computeIfAbsent(date[0], y -> new LinkedHashMap<>())
                        .computeIfAbsent(String.valueOf(Integer.parseInt(date[1])), m -> new ArrayList<>())
                        .add(0, String.valueOf(Integer.parseInt(date[2])));
            }
            JsonArray list = new JsonArray();
            list.add(yearEntry("全部", new LinkedHashMap<>()));
            for (Map.Entry<String, Map<String, List<String>>> year : years.entrySet()) {
                list.add(yearEntry(year.getKey(), year.getValue()));
            }
            return Reply.ok().put("history_item_list", list);
        });
        acts.add("newspaper.article.info.get", req -> {
            JsonObject a = article(req.data("newspaper"), req.need("article_id"));
            JsonObject info = a.deepCopy();
            String key = "1:" + req.need("article_id");
            info.addProperty("article_id", str(a, "magazine_article_id"));
            info.addProperty("share_title", str(a, "title"));
            info.addProperty("share_content", str(a, "vicetitle"));
            info.addProperty("share_url", "{server}/files/ad.html");
            info.addProperty("share_image", "{server}/files/page.png");
            info.addProperty("has_audio", str(a, "has_audio").isEmpty() ? "0" : str(a, "has_audio"));
            info.addProperty("art_support_count", String.valueOf(reader(info, req, key)));
            for (JsonElement p : req.data("newspaper").getAsJsonArray("pages")) {
                if (str(p.getAsJsonObject(), "page_id").equals(str(a, "page_id"))) info.add("page_name", p.getAsJsonObject().get("page_name"));
            }
            return Reply.ok().put("newspaper_article_info", info);
        });
        acts.add("newspaper.history.items.get", req -> {
            String[] range = req.str("keyword") == null ? new String[0] : req.str("keyword").split("-");
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("newspaper").getAsJsonArray("issues")) {
                JsonObject issue = e.getAsJsonObject();
                String[] date = str(issue, "pub_date").split("-");
                boolean in = true;
                for (int i = 0; i < range.length && i < 3; i++) in &= Integer.parseInt(range[i]) == Integer.parseInt(date[i]);
                if (!in) continue;
                JsonObject item = new JsonObject();
                for (String k : new String[] {"item_id", "item_name", "pub_date", "volume"}) item.add(k, issue.get(k));
                list.add(item);
            }
            return Reply.ok().page("history_item_list", list, req);
        });
        acts.add("newspaper.latest.all.article", req -> {
            JsonObject data = req.data("newspaper");
            JsonArray list = new JsonArray();
            for (JsonObject page : pages(data, issue(data, req.str("item_id")))) {
                for (JsonObject a : articles(data, page)) list.add(a);
            }
            return Reply.ok().page("magazine_article_list", list, req);
        });
        acts.add("newspaper.article.comment.list", req -> {
            JsonArray list = new JsonArray();
            synchronized (COMMENTS) {
                List<JsonObject> found = comments(type(req) + ":" + req.need("article_id"));
                for (int i = found.size() - 1; i >= 0; i--) list.add(found.get(i).deepCopy());
            }
            return Reply.ok().page("comment_list", list, req);
        });
        acts.add("newspaper.article.comment.operate", req -> {
            Users.Account a = req.account();
            if ("2".equals(req.str("operate_type"))) {
                synchronized (COMMENTS) {
                    String id = req.need("comment_id");
                    for (JsonObject c : COMMENTS) {
                        for (Iterator<JsonElement> r = c.getAsJsonArray("reply").iterator(); r.hasNext(); ) {
                            if (mine(r.next().getAsJsonObject(), a, id)) r.remove();
                        }
                    }
                    COMMENTS.removeIf(c -> mine(c, a, id));
                }
                return Reply.ok().put("comment_info", status("status", 1));
            }
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) throw Reply.fail(140, "评论内容不能为空");
            JsonObject member = StartActs.memberInfo(a);
            JsonObject comment = new JsonObject();
            comment.addProperty("article_id", req.need("article_id"));
            comment.addProperty("nick_name", str(member, "nick_name"));
            comment.addProperty("headpic", str(member, "avatar"));
            comment.addProperty("content", content.trim());
            comment.addProperty("comment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            synchronized (COMMENTS) {
                comment.addProperty("comment_id", String.valueOf(nextComment++));
                comment.addProperty("user_id", a.id);
                String replyTo = req.str("comment_id");
                if (replyTo != null && !replyTo.isEmpty()) {
                    JsonObject to = null;
                    for (JsonObject c : COMMENTS) if (replyTo.equals(str(c, "comment_id"))) to = c;
                    if (to == null) throw Reply.fail(141, "该评论不存在");
                    comment.remove("article_id");
                    to.getAsJsonArray("reply").add(comment);
                } else {
                    comment.addProperty("article_type", type(req));
                    comment.add("reply", new JsonArray());
                    COMMENTS.add(comment);
                }
            }
            return Reply.ok().put("comment_info", status("status", 1));
        });
        acts.add("newspaper.support", req -> {
            Users.Account a = req.account();
            boolean added;
            synchronized (COMMENTS) {
                added = LIKES.computeIfAbsent(a.id, k -> new HashSet<>()).add(type(req) + ":" + req.need("article_id"));
            }
            return Reply.ok().put("operate_status", added ? 1 : 0);
        });
        acts.add("member.user.collect.operate", req -> {
            Users.Account a = req.account();
            String key = type(req) + ":" + req.need("article_id");
            synchronized (COMMENTS) {
                JsonObject old = collected(a, key);
                if ("2".equals(req.str("operate_type"))) {
                    if (old == null) return Reply.ok().put("collect_info", status("status", 0));
                    COLLECTED.get(a.id).remove(old);
                } else if (old == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("article_id", req.need("article_id"));
                    c.addProperty("article_type", type(req));
                    c.addProperty("collect_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                    COLLECTED.computeIfAbsent(a.id, k -> new ArrayList<>()).add(0, c);
                }
            }
            return Reply.ok().put("collect_info", status("status", 1));
        });
    }

    /** The article of the data by magazine_article_id; none, error 120. */
    static JsonObject article(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (id.equals(str(e.getAsJsonObject(), "magazine_article_id"))) return e.getAsJsonObject();
        }
        throw Reply.fail(120, "没有该文章");
    }

    private static String type(Request req) {
        String type = req.str("article_type");
        return type == null || type.isEmpty() ? "1" : type;
    }

    /** The comments on an article (article_type:article_id), oldest first; hold COMMENTS' lock. */
    private static List<JsonObject> comments(String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : COMMENTS) if (key.equals(str(c, "article_type") + ":" + str(c, "article_id"))) found.add(c);
        return found;
    }

    /** Sets the reader's (user_id) is_support and is_collect of the article (article_type:article_id) and its comment_count; answers its likes. */
    static int reader(JsonObject info, Request req, String key) {
        Users.Account reader = req.users().byId(req.str("user_id"));
        synchronized (COMMENTS) {
            int likes = 0;
            for (Set<String> liked : LIKES.values()) if (liked.contains(key)) likes++;
            info.addProperty("comment_count", String.valueOf(comments(key).size()));
            info.addProperty("is_support", reader != null && LIKES.getOrDefault(reader.id, Set.of()).contains(key) ? 1 : 0);
            info.addProperty("is_collect", reader != null && collected(reader, key) != null ? 1 : 0);
            return likes;
        }
    }

    private static boolean mine(JsonObject comment, Users.Account a, String id) {
        return id.equals(str(comment, "comment_id")) && a.id.equals(str(comment, "user_id"));
    }

    private static JsonObject collected(Users.Account a, String key) {
        for (JsonObject c : COLLECTED.getOrDefault(a.id, List.of())) {
            if (key.equals(str(c, "article_type") + ":" + str(c, "article_id"))) return c;
        }
        return null;
    }

    private static JsonObject status(String key, int value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The issue of item_id; the newest for none or an unknown one. */
    static JsonObject issue(JsonObject data, String itemId) {
        JsonArray issues = data.getAsJsonArray("issues");
        for (JsonElement e : issues) {
            if (str(e.getAsJsonObject(), "item_id").equals(itemId)) return e.getAsJsonObject();
        }
        return issues.get(0).getAsJsonObject();
    }

    /** The issue's pages with the issue's fields, as PageListInfoBean reads them. */
    static List<JsonObject> pages(JsonObject data, JsonObject issue) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject().deepCopy();
            if (!str(page, "item_id").equals(str(issue, "item_id"))) continue;
            for (String key : new String[] {"item_name", "item_volume", "volume", "pub_date", "resource_id"}) {
                page.add(key, issue.get(key));
            }
            page.addProperty("cover_img", "{server}/files/page.png");
            page.addProperty("has_hotspot", "1");
            list.add(page);
        }
        return list;
    }

    /** The page's articles, with the fields of their page and issue (NewspaperArticleListBean). */
    static List<JsonObject> articles(JsonObject data, JsonObject page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "page_id").equals(str(page, "page_id"))) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[] {"magazine_article_id", "title", "vicetitle", "introtitle", "author", "point_left_top",
                    "point_right_top", "point_right_bottom", "point_left_bottom", "mp3_http_file", "article_image_list"}) {
                item.add(key, a.get(key));
            }
            for (String key : new String[] {"item_id", "item_name", "volume", "pub_date", "resource_id", "page_name"}) {
                item.add(key, page.get(key));
            }
            item.add("pageId", page.get("page_id"));
            item.addProperty("has_audio", str(a, "has_audio").isEmpty() ? "0" : str(a, "has_audio"));
            item.addProperty("introduction", "");
            list.add(item);
        }
        return list;
    }

    private static JsonObject yearEntry(String year, Map<String, List<String>> months) {
        JsonObject entry = new JsonObject();
        entry.addProperty("item_year", year);
        JsonArray monthList = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("item_month", "全部");
        all.add("date_result", new JsonArray());
        monthList.add(all);
        for (Map.Entry<String, List<String>> month : months.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("item_month", month.getKey());
            JsonArray days = new JsonArray();
            for (String day : month.getValue()) {
                JsonObject d = new JsonObject();
                d.addProperty("days", day);
                days.add(d);
            }
            m.add("date_result", days);
            monthList.add(m);
        }
        entry.add("month_list", monthList);
        return entry;
    }
}
