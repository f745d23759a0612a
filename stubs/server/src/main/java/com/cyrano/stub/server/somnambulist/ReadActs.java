package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * somnambulist's read tab and ads (data/somnambulist/read.json: ad positions, magazines and their classes).
 * module.app.ad.position.ad.list (ad_position_id: ad_position_info, app_ad_list),
 * module.app.push.list (column_info: a magazine column, category_id 2, and an audio column, 3, of AudioActs' books),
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
        acts.add("module.app.push.list", req -> {
            JsonObject data = req.data("read");
            JsonArray magazines = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("magazines")) magazines.add(magazine(e.getAsJsonObject(), "item_id", "item_name"));
            JsonArray audios = new JsonArray();
            for (JsonElement e : AudioActs.books(req)) audios.add(AudioActs.book(e.getAsJsonObject()));
            JsonArray columns = new JsonArray();
            columns.add(column("1", "精品期刊", "2", magazines));
            columns.add(column("2", "热门听书", "3", audios));
            return Reply.ok().put("column_info", columns);
        });
        acts.add("magazine.class.get", req -> {
            JsonObject data = req.data("read");
            JsonArray others = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("magazine_classes")) {
                JsonObject other = c.getAsJsonObject().deepCopy();
                other.addProperty("cover_image", "{server}/files/photo.png");
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("magazines")) {
                    if (str(e.getAsJsonObject(), "class_id").equals(str(other, "class_id"))) {
                        list.add(magazine(e.getAsJsonObject(), "magazine_id", "magazine_name"));
                    }
                }
                other.add("magazine_list", list);
                others.add(other);
            }
            return Reply.ok().put("class", data.get("magazine_classes")).put("other_class", others);
        });
    }

    /** A magazine as the lists read it, its id and name under the given keys. */
    private static JsonObject magazine(JsonObject m, String idKey, String nameKey) {
        JsonObject o = m.deepCopy();
        o.addProperty(idKey, str(m, "magazine_id"));
        o.addProperty(nameKey, str(m, "magazine_name"));
        o.addProperty("category_id", "2");
        o.addProperty("lastest_image", "{server}/files/photo.png");
        return o;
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
