package com.cyrano.stub.server.jcrb;

import static com.cyrano.stub.server.jcrb.NewspaperActs.find;
import static com.cyrano.stub.server.jcrb.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * jcrb's magazines, from data/jcrb/magazine.json: classes, magazines (resource ids), their issues (latest
 * first) and the issues' articles. magazine.class.get (class, info.ClassInfo); magazine.class.items.get the
 * magazines of class_id with their latest issue, paged (magazine_list, magazine.bean.MagazineListInfo);
 * magazine.item.article.list the articles of item_id (magazine_article_list); magazine.item.article.info.get
 * one article with its content (magazine_article_info, info.MagazineArticlesReadInfo);
 * magazine.history.items.get the issues of magazine_id, paged (history_item_list, MagazineHistoryInfo).
 * Subscriptions (member.user.check.subscribe, member.user.subscribe.add: 153 when already subscribed,
 * member.user.subscribe.cancle) are kept per user for the run in PersonActs; subscribing gives no paid access.
 */
public final class MagazineActs {

    private MagazineActs() {
    }

    public static void register(Acts acts) {
        acts.add("magazine.class.get", req -> Reply.ok().put("class", req.data("magazine").get("classes")));
        acts.add("magazine.class.items.get", req -> {
            JsonObject data = req.data("magazine");
            String classId = req.need("class_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("magazines")) {
                JsonObject magazine = e.getAsJsonObject();
                if (!classId.equals(str(magazine, "class_id"))) continue;
                JsonObject latest = find(data.getAsJsonArray("issues"), "magazine_id", str(magazine, "magazine_id"));
                JsonObject m = new JsonObject();
                m.add("magazine_id", magazine.get("magazine_id"));
                m.add("magazine_name", magazine.get("magazine_name"));
                m.add("lastest_id", latest.get("item_id"));
                m.add("lastest_volume", latest.get("volume"));
                m.add("lastest_image", latest.get("cover_image"));
                list.add(m);
            }
            return Reply.ok().page("magazine_list", list, req);
        });
        acts.add("magazine.item.article.list", req -> {
            JsonObject data = req.data("magazine");
            JsonObject issue = find(data.getAsJsonArray("issues"), "item_id", req.need("item_id"));
            if (issue == null) throw Reply.fail(120, "没有该期期刊");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("articles")) {
                JsonObject article = e.getAsJsonObject();
                if (!str(article, "item_id").equals(str(issue, "item_id"))) continue;
                JsonObject a = article.deepCopy();
                a.remove("content");
                a.add("magazine_id", issue.get("magazine_id"));
                a.add("lastest_id", issue.get("item_id"));
                a.add("item_name", name(data, issue));
                a.add("item_volume", issue.get("volume"));
                a.add("pub_date", issue.get("pub_date"));
                a.addProperty("category_id", "2");
                a.addProperty("article_type", "1");
                list.add(a);
            }
            return Reply.ok().page("magazine_article_list", list, req);
        });
        acts.add("magazine.item.article.info.get", req -> {
            JsonObject article = find(req.data("magazine").getAsJsonArray("articles"), "magazine_article_id",
                    req.need("magazine_article_id"));
            if (article == null) throw Reply.fail(120, "没有该文章");
            JsonObject info = new JsonObject();
            for (String key : new String[] {"magazine_article_id", "title", "author", "content"}) info.add(key, article.get(key));
            info.add("article_id", article.get("magazine_article_id"));
            info.addProperty("has_image", article.getAsJsonArray("article_image_list").size() > 0 ? "1" : "0");
            return Reply.ok().put("magazine_article_info", info);
        });
        acts.add("magazine.history.items.get", req -> {
            JsonObject data = req.data("magazine");
            String magazineId = req.need("magazine_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("issues")) {
                JsonObject issue = e.getAsJsonObject().deepCopy();
                if (!magazineId.equals(str(issue, "magazine_id"))) continue;
                issue.add("item_name", name(data, issue));
                list.add(issue);
            }
            return Reply.ok().page("history_item_list", list, req);
        });
        acts.add("member.user.check.subscribe", req -> {
            String resource = req.need("resource_id");
            JsonObject status = new JsonObject();
            status.addProperty("resource_id", resource);
            status.addProperty("resource_subscribe_status", req.str("user_id") != null && PersonActs.subscribed(req.str("user_id")).contains(resource) ? "1" : "0");
            return Reply.ok().put("user_subscribe_resource_status", status);
        });
        acts.add("member.user.subscribe.add", req -> {
            String resource = req.need("resource_id");
            if (find(req.data("magazine").getAsJsonArray("magazines"), "magazine_id", resource) == null) {
                throw Reply.fail(120, "没有该期刊");
            }
            if (!PersonActs.subscribe(req.account().id, resource)) throw Reply.fail(153, "已订阅");
            return Reply.ok();
        });
        acts.add("member.user.subscribe.cancle", req -> {
            String resource = req.need("resource_id");
            PersonActs.unsubscribe(req.account().id, resource);
            return Reply.ok();
        });
    }

    /** The name of an issue's magazine. */
    private static JsonElement name(JsonObject data, JsonObject issue) {
        return find(data.getAsJsonArray("magazines"), "magazine_id", str(issue, "magazine_id")).get("magazine_name");
    }
}
