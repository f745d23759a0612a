package com.cyrano.stub.server.jcrb;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * jcrb's newspaper (resource 32328), from data/jcrb/newspaper.json: issues (latest first), their pages
 * and articles. newspaper.latest.all.article gives the articles of the latest issue of resource_id, or of
 * item_id, paged (magazine_article_list, zgbxb.bean.NewspaperListInfo); newspaper.all.page.img the pages
 * of the same issue (page_list_info, zgbxb.bean.NewsPaperInfo); newspaper.support likes a page (is_pdf
 * "1", page_id) or an article (magazine_article_id) and answers its count (support_resource_info:
 * pdf_support_count for a page, art_support_count for an article).
 * Likes are kept for the run.
 */
public final class NewspaperActs {
    /** Likes added in this run, by "page:ID" or "article:ID". */
    private static final Map<String, Integer> LIKES = new ConcurrentHashMap<>();

    private NewspaperActs() {
    }

    public static void register(Acts acts) {
        acts.add("newspaper.latest.all.article", req -> {
            JsonObject data = req.data("newspaper");
            JsonObject issue = issue(data, req);
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("articles")) {
                JsonObject article = e.getAsJsonObject();
                if (same(article, issue, "item_id")) list.add(article(article, issue, page(data, str(article, "page_id"))));
            }
            return Reply.ok().page("magazine_article_list", list, req);
        });
        acts.add("newspaper.all.page.img", req -> {
            JsonObject data = req.data("newspaper");
            JsonObject issue = issue(data, req);
            JsonArray pages = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("pages")) {
                JsonObject page = e.getAsJsonObject();
                if (!same(page, issue, "item_id")) continue;
                for (String key : new String[] {"resource_id", "item_name", "volume", "pub_date"}) page.add(key, issue.get(key));
                page.addProperty("support_count", likes("page:" + str(page, "page_id"), str(page, "support_count")));
                pages.add(page);
            }
            return Reply.ok().put("page_list_info", pages);
        });
        acts.add("newspaper.support", req -> {
            JsonObject data = req.data("newspaper");
            String key;
            String base;
            if ("1".equals(req.str("is_pdf"))) {
                JsonObject page = page(data, req.need("page_id"));
                if (page == null) throw Reply.fail(120, "没有该版面");
                key = "page:" + str(page, "page_id");
                base = str(page, "support_count");
            } else {
                JsonObject article = find(data.getAsJsonArray("articles"), "magazine_article_id", req.need("magazine_article_id"));
                if (article == null) throw Reply.fail(120, "没有该文章");
                key = "article:" + str(article, "magazine_article_id");
                base = str(article, "art_support_count");
            }
            LIKES.merge(key, 1, Integer::sum);
            JsonObject info = new JsonObject();
            info.addProperty(key.startsWith("page:") ? "pdf_support_count" : "art_support_count", likes(key, base));
            return Reply.ok().put("support_resource_info", info);
        });
    }

    /** The issue of item_id, or (item_id absent or "0") the latest issue of resource_id. */
    static JsonObject issue(JsonObject data, Request req) {
        String item = req.str("item_id");
        JsonArray issues = data.getAsJsonArray("issues");
        JsonObject issue = item == null || item.isEmpty() || item.equals("0")
                ? find(issues, "resource_id", req.need("resource_id")) : find(issues, "item_id", item);
        if (issue == null) throw Reply.fail(120, "没有该期报纸");
        return issue;
    }

    /** An article as NewspaperListInfo reads it: its own fields plus those of its issue and page. */
    static JsonObject article(JsonObject article, JsonObject issue, JsonObject page) {
        JsonObject a = article.deepCopy();
        a.remove("content");
        a.addProperty("article_id", str(article, "magazine_article_id"));
        a.add("magazine_id", issue.get("resource_id"));
        a.add("lastest_id", issue.get("item_id"));
        a.add("item_name", issue.get("item_name"));
        a.add("item_volume", issue.get("volume"));
        a.add("pub_date", issue.get("pub_date"));
        a.addProperty("category_id", "6");
        a.addProperty("has_cover", str(article, "cover_img_path").isEmpty() ? "0" : "1");
        a.addProperty("art_support_count", likes("article:" + str(article, "magazine_article_id"), str(article, "art_support_count")));
        if (page != null) {
            a.add("page_name", page.get("page_name"));
            a.add("pdf_page_id", page.get("page_id"));
            a.add("pdf_page_num", page.get("page_num"));
        }
        return a;
    }

    static JsonObject page(JsonObject data, String pageId) {
        return find(data.getAsJsonArray("pages"), "page_id", pageId);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return str(a, key).equals(str(b, key));
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String likes(String key, String base) {
        int count;
        try {
            count = Integer.parseInt(base);
        } catch (NumberFormatException e) {
            count = 0;
        }
        return String.valueOf(count + LIKES.getOrDefault(key, 0));
    }
}
