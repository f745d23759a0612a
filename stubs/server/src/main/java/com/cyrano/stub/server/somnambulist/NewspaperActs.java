package com.cyrano.stub.server.somnambulist;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * somnambulist's newspaper tab (data/somnambulist/newspaper.json: issues, newest first, their pages and
 * articles with their hot areas). Param keys: item_id (an issue; none: the newest), page_id, article_id.
 * newspaper.all.page.img (page_list_info), newspaper.layout.article.list (page_id, item_id:
 * newspaper_article_list), newspaper.item.catalog.get (item_info, catalog_info: the pages with their
 * articles), newspaper.history.items.year.get (history_item_list: a 全部 entry, then the years, each with a
 * 全部 month and its months, newest first, each with its days in order), newspaper.article.info.get
 * (newspaper_article_info), newspaper.article.comment.list (comment_list, paged).
 */
public final class NewspaperActs {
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
            JsonObject data = req.data("newspaper");
            String id = req.need("article_id");
            for (JsonElement e : data.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (id.equals(str(a, "magazine_article_id"))) {
                    JsonObject info = a.deepCopy();
                    info.addProperty("article_id", id);
                    info.addProperty("share_title", str(a, "title"));
                    info.addProperty("share_content", str(a, "vicetitle"));
                    info.addProperty("share_url", "{server}/files/ad.html");
                    info.addProperty("share_image", "{server}/files/page.png");
                    info.addProperty("art_support_count", "0");
                    info.addProperty("comment_count", "0");
                    info.addProperty("has_audio", "0");
                    return Reply.ok().put("newspaper_article_info", info);
                }
            }
            throw Reply.fail(120, "没有该文章");
        });
        acts.add("newspaper.article.comment.list", req -> {
            req.need("article_id");
            return Reply.ok().page("comment_list", new JsonArray(), req);
        });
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
            for (String key : new String[] {"magazine_article_id", "title", "vicetitle", "introtitle", "point_left_top",
                    "point_right_top", "point_right_bottom", "point_left_bottom"}) {
                item.add(key, a.get(key));
            }
            for (String key : new String[] {"item_id", "item_name", "volume", "pub_date", "resource_id", "page_name"}) {
                item.add(key, page.get(key));
            }
            item.addProperty("has_audio", "0");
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
