package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * somnambulist's news (NewsService; data/somnambulist/news.json: classes, articles of resource_type 1 text,
 * 2 video, 3 pictures, 4 live). newspaper.news.class.list (newspaper_news_class), newspaper.news.article.list
 * (class_id, type 1-4 a resource type, other types all: newspaper_news_title, paged),
 * newspaper.news.article.info (article_id: newspaper_news_article_info with its recommend_list), and the live
 * room: meeting.user.tencentim.info.get (member_info, article_info) and meeting.shot.tracker.message.list.get
 * (by article_id, a page (page_limit) of the live messages before last_id, "0": the newest). The room's talk
 * (meeting.message.list.get, meeting.communication.add) is the group chat's, in PrefectActs.
 */
public final class NewsActs {
    private NewsActs() {
    }

    public static void register(Acts acts) {
        acts.add("newspaper.news.class.list", req -> Reply.ok().put("newspaper_news_class", req.data("news").get("classes")));
        acts.add("newspaper.news.article.list", req -> {
            String classId = req.str("class_id");
            String type = req.str("type");
            boolean byType = type != null && type.matches("[1-4]");
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("news").getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (classId != null && !classId.isEmpty() && !classId.equals(str(a, "category_id"))) continue;
                if (byType && !type.equals(str(a, "resource_type"))) continue;
                list.add(title(req, a));
            }
            return Reply.ok().page("newspaper_news_title", list, req);
        });
        acts.add("newspaper.news.article.info", req -> {
            JsonObject data = req.data("news");
            JsonObject info = title(req, article(data, req.need("article_id")));
            JsonArray recommend = new JsonArray();
            if (info.has("recommend")) {
                for (JsonElement id : info.remove("recommend").getAsJsonArray()) recommend.add(title(req, article(data, id.getAsString())));
            }
            info.add("recommend_list", recommend);
            info.addProperty("shareimage", "{server}/files/photo.png");
            return Reply.ok().put("newspaper_news_article_info", info);
        });
        acts.add("meeting.user.tencentim.info.get", req -> {
            Users.Account account = req.account();
            JsonObject article = article(req.data("news"), req.need("article_id"));
            JsonObject member = new JsonObject();
            member.addProperty("user_id", account.id);
            member.addProperty("user_name", account.name);
            member.addProperty("tencent_im_identify", account.id);
            member.addProperty("tencent_im_user_sig", "");
            JsonObject room = new JsonObject();
            room.addProperty("article_id", str(article, "article_id"));
            room.addProperty("title", str(article, "title"));
            return Reply.ok().put("member_info", member).put("article_info", room);
        });
        acts.add("meeting.shot.tracker.message.list.get", req ->
                Reply.ok().put("message_list", before(article(req.data("news"), req.need("article_id")).getAsJsonArray("live_messages"), req)));
    }

    static JsonObject article(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (str(e.getAsJsonObject(), "article_id").equals(id)) return e.getAsJsonObject();
        }
        throw Reply.fail(120, "没有该文章");
    }

    /**
     * The article as lists and details read it: with its share fields, no messages, the reader's (user_id) is_support
     * and is_collect, and the counts the like and comment acts keep (article_type: its articleclass_type).
     */
    static JsonObject title(Request req, JsonObject article) {
        JsonObject a = article.deepCopy();
        a.remove("live_messages");
        a.addProperty("article_type", str(a, "resource_type"));
        int likes = NewspaperActs.reader(a, req, str(a, "articleclass_type") + ":" + str(a, "article_id"));
        a.addProperty("support_count", String.valueOf(Integer.parseInt(str(a, "support_count")) + likes));
        a.addProperty("is_comment", "1");
        a.addProperty("share_title", str(a, "title"));
        a.addProperty("share_content", str(a, "title"));
        a.addProperty("share_image", "{server}/files/photo.png");
        a.addProperty("share_url", "{server}/files/ad.html");
        return a;
    }

    /** A page of messages (page_limit, default 20) before the message of last_id; "0" or none: the newest. */
    private static JsonArray before(JsonArray messages, Request req) {
        String lastId = req.str("last_id");
        int end = messages.size();
        for (int i = 0; i < messages.size(); i++) {
            if (str(messages.get(i).getAsJsonObject(), "message_id").equals(lastId)) end = i;
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, end - req.num("page_limit", 20)); i < end; i++) page.add(messages.get(i));
        return page;
    }
}
