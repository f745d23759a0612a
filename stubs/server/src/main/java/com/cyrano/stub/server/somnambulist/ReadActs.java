package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * somnambulist's read tab and ads (data/somnambulist/read.json: ad positions; magazines from MagazineActs, audio
 * books from AudioActs). module.app.ad.position.ad.list (ad_position_id: ad_position_info, app_ad_list),
 * module.app.push.list (column_info: a magazine column, category_id 2, and an audio column, 3),
 * module.app.get.more.push.list (push_id: one column, its columndetail paged),
 * magazine.class.get (class, other_class: each class with its magazines).
 */
public final class ReadActs {
    private ReadActs() {
    }

    public static void register(Acts acts) {
        acts.add("module.app.ad.position.ad.list", req -> {
            String id = req.need("ad_position_id");
            JsonObject position = req.data("read").getAsJsonObject("ad_positions").getAsJsonObject(id);
            if (position == null) throw Reply.fail(130, "没有该广告位");
            JsonObject info = new JsonObject();
            info.addProperty("ad_position_id", id);
            info.addProperty("ad_position_name", str(position, "name"));
            info.addProperty("ad_resource_type", "1");
            info.addProperty("ad_position_num", String.valueOf(position.getAsJsonArray("ads").size()));
            JsonArray ads = new JsonArray();
            for (JsonElement e : position.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.addProperty("ad_resource_path", "{server}/files/ad.png");
                ads.add(ad);
            }
            return Reply.ok().put("ad_position_info", info).put("app_ad_list", ads);
        });
        acts.add("module.app.push.list", req -> Reply.ok().put("column_info", columns(req)));
        acts.add("module.app.get.more.push.list", req -> {
            String id = req.need("push_id");
            for (JsonElement c : columns(req)) {
                JsonObject column = c.getAsJsonObject();
                if (!str(column, "column_id").equals(id)) continue;
                Reply reply = Reply.ok();
                column.add("columndetail", reply.slice(column.getAsJsonArray("columndetail"), req));
                return reply.put("column_info", column);
            }
            throw Reply.fail(131, "没有该栏目");
        });
        acts.add("magazine.class.get", req -> {
            JsonArray others = new JsonArray();
            for (JsonElement c : MagazineActs.classes(req)) {
                JsonObject other = c.getAsJsonObject().deepCopy();
                other.addProperty("cover_image", "{server}/files/photo.png");
                JsonArray list = new JsonArray();
                for (JsonObject m : MagazineActs.magazines(req)) {
                    if (str(m, "class_id").equals(str(other, "class_id"))) list.add(MagazineActs.summary(m));
                }
                other.add("magazine_list", list);
                others.add(other);
            }
            return Reply.ok().put("class", MagazineActs.classes(req)).put("other_class", others);
        });
    }

    /** The push columns: the pushed magazines (MagazineActs) and the audio books (AudioActs). */
    private static JsonArray columns(Request req) {
        JsonArray audios = new JsonArray();
        for (JsonElement e : AudioActs.books(req)) audios.add(AudioActs.book(e.getAsJsonObject()));
        JsonArray columns = new JsonArray();
        columns.add(column("1", "精品期刊", "2", MagazineActs.pushed(req)));
        columns.add(column("2", "热门听书", "3", audios));
        return columns;
    }

    private static JsonObject column(String id, String name, String categoryId, JsonArray details) {
        JsonObject column = new JsonObject();
        column.addProperty("column_id", id);
        column.addProperty("column_name", name);
        column.addProperty("category_id", categoryId);
        column.add("columndetail", details);
        return column;
    }
}
