package com.cyrano.stub.server.somnambulist;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * somnambulist's prefecture tab (data/somnambulist/prefect.json): specialmodule.app.get (class_list: the
 * modules, special_type_id naming the screen PrefectSortsActivity opens).
 */
public final class PrefectActs {
    private PrefectActs() {
    }

    public static void register(Acts acts) {
        acts.add("specialmodule.app.get", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("prefect").getAsJsonArray("modules")) {
                JsonObject module = e.getAsJsonObject().deepCopy();
                module.addProperty("cover", "{server}/files/logo.png");
                list.add(module);
            }
            return Reply.ok().put("class_list", list);
        });
    }
}
