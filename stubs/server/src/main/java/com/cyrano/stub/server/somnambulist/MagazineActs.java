package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * somnambulist's magazines (data/somnambulist/magazine.json: classes; magazines, each with its issues, newest
 * first by date, an issue with its page count and articles; an article with its catalogue section, page and
 * whether it has audio). Covers are files/photo.png, pages files/page.png (?page=N, each page a URL of its own; three
 * tiles a page), article audio
 * files/silence.wav. Acts: magazine.class.items.get (class_id), magazine.push.list.get (the pushed magazines),
 * magazine.item.info.get, magazine.article.catalog.get and screenmagazine.article.catalog.get,
 * magazine.item.article.list, magazine.article.audio.list.get, magazine.original.image.list (item_id: the issue),
 * magazine.thumb.img.list (item_id, image_id: the page from 1), magazine.item.article.info.get (article_id),
 * magazine.history.items.get and magazine.history.items.year.get (item_id: the magazine). Unknown ids: 131.
 * ReadActs builds the read tab's magazine rows with {@link #summary}.
 */
public final class MagazineActs {
    private MagazineActs() {
    }

    public static void register(Acts acts) {
        acts.add("magazine.class.items.get", req -> {
            String classId = req.need("class_id");
            JsonArray list = new JsonArray();
            for (JsonObject m : magazines(req)) {
                if (str(m, "class_id").equals(classId)) list.add(summary(m));
            }
            return Reply.ok().page("magazine_list", list, req);
        });
        acts.add("magazine.push.list.get", req -> {
            JsonObject column = new JsonObject();
            column.addProperty("column_id", "1");
            column.addProperty("column_name", "精品期刊");
            column.addProperty("category_id", "2");
            column.add("columndetail", pushed(req));
            return Reply.ok().put("column_info", column);
        });
        acts.add("magazine.item.info.get", req -> {
            JsonObject[] found = issue(req, req.need("item_id"));
            JsonObject m = found[0];
            JsonObject issue = found[1];
            JsonObject info = new JsonObject();
            info.addProperty("item_id", str(issue, "item_id"));
            info.addProperty("item_name", str(m, "magazine_name"));
            info.addProperty("title", str(m, "magazine_name"));
            info.addProperty("volume", str(issue, "volume"));
            info.addProperty("image", "{server}/files/photo.png");
            info.addProperty("item_rank", "");
            info.addProperty("page_num", str(issue, "pages"));
            info.addProperty("magazine_id", str(m, "magazine_id"));
            info.addProperty("last_update_date", str(issue, "date"));
            info.addProperty("class_id", str(m, "class_id"));
            info.addProperty("cycle_name", str(m, "cycle_name"));
            info.addProperty("description", str(m, "description"));
            info.addProperty("content", str(issue, "content"));
            info.addProperty("is_subcribe", 0);
            info.addProperty("pdf_path", "");
            return Reply.ok().put("magazine_item_info", info);
        });
        Acts.Act catalog = req -> {
            JsonObject[] found = issue(req, req.need("item_id"));
            Map<String, JsonObject> sections = new LinkedHashMap<>();
            for (JsonObject a : articles(found[1])) {
                JsonObject section = sections.get(str(a, "catalog"));
                if (section == null) {
                    section = new JsonObject();
                    section.addProperty("class_name", str(a, "catalog"));
                    section.addProperty("item_id", str(found[1], "item_id"));
                    section.add("article_info", new JsonArray());
                    sections.put(str(a, "catalog"), section);
                }
                section.getAsJsonArray("article_info").add(article(found[0], found[1], a, false));
            }
            JsonArray list = new JsonArray();
            sections.values().forEach(list::add);
            return Reply.ok().put("article_catalog", list);
        };
        acts.add("magazine.article.catalog.get", catalog);
        acts.add("screenmagazine.article.catalog.get", catalog);
        acts.add("magazine.item.article.list", req -> {
            JsonObject[] found = issue(req, req.need("item_id"));
            JsonArray list = new JsonArray();
            for (JsonObject a : articles(found[1])) list.add(article(found[0], found[1], a, false));
            return Reply.ok().page("magazine_article_list", list, req);
        });
        acts.add("magazine.article.audio.list.get", req -> {
            JsonObject[] found = issue(req, req.need("item_id"));
            JsonArray list = new JsonArray();
            for (JsonObject a : articles(found[1])) {
                if (a.get("audio").getAsInt() != 1) continue;
                JsonObject audio = new JsonObject();
                audio.addProperty("magazine_article_id", str(a, "id"));
                audio.addProperty("title", str(a, "title"));
                audio.addProperty("mp3_http_file", "{server}/files/silence.wav");
                list.add(audio);
            }
            return Reply.ok().page("article_audio_list", list, req);
        });
        // with the reader's (user_id) is_support and is_collect, and the counts the like, collect and comment acts keep
        acts.add("magazine.item.article.info.get", req -> {
            JsonObject[] found = find(req, req.need("article_id"));
            JsonObject info = article(found[0], found[1], found[2], true);
            info.addProperty("art_support_count", String.valueOf(NewspaperActs.reader(info, req, "magazine:" + str(found[2], "id"))));
            return Reply.ok().put("magazine_article_info", info);
        });
        acts.add("magazine.original.image.list", req -> {
            JsonObject[] found = issue(req, req.need("item_id"));
            JsonObject issue = found[1];
            List<JsonObject> articles = articles(issue);
            JsonObject info = new JsonObject();
            info.addProperty("magazine_id", str(found[0], "magazine_id"));
            info.addProperty("item_id", str(issue, "item_id"));
            info.addProperty("item_name", str(found[0], "magazine_name"));
            info.addProperty("volume", str(issue, "volume"));
            info.addProperty("image", "{server}/files/photo.png");
            info.addProperty("has_article", articles.isEmpty() ? "0" : "1");
            info.addProperty("has_catalog", articles.isEmpty() ? 0 : 1);
            JsonArray pages = new JsonArray();
            for (int n = 1; n <= issue.get("pages").getAsInt(); n++) {
                boolean hasArticle = false;
                for (JsonObject a : articles) hasArticle |= a.get("page").getAsInt() == n;
                JsonObject page = new JsonObject();
                page.addProperty("thumb_path", "{server}/files/page.png?page=" + n);
                page.addProperty("has_article", hasArticle ? "1" : "0");
                page.addProperty("has_catalog", hasArticle ? 1 : 0);
                page.addProperty("page_article_type", hasArticle ? 3 : 0);
                page.addProperty("page_number", n);
                pages.add(page);
            }
            return Reply.ok().put("item_info", info).page("item_thumb_list", pages, req);
        });
        acts.add("magazine.thumb.img.list", req -> {
            JsonObject issue = issue(req, req.need("item_id"))[1];
            int page = req.num("image_id", 0);
            if (page < 1 || page > issue.get("pages").getAsInt()) throw Reply.fail(131, "没有该页");
            JsonArray tiles = new JsonArray();
            for (int i = 0; i < 3; i++) tiles.add("{server}/files/page.png");
            return Reply.ok().put("item_thumb_list", tiles);
        });
        acts.add("magazine.history.items.get", req -> {
            JsonObject m = magazine(req, req.need("item_id"));
            JsonArray list = new JsonArray();
            for (JsonElement i : m.getAsJsonArray("issues")) list.add(historyItem(m, i.getAsJsonObject()));
            return Reply.ok().page("history_item_list", list, req);
        });
        acts.add("magazine.history.items.year.get", req -> {
            JsonObject m = magazine(req, req.need("item_id"));
            Map<String, JsonArray> years = new LinkedHashMap<>();
            for (JsonElement i : m.getAsJsonArray("issues")) {
                JsonObject item = historyItem(m, i.getAsJsonObject());
                years.computeIfAbsent(str(item, "item_year"), y -> new JsonArray()).add(item);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> year : years.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("item_year", year.getKey());
                entry.add("itemdetail", year.getValue());
                list.add(entry);
            }
            return Reply.ok().put("history_item_list", list);
        });
    }

    /** The magazine, issue and article of an article id. */
    static JsonObject[] find(Request req, String id) {
        for (JsonObject m : magazines(req)) {
            for (JsonElement i : m.getAsJsonArray("issues")) {
                for (JsonObject a : articles(i.getAsJsonObject())) {
                    if (str(a, "id").equals(id)) return new JsonObject[] {m, i.getAsJsonObject(), a};
                }
            }
        }
        throw Reply.fail(131, "没有该文章");
    }

    static List<JsonObject> magazines(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data("magazine").getAsJsonArray("magazines")) list.add(e.getAsJsonObject());
        return list;
    }

    /** The classes, as magazine.class.get lists them. */
    static JsonArray classes(Request req) {
        return req.data("magazine").getAsJsonArray("classes");
    }

    /** The pushed magazines (the read tab's magazine column), as its rows read them. */
    static JsonArray pushed(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject m : magazines(req)) {
            if (m.has("push")) list.add(summary(m));
        }
        return list;
    }

    /** A magazine as lists read it: its newest issue (lastest_*), and under item_id/item_name for push columns. */
    static JsonObject summary(JsonObject m) {
        JsonObject latest = m.getAsJsonArray("issues").get(0).getAsJsonObject();
        boolean audio = false;
        for (JsonObject a : articles(latest)) audio |= a.get("audio").getAsInt() == 1;
        JsonObject o = new JsonObject();
        for (String key : new String[] {"magazine_id", "magazine_name", "class_id", "cycle_name", "description"}) {
            o.addProperty(key, str(m, key));
        }
        o.addProperty("item_id", str(m, "magazine_id"));
        o.addProperty("item_name", str(m, "magazine_name"));
        o.addProperty("category_id", "2");
        o.addProperty("lastest_id", str(latest, "item_id"));
        o.addProperty("lastest_volume", str(latest, "volume"));
        o.addProperty("lastest_update_time", str(latest, "date"));
        o.addProperty("lastest_image", "{server}/files/photo.png");
        o.addProperty("has_audio", audio ? 1 : 0);
        o.addProperty("is_subcribe", 0);
        return o;
    }

    private static JsonObject magazine(Request req, String magazineId) {
        for (JsonObject m : magazines(req)) {
            if (str(m, "magazine_id").equals(magazineId)) return m;
        }
        throw Reply.fail(131, "没有该期刊");
    }

    /** The magazine and its issue of item_id. */
    private static JsonObject[] issue(Request req, String itemId) {
        for (JsonObject m : magazines(req)) {
            for (JsonElement i : m.getAsJsonArray("issues")) {
                if (str(i.getAsJsonObject(), "item_id").equals(itemId)) return new JsonObject[] {m, i.getAsJsonObject()};
            }
        }
        throw Reply.fail(131, "没有该期刊");
    }

    private static List<JsonObject> articles(JsonObject issue) {
        List<JsonObject> list = new ArrayList<>();
        if (issue.has("articles")) for (JsonElement e : issue.getAsJsonArray("articles")) list.add(e.getAsJsonObject());
        return list;
    }

    /** An article as a catalogue row (ArticleInfoBean) or, full, as magazine_article_info. */
    private static JsonObject article(JsonObject m, JsonObject issue, JsonObject a, boolean full) {
        boolean audio = a.get("audio").getAsInt() == 1;
        JsonObject o = new JsonObject();
        o.addProperty(full ? "article_id" : "magazine_article_id", str(a, "id"));
        o.addProperty("title", str(a, "title"));
        o.addProperty("author", str(a, "author"));
        o.addProperty("mp3_http_file", audio ? "{server}/files/silence.wav" : "");
        o.addProperty("has_audio", audio ? "1" : "0");
        if (full) {
            o.addProperty("content", str(a, "text"));
            o.addProperty("item_name", str(m, "magazine_name"));
            o.addProperty("item_volume", str(issue, "volume"));
            o.addProperty("create_time", str(issue, "date"));
            o.addProperty("share_title", str(a, "title"));
            o.addProperty("share_content", str(m, "magazine_name") + " " + str(issue, "volume"));
            o.addProperty("share_url", "{server}/files/ad.html");
            o.addProperty("share_image", "{server}/files/photo.png");
            o.addProperty("view_count", "0");
        } else {
            o.addProperty("item_id", str(issue, "item_id"));
            o.addProperty("volume", str(issue, "volume"));
            o.addProperty("vicetitle", "");
            o.addProperty("introtitle", "");
            o.addProperty("page_num", str(a, "page"));
            o.addProperty("has_catalog", 1);
            o.addProperty("has_article", 1);
        }
        return o;
    }

    /** An issue as the past-issue lists read it (ItemdetailBean). */
    private static JsonObject historyItem(JsonObject m, JsonObject issue) {
        String date = str(issue, "date");
        Matcher number = Pattern.compile("第(\\d+)期").matcher(str(issue, "volume"));
        int audios = 0;
        for (JsonObject a : articles(issue)) audios += a.get("audio").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("item_id", str(issue, "item_id"));
        o.addProperty("item_name", str(m, "magazine_name"));
        o.addProperty("volume", str(issue, "volume"));
        o.addProperty("item_year", date.substring(0, 4));
        o.addProperty("item_month", date.substring(5, 7));
        o.addProperty("item_number", number.find() ? number.group(1) : "");
        o.addProperty("magazine_id", str(m, "magazine_id"));
        o.addProperty("cover_image", "{server}/files/photo.png");
        o.addProperty("description", str(issue, "content"));
        o.addProperty("downloaded", 0);
        o.addProperty("chapter_count", audios);
        return o;
    }
}
