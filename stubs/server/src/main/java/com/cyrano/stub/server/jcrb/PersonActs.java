package com.cyrano.stub.server.jcrb;

import static com.cyrano.stub.server.jcrb.NewspaperActs.find;
import static com.cyrano.stub.server.jcrb.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Data;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * jcrb's person area, from data/jcrb/person.json: its accounts (made when the server starts, with their
 * favourites and subscriptions) and the journals (magazine resources with their latest issue). Favourites
 * and subscriptions are kept by user id for the run. member.user.favorites.list the user's favourite
 * articles, newest first, paged (magazine_article_list, magazine.bean.MagazineArticleListInfo);
 * member.user.favorites.cancle removes magazine_article_id (120 when it is not a favourite);
 * member.user.subscribe.list the subscribed resources of category_id, paged (user_subscribe_list,
 * person.bean.MySubscribeInfo); journal.resource.list the journals (journal_list, SubscribeMagazineListInfo:
 * is_subscribe from the user's subscriptions, is_permissions "0": nothing is bought);
 * journal.resource.user.purview.list answers the status only (the user has bought no journal).
 * Other areas' acts subscribe, unsubscribe and collect through the public helpers.
 */
public final class PersonActs {
    private static final Map<String, List<JsonObject>> FAVORITES = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> SUBSCRIPTIONS = new ConcurrentHashMap<>();

    private PersonActs() {
    }

    public static void register(Acts acts) {
        JsonObject newspaper = Data.load("jcrb/newspaper.json");
        for (JsonElement e : Data.load("jcrb/person.json").getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            String id = Users.of(acts.program).create(str(a, "mobile_num"), str(a, "user_name"), hash(str(a, "password"))).id;
            for (JsonElement article : a.getAsJsonArray("favorites")) collect(id, newspaperArticle(newspaper, article.getAsString()));
            for (JsonElement resource : a.getAsJsonArray("subscriptions")) subscribe(id, resource.getAsString());
        }
        acts.add("member.user.favorites.list", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject article : favorites(req.account().id)) list.add(article);
            return Reply.ok().page("magazine_article_list", list, req);
        });
        acts.add("member.user.favorites.cancle", req -> {
            String article = req.need("magazine_article_id");
            List<JsonObject> mine = FAVORITES.getOrDefault(req.account().id, new ArrayList<>());
            synchronized (mine) {
                if (!mine.removeIf(a -> article.equals(str(a, "magazine_article_id")))) throw Reply.fail(120, "未收藏该文章");
            }
            return Reply.ok();
        });
        acts.add("member.user.subscribe.list", req -> {
            String category = req.str("category_id");
            JsonArray journals = req.data("person").getAsJsonArray("journals");
            JsonArray list = new JsonArray();
            for (String resource : subscribed(req.account().id)) {
                JsonObject journal = find(journals, "resource_id", resource);
                if (journal == null || category != null && !category.equals("2")) continue;
                JsonObject s = journal.deepCopy();
                s.addProperty("subscribe_id", resource);
                s.addProperty("category_id", "2");
                s.add("item_volume", s.remove("volume"));
                list.add(s);
            }
            return Reply.ok().page("user_subscribe_list", list, req);
        });
        acts.add("journal.resource.list", req -> {
            Users.Account account = req.users().byId(req.str("user_id"));
            List<String> mine = account == null ? new ArrayList<>() : subscribed(account.id);
            JsonArray list = req.data("person").getAsJsonArray("journals");
            for (JsonElement e : list) {
                JsonObject journal = e.getAsJsonObject();
                journal.addProperty("category_id", "2");
                journal.addProperty("is_subscribe", mine.contains(str(journal, "resource_id")) ? "1" : "0");
                journal.addProperty("is_permissions", "0");
            }
            return Reply.ok().put("journal_list", list);
        });
        acts.add("journal.resource.user.purview.list", req -> {
            req.account();
            return Reply.ok();
        });
    }

    /** Adds an article (a magazine_article_list row) to the user's favourites, newest first. */
    public static void collect(String userId, JsonObject article) {
        List<JsonObject> mine = FAVORITES.computeIfAbsent(userId, id -> new ArrayList<>());
        synchronized (mine) {
            mine.removeIf(a -> str(a, "magazine_article_id").equals(str(article, "magazine_article_id")));
            mine.add(0, article);
        }
    }

    public static List<JsonObject> favorites(String userId) {
        List<JsonObject> mine = FAVORITES.getOrDefault(userId, new ArrayList<>());
        synchronized (mine) {
            return new ArrayList<>(mine);
        }
    }

    /** Subscribes the user to a resource; false when already subscribed. */
    public static boolean subscribe(String userId, String resourceId) {
        Set<String> mine = SUBSCRIPTIONS.computeIfAbsent(userId, id -> new LinkedHashSet<>());
        synchronized (mine) {
            return mine.add(resourceId);
        }
    }

    /** Unsubscribes; false when the user was not subscribed. */
    public static boolean unsubscribe(String userId, String resourceId) {
        Set<String> mine = SUBSCRIPTIONS.getOrDefault(userId, new LinkedHashSet<>());
        synchronized (mine) {
            return mine.remove(resourceId);
        }
    }

    /** The resource ids the user has subscribed to, oldest first. */
    public static List<String> subscribed(String userId) {
        Set<String> mine = SUBSCRIPTIONS.getOrDefault(userId, new LinkedHashSet<>());
        synchronized (mine) {
            return new ArrayList<>(mine);
        }
    }

    /** An article of data/jcrb/newspaper.json as a list row. */
    public static JsonObject newspaperArticle(JsonObject newspaper, String articleId) {
        JsonObject article = find(newspaper.getAsJsonArray("articles"), "magazine_article_id", articleId);
        return NewspaperActs.article(article, find(newspaper.getAsJsonArray("issues"), "item_id", str(article, "item_id")),
                NewspaperActs.page(newspaper, str(article, "page_id")));
    }

    /** A password as jcrb sends it: Base64 of its MD5. */
    static String hash(String password) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
