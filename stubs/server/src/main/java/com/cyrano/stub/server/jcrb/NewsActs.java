package com.cyrano.stub.server.jcrb;

import static com.cyrano.stub.server.jcrb.NewspaperActs.find;
import static com.cyrano.stub.server.jcrb.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * jcrb's newspaper pages and search (data/jcrb/newspaper.json) and its industry news, ads and picked
 * articles (data/jcrb/news.json).
 * Newspaper: newspaper.layout.article.list (item_id, page_id: newspaper_article_list), newspaper.article.info.get
 * (article_id: newspaper_article_info, the text followed by the article's images), newspaper.history.items.get
 * (resource_id: its issues, latest first, paged, history_item_list of MagazineHistoryInfo),
 * newspaper.article.search.list (keyword in the titles of resource_id's articles, paged; a blank keyword finds
 * nothing). Industry news: newspaper.news.class.list (newspaper_news_class), newspaper.news.article.list
 * (category_id, paged: newspaper_news_title), newspaper.news.article.info (article_id:
 * newspaper_news_article_info, with survey_url for a survey); module.app.ad.position.ad.list (ad_position_id:
 * ad_position_info, app_ad_list); magazine.item.article.recommend.list (recommend_id, paged:
 * magazine_article_list).
 */
public final class NewsActs {
    private NewsActs() {
    }

    public static void register(Acts acts) {
        acts.add("newspaper.layout.article.list", req -> {
            JsonObject data = req.data("newspaper");
            JsonObject issue = NewspaperActs.issue(data, req);
            JsonObject page = NewspaperActs.page(data, req.need("page_id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (page != null && str(a, "page_id").equals(str(page, "page_id")) && str(a, "item_id").equals(str(issue, "item_id"))) {
                    list.add(NewspaperActs.article(a, issue, page));
                }
            }
            return Reply.ok().put("newspaper_article_list", list);
        });
        acts.add("newspaper.article.info.get", req -> {
            JsonObject a = find(req.data("newspaper").getAsJsonArray("articles"), "magazine_article_id", req.need("article_id"));
            if (a == null) throw Reply.fail(120, "没有该文章");
            return Reply.ok().put("newspaper_article_info", info(a, "magazine_article_id"));
        });
        acts.add("newspaper.history.items.get", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("newspaper").getAsJsonArray("issues")) {
                JsonObject issue = e.getAsJsonObject();
                if (!str(issue, "resource_id").equals(req.need("resource_id"))) continue;
                JsonObject h = new JsonObject();
                h.add("item_id", issue.get("item_id"));
                h.add("magazine_id", issue.get("resource_id"));
                h.add("item_name", issue.get("item_name"));
                h.add("volume", issue.get("volume"));
                h.add("cover_image", issue.get("cover_img"));
                h.add("pub_date", issue.get("pub_date"));
                list.add(h);
            }
            return Reply.ok().page("history_item_list", list, req);
        });
        acts.add("newspaper.article.search.list", req -> {
            JsonObject data = req.data("newspaper");
            String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
            JsonArray list = new JsonArray();
            for (JsonElement i : data.getAsJsonArray("issues")) {
                JsonObject issue = i.getAsJsonObject();
                if (keyword.isEmpty() || !str(issue, "resource_id").equals(req.need("resource_id"))) continue;
                for (JsonElement e : data.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (str(a, "item_id").equals(str(issue, "item_id")) && str(a, "title").contains(keyword)) {
                        list.add(NewspaperActs.article(a, issue, NewspaperActs.page(data, str(a, "page_id"))));
                    }
                }
            }
            return Reply.ok().page("magazine_article_list", list, req);
        });
        acts.add("newspaper.news.class.list", req -> Reply.ok().put("newspaper_news_class", req.data("news").get("classes")));
        acts.add("newspaper.news.article.list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("news").getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "category_id").equals(req.need("category_id"))) {
                    a.remove("content");
                    list.add(a);
                }
            }
            return Reply.ok().page("newspaper_news_title", list, req);
        });
        acts.add("newspaper.news.article.info", req -> {
            JsonObject a = find(req.data("news").getAsJsonArray("articles"), "article_id", req.need("article_id"));
            if (a == null) throw Reply.fail(120, "没有该文章");
            JsonObject info = info(a, "article_id");
            info.add("survey_url", a.get("survey_url"));
            return Reply.ok().put("newspaper_news_article_info", info);
        });
        acts.add("module.app.ad.position.ad.list", req -> {
            JsonObject data = req.data("news");
            JsonObject position = data.getAsJsonObject("ad_position");
            if (!str(position, "ad_position_id").equals(req.need("ad_position_id"))) throw Reply.fail(120, "没有该广告位");
            return Reply.ok().put("ad_position_info", position).put("app_ad_list", data.get("ads"));
        });
        acts.add("magazine.item.article.recommend.list", req -> {
            req.need("recommend_id");
            return Reply.ok().page("magazine_article_list", req.data("news").getAsJsonArray("recommended"), req);
        });
    }

    /** MagazineArticlesReadInfo: the article's text with its images after it. */
    private static JsonObject info(JsonObject a, String idKey) {
        StringBuilder content = new StringBuilder(str(a, "content"));
        JsonArray images = a.getAsJsonArray("article_image_list");
        if (images != null) {
            for (JsonElement e : images) content.append("<p><img src=\"").append(str(e.getAsJsonObject(), "article_image_path")).append("\"/></p>");
        }
        JsonObject info = new JsonObject();
        info.addProperty("magazine_article_id", str(a, idKey));
        info.addProperty("article_id", str(a, idKey));
        info.add("title", a.get("title"));
        info.add("author", a.get("author"));
        info.addProperty("content", content.toString());
        info.addProperty("has_image", images != null && images.size() > 0 ? "1" : "0");
        info.add("create_time", a.has("add_time") ? a.get("add_time") : a.get("pub_date"));
        return info;
    }
}
