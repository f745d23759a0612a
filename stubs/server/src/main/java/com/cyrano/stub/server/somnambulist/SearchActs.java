package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * somnambulist's search (SearchActivity): module.get.hot.keywords (hot_keywords, from news.json), and by
 * keyword (needed) and page: newspaper.article.search.list (newspaper_article_list: the newspaper's articles
 * whose title or subtitle holds it, newest issue first, with their page and issue; user_auth "0": no reader
 * has paid rights), magazine.item.search.list (magazine_list: MagazineActs' magazines by name or description)
 * and audio.item.search.list (audio_list: AudioActs' books by name, reader or description).
 */
public final class SearchActs {
    private SearchActs() {
    }

    public static void register(Acts acts) {
        acts.add("module.get.hot.keywords", req -> Reply.ok().put("hot_keywords", req.data("news").get("hot_keywords")));
        acts.add("newspaper.article.search.list", req -> {
            String keyword = req.need("keyword");
            JsonObject data = req.data("newspaper");
            JsonArray found = new JsonArray();
            for (JsonElement issue : data.getAsJsonArray("issues")) {
                for (JsonObject page : NewspaperActs.pages(data, issue.getAsJsonObject())) {
                    for (JsonObject a : NewspaperActs.articles(data, page)) {
                        if (!holds(a, keyword, "title", "vicetitle")) continue;
                        a.addProperty("item_volume", str(page, "item_volume"));
                        a.addProperty("user_auth", "0");
                        found.add(a);
                    }
                }
            }
            return Reply.ok().page("newspaper_article_list", found, req);
        });
        acts.add("magazine.item.search.list", req -> {
            String keyword = req.need("keyword");
            JsonArray found = new JsonArray();
            for (JsonObject m : MagazineActs.magazines(req)) {
                if (holds(m, keyword, "magazine_name", "description")) found.add(MagazineActs.summary(m));
            }
            return Reply.ok().page("magazine_list", found, req);
        });
        acts.add("audio.item.search.list", req -> {
            String keyword = req.need("keyword");
            JsonArray found = new JsonArray();
            for (JsonElement e : AudioActs.books(req)) {
                if (holds(e.getAsJsonObject(), keyword, "item_name", "broadcaster", "description")) found.add(AudioActs.book(e.getAsJsonObject()));
            }
            return Reply.ok().page("audio_list", found, req);
        });
    }

    private static boolean holds(JsonObject item, String keyword, String... keys) {
        for (String key : keys) {
            if (str(item, key).contains(keyword)) return true;
        }
        return false;
    }
}
