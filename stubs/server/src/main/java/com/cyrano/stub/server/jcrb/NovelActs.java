package com.cyrano.stub.server.jcrb;

import static com.cyrano.stub.server.jcrb.NewspaperActs.find;
import static com.cyrano.stub.server.jcrb.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * jcrb's novels, from data/jcrb/novel.json: classes, books and their chapters (in reading order).
 * novel.class.get the classes (class, info.ClassInfo); novel.class.items.get the books of class_id, paged
 * (novel_list, novel.bean.Novel); novel.item.info.get one book (novel_item_info, NovelItemInfo, with
 * chapter_num); novel.item.chapter.list its chapters, paged or all with no_page_limit (novel_chapter_list,
 * NovelChapterList); novel.item.chapter.info.get one chapter with its neighbours (novel_chapter_info,
 * NovelChapterInfo). Which chapters a reader may open (the free ones, or all when paid) the client decides.
 */
public final class NovelActs {
    private NovelActs() {
    }

    public static void register(Acts acts) {
        acts.add("novel.class.get", req -> Reply.ok().put("class", req.data("novel").get("classes")));
        acts.add("novel.class.items.get", req -> {
            String classId = req.need("class_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("novel").getAsJsonArray("novels")) {
                if (classId.equals(str(e.getAsJsonObject(), "class_id"))) list.add(e);
            }
            return Reply.ok().page("novel_list", list, req);
        });
        acts.add("novel.item.info.get", req -> {
            JsonObject data = req.data("novel");
            JsonObject novel = novel(data, req.need("item_id"));
            novel.addProperty("chapter_num", String.valueOf(chapters(data, str(novel, "item_id")).size()));
            return Reply.ok().put("novel_item_info", novel);
        });
        acts.add("novel.item.chapter.list", req -> {
            JsonObject data = req.data("novel");
            JsonArray list = new JsonArray();
            for (JsonElement e : chapters(data, str(novel(data, req.need("item_id")), "item_id"))) {
                JsonObject c = new JsonObject();
                c.add("chapter_id", e.getAsJsonObject().get("chapter_id"));
                c.add("chapter_name", e.getAsJsonObject().get("chapter_name"));
                list.add(c);
            }
            return Reply.ok().page("novel_chapter_list", list, req);
        });
        acts.add("novel.item.chapter.info.get", req -> {
            JsonObject data = req.data("novel");
            JsonObject chapter = find(data.getAsJsonArray("chapters"), "chapter_id", req.need("chapter_id"));
            if (chapter == null) throw Reply.fail(120, "没有该章节");
            JsonArray all = chapters(data, str(chapter, "item_id"));
            int at = 0;
            while (!all.get(at).equals(chapter)) at++;
            chapter.addProperty("order_index", String.valueOf(at + 1));
            chapter.addProperty("pervious_chapter_id", at > 0 ? str(all.get(at - 1).getAsJsonObject(), "chapter_id") : "0");
            chapter.addProperty("next_chapter_id", at < all.size() - 1 ? str(all.get(at + 1).getAsJsonObject(), "chapter_id") : "0");
            return Reply.ok().put("novel_chapter_info", chapter);
        });
    }

    private static JsonObject novel(JsonObject data, String itemId) {
        JsonObject novel = find(data.getAsJsonArray("novels"), "item_id", itemId);
        if (novel == null) throw Reply.fail(120, "没有该图书");
        return novel;
    }

    private static JsonArray chapters(JsonObject data, String itemId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("chapters")) {
            if (itemId.equals(str(e.getAsJsonObject(), "item_id"))) list.add(e);
        }
        return list;
    }
}
