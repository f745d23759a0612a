package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * somnambulist's audio books (data/somnambulist/audio.json: classes and books; a book's chapters are made from its
 * chapter_num and its "chapter" name pattern, each played from the placeholder files/silence.wav, told apart by
 * its chapter id in the query, which a downloaded copy's name keeps). Param keys: class_id, item_id, page_num, page_limit, http_file_name.
 * audio.class.get (class, select_class: each class with its books), audio.get.select.class (select_class),
 * audio.class.items.get (audio_list of a class, paged), audio.item.info.get (audio_item_info),
 * audio.item.chapter.list (audio_chapter_list, paged), audio.item.chapter.play (counts a play of the chapter
 * and its book for the run).
 */
public final class AudioActs {
    /** Plays counted in this run, by chapter id and by book id. */
    private static final Map<String, Integer> PLAYS = new HashMap<>();

    private AudioActs() {
    }

    public static void register(Acts acts) {
        acts.add("audio.class.get", req -> {
            JsonObject data = req.data("audio");
            return Reply.ok().put("class", data.get("classes")).put("select_class", selectClasses(req));
        });
        acts.add("audio.get.select.class", req -> Reply.ok().put("select_class", selectClasses(req)));
        acts.add("audio.class.items.get", req -> {
            String classId = req.need("class_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : books(req)) {
                if (classId.equals(str(e.getAsJsonObject(), "class_id"))) list.add(book(e.getAsJsonObject()));
            }
            return Reply.ok().page("audio_list", list, req);
        });
        acts.add("audio.item.info.get", req -> Reply.ok().put("audio_item_info", book(find(req))));
        acts.add("audio.item.chapter.list", req -> {
            JsonObject book = find(req);
            String id = str(book, "item_id");
            JsonArray chapters = new JsonArray();
            for (int n = 1; n <= Integer.parseInt(str(book, "chapter_num")); n++) {
                String chapterId = id + String.format("%03d", n);
                JsonObject c = new JsonObject();
                c.addProperty("chapter_id", chapterId);
                c.addProperty("chapter_name", String.format(str(book, "chapter"), n));
                c.addProperty("http_file_name", file(chapterId));
                c.addProperty("book_id", id);
                c.addProperty("file_size", "844");
                c.addProperty("file_length", "750");
                c.addProperty("play_count", String.valueOf(plays(chapterId)));
                chapters.add(c);
            }
            return Reply.ok().page("audio_chapter_list", chapters, req);
        });
        acts.add("audio.item.chapter.play", req -> {
            JsonObject book = find(req);
            String file = req.need("http_file_name");
            synchronized (PLAYS) {
                PLAYS.merge(file.substring(file.lastIndexOf('=') + 1), 1, Integer::sum);
                PLAYS.merge(str(book, "item_id"), 1, Integer::sum);
            }
            return Reply.ok();
        });
    }

    /** The books of the data file, for the read tab's audio column too. */
    static JsonArray books(Request req) {
        return req.data("audio").getAsJsonArray("books");
    }

    /** A book as the lists read it, with its plays of this run. */
    static JsonObject book(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("chapter");
        o.addProperty("click_count", String.valueOf(Integer.parseInt(str(b, "click_count")) + plays(str(b, "item_id"))));
        o.addProperty("category_id", "3");
        o.addProperty("cover_image", "{server}/files/photo.png");
        return o;
    }

    private static JsonArray selectClasses(Request req) {
        JsonArray selects = new JsonArray();
        for (JsonElement c : req.data("audio").getAsJsonArray("classes")) {
            JsonObject select = c.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement e : books(req)) {
                if (str(e.getAsJsonObject(), "class_id").equals(str(select, "class_id"))) list.add(book(e.getAsJsonObject()));
            }
            select.add("audio_list", list);
            selects.add(select);
        }
        return selects;
    }

    private static JsonObject find(Request req) {
        String id = req.need("item_id");
        for (JsonElement e : books(req)) {
            if (id.equals(str(e.getAsJsonObject(), "item_id"))) return e.getAsJsonObject();
        }
        throw Reply.fail(130, "没有该听书");
    }

    private static String file(String chapterId) {
        return "{server}/files/silence.wav?chapter=" + chapterId;
    }

    private static int plays(String key) {
        synchronized (PLAYS) {
            return PLAYS.getOrDefault(key, 0);
        }
    }
}
