package com.cyrano.stub.server.jcrb;

import static com.cyrano.stub.server.jcrb.NewspaperActs.find;
import static com.cyrano.stub.server.jcrb.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * jcrb's audio books, from data/jcrb/listen.json: classes, albums and their chapters. audio.class.get the
 * classes (class, info.ClassInfo); audio.class.items.get the albums of class_id, paged (audio_list,
 * info.ListenInfo); audio.item.info.get one album (audio_item_info, info.AudioItemInfo, with chapter_num);
 * audio.item.chapter.list its chapters, paged (audio_chapter_list, info.ListenChapterInfo). Every chapter's
 * audio is the placeholder file named in the data (served under /files/), at its own URL, with its size.
 */
public final class ListenActs {
    private ListenActs() {
    }

    public static void register(Acts acts) {
        acts.add("audio.class.get", req -> Reply.ok().put("class", req.data("listen").get("classes")));
        acts.add("audio.class.items.get", req -> {
            String classId = req.need("class_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("listen").getAsJsonArray("albums")) {
                if (classId.equals(str(e.getAsJsonObject(), "class_id"))) list.add(e);
            }
            return Reply.ok().page("audio_list", list, req);
        });
        acts.add("audio.item.info.get", req -> {
            JsonObject data = req.data("listen");
            JsonObject album = album(data, req.need("item_id"));
            album.addProperty("chapter_num", String.valueOf(chapters(data, str(album, "item_id")).size()));
            return Reply.ok().put("audio_item_info", album);
        });
        acts.add("audio.item.chapter.list", req -> {
            JsonObject data = req.data("listen");
            return Reply.ok().page("audio_chapter_list", chapters(data, str(album(data, req.need("item_id")), "item_id")), req);
        });
    }

    private static JsonObject album(JsonObject data, String itemId) {
        JsonObject album = find(data.getAsJsonArray("albums"), "item_id", itemId);
        if (album == null) throw Reply.fail(120, "没有该专辑");
        return album;
    }

    /** The album's chapters, each with its audio URL and size. */
    private static JsonArray chapters(JsonObject data, String itemId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            if (!itemId.equals(str(c, "item_id"))) continue;
            c.addProperty("http_file_name", "{server}/files/" + str(data, "file") + "?chapter=" + str(c, "chapter_id"));
            c.add("file_size", data.get("file_size"));
            list.add(c);
        }
        return list;
    }
}
