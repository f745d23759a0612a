package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Data;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * somnambulist's person area (PersonService acts of the person tab's screens), from data/somnambulist/person.json:
 * its accounts (made when the server starts, with their orders, and their first collections and comments, which
 * NewspaperActs keeps as the collect and comment acts change them), the system messages every user gets, the age-group
 * and job maps, the region names and the help questions. 我的收藏 and 我的评论 list what NewspaperActs keeps, their
 * rows read from the data files. Param keys are ParamFactory's. What users change is kept by user id for the run:
 * profile fields (the member info the login acts answer), read messages,
 * feedback, addresses, the real-name authentication (state 0, under review: no one reviews it here). Activation by
 * information is refused like activation by code (StartActs); nothing is ever activated and no order is paid.
 */
public final class PersonActs {
    private static final Map<String, JsonObject> SEEDS = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> READ = new ConcurrentHashMap<>();
    private static final Map<String, JsonArray> OPINIONS = new ConcurrentHashMap<>();
    private static final Map<String, JsonArray> ADDRESSES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> AUTHS = new ConcurrentHashMap<>();
    private static int nextAddressId = 1;

    private PersonActs() {
    }

    public static void register(Acts acts) {
        for (JsonElement e : Data.load("somnambulist/person.json").getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Users.Account account = Users.of(acts.program).create(a.get("mobile").getAsString(), a.get("mobile").getAsString(),
                    a.get("password").getAsString());
            account.info.add("nick_name", a.get("nick_name"));
            SEEDS.put(account.id, a);
            // the seeded collections and comments are the account's first, as the collect and comment acts keep them
            List<JsonObject> collected = new ArrayList<>();
            for (JsonElement c : a.getAsJsonArray("collections")) collected.add(c.getAsJsonObject());
            NewspaperActs.COLLECTED.put(account.id, collected);
            for (JsonElement c : a.getAsJsonArray("comments")) {
                JsonObject comment = c.getAsJsonObject();
                comment.addProperty("article_type", "1");
                comment.addProperty("user_id", account.id);
                comment.add("nick_name", a.get("nick_name"));
                comment.addProperty("headpic", "");
                comment.add("reply", new JsonArray());
                NewspaperActs.COMMENTS.add(comment);
            }
        }
        // profile: each change is kept in the member info the login acts answer
        acts.add("member.nickname.change", req -> set(req, "nick_name", req.need("nick_name")));
        acts.add("member.sex.change", req -> set(req, "sex", req.need("sex")));
        acts.add("member.user.set.job", req -> set(req, "job", req.need("job_name")));
        acts.add("member.user.set.tag", req -> set(req, "birthdate", req.need("tag_name")));
        acts.add("member.user.get.jobmap", req -> Reply.ok().put("job_list", req.data("person").get("jobs")));
        acts.add("member.user.get.tagmap", req -> Reply.ok().put("tag_list", req.data("person").get("age_groups")));
        // the avatar upload (PersonService.changeAvatar): parts token and the picture tupian
        acts.add("/uploadheadpic/toAvatar.php", req -> {
            Users.Account a = req.users().byId(req.form.get("token"));
            Request.Part picture = req.parts.get("tupian");
            if (a == null) throw Reply.fail(108, "用户未登录或登录已失效");
            if (picture == null || picture.data.length == 0) throw Reply.fail(101, "缺少参数tupian");
            String url = "{server}/" + Data.keep("avatar-" + a.id + "-" + System.currentTimeMillis() + ".jpg", picture.data);
            a.info.addProperty("avatar", url);
            return Reply.ok().put("avatar", url);
        });
        acts.add("member.binding.change.mobile.number", req -> {
            Users.Account a = req.account();
            String mobile = req.need("mobile");
            Users.Account other = req.users().byMobile(mobile);
            if (other != null && other != a) throw Reply.fail(104, "该手机号已被绑定");
            req.users().takeCode(mobile, req.str("sms_code"));
            a.mobile = mobile;
            return Reply.ok();
        });
        acts.add("member.user.address.list", req -> Reply.ok().put("address_list", list(ADDRESSES, req.account())));
        // address_id "0" adds an address
        acts.add("member.user.address.set", req -> {
            JsonArray mine = list(ADDRESSES, req.account());
            String id = req.need("address_id");
            JsonObject address = "0".equals(id) ? new JsonObject() : find(mine, "addr_id", id);
            if (address == null) throw Reply.fail(120, "地址不存在");
            if ("0".equals(id)) {
                address.addProperty("addr_id", String.valueOf(nextAddressId++));
                address.addProperty("status", mine.size() == 0 ? "1" : "0");
                mine.add(address);
            }
            String[][] keys = {{"user_name", "user_name"}, {"phone", "phone"}, {"province", "province"}, {"city", "city"},
                    {"area", "area"}, {"address", "address"}, {"code", "code"}};
            for (String[] key : keys) address.addProperty(key[1], req.need(key[0]));
            // the region ids' names, as the data file's regions give them
            JsonObject regions = req.data("person").getAsJsonObject("regions");
            for (String key : new String[] {"province", "city", "area"}) {
                address.add(key + "_name", regions.get(address.get(key).getAsString()));
            }
            return Reply.ok();
        });
        // operate_type 1 makes the address the default one, 2 deletes it
        acts.add("member.user.address.operate", req -> {
            JsonArray mine = list(ADDRESSES, req.account());
            JsonObject address = find(mine, "addr_id", req.need("address_id"));
            if (address == null) throw Reply.fail(120, "地址不存在");
            if ("2".equals(req.str("operate_type"))) {
                mine.remove(address);
            } else {
                for (JsonElement e : mine) e.getAsJsonObject().addProperty("status", e == address ? "1" : "0");
            }
            return Reply.ok();
        });
        // real-name authentication: no user_auth_info until the form is sent
        acts.add("specialmodule.user.Authentication.get", req -> Reply.ok().put("user_auth_info", AUTHS.get(req.account().id)));
        acts.add("specialmodule.rank.approve", req -> authenticate(req, false));
        acts.add("specialmodule.user.Authentication.modify", req -> authenticate(req, true));
        // activation by information, with or without a code: refused, the licence check stays in force
        acts.add("module.upload.user.info", req -> {
            req.account();
            throw Reply.fail(183, "激活信息未通过审核");
        });
        acts.add("member.user.upload.info", req -> {
            req.account();
            req.need("code");
            throw Reply.fail(183, "激活码不存在");
        });
        acts.add("module.app.active.resource.list", req -> {
            req.account();
            return Reply.ok().put("resource_list", new JsonArray());
        });
        // system messages, each with is_read for this user
        acts.add("member.user.system.list", req -> {
            Set<String> read = READ.computeIfAbsent(req.account().id, id -> ConcurrentHashMap.newKeySet());
            JsonArray messages = req.data("person").getAsJsonArray("messages");
            for (JsonElement e : messages) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("is_read", read.contains(m.get("message_id").getAsString()) ? "1" : "0");
            }
            return Reply.ok().page("user_sysmessage_list", messages, req);
        });
        acts.add("member.user.system.operation", req -> {
            String id = req.need("message_id");
            if (find(req.data("person").getAsJsonArray("messages"), "message_id", id) == null) throw Reply.fail(120, "消息不存在");
            READ.computeIfAbsent(req.account().id, u -> ConcurrentHashMap.newKeySet()).add(id);
            return Reply.ok();
        });
        acts.add("member.user.order.list", req -> Reply.ok().page("order_list", seeded(req.account(), "orders"), req));
        // the account's collections (NewspaperActs), newest first, as rows of the list of collect_type
        acts.add("member.user.collect.list", req -> {
            Users.Account a = req.account();
            JsonArray list = new JsonArray();
            synchronized (NewspaperActs.COMMENTS) {
                for (JsonObject c : NewspaperActs.COLLECTED.getOrDefault(a.id, List.of())) {
                    JsonObject row = collectRow(req, c);
                    if (req.need("collect_type").equals(row.remove("collect_type").getAsString())) list.add(row);
                }
            }
            return Reply.ok().page("article_list", list, req);
        });
        // the account's comments and replies (NewspaperActs), newest first
        acts.add("member.user.comment.list", req -> {
            Users.Account a = req.account();
            JsonObject member = StartActs.memberInfo(a);
            JsonArray list = new JsonArray();
            synchronized (NewspaperActs.COMMENTS) {
                for (JsonObject c : NewspaperActs.COMMENTS) {
                    List<JsonElement> all = new ArrayList<>();
                    all.add(c);
                    c.getAsJsonArray("reply").forEach(all::add);
                    for (JsonElement e : all) {
                        JsonObject r = e.getAsJsonObject();
                        if (!a.id.equals(str(r, "user_id"))) continue;
                        JsonObject row = new JsonObject();
                        row.add("article_id", c.get("article_id"));
                        row.add("comment_id", r.get("comment_id"));
                        row.add("title", article(req, str(c, "article_type"), str(c, "article_id")).get("title"));
                        row.add("content", r.get("content"));
                        row.add("nick_name", member.get("nick_name"));
                        row.add("avatar", member.get("avatar"));
                        row.addProperty("create_time", str(r, "comment_time") + ":00");
                        list.add(row);
                    }
                }
            }
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
            return Reply.ok().page("article_list", newest, req);
        });
        // help: the questions, the user's feedback (newest first) and a new one (PrefectService.sendAdvice)
        acts.add("module.get.question.list", req -> Reply.ok().put("list", req.data("person").get("questions")));
        acts.add("module.app.opinion.get", req -> Reply.ok().page("opinion_list", list(OPINIONS, req.account()), req));
        acts.add("/uploadheadpic/toModuleOpinion.php", req -> {
            Users.Account a = req.users().byId(req.form.get("token"));
            String content = req.form.get("content");
            if (a == null) throw Reply.fail(108, "用户未登录或登录已失效");
            if (content == null || content.trim().isEmpty()) throw Reply.fail(101, "缺少参数content");
            JsonObject opinion = new JsonObject();
            opinion.addProperty("content", content.trim());
            opinion.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            opinion.addProperty("reply_content", "");
            JsonArray mine = list(OPINIONS, a);
            synchronized (mine) {
                JsonArray newest = new JsonArray();
                newest.add(opinion);
                newest.addAll(mine);
                OPINIONS.put(a.id, newest);
            }
            return Reply.ok();
        });
    }

    private static Reply set(Request req, String field, String value) {
        req.account().info.addProperty(field, value);
        return Reply.ok();
    }

    /** The form's fields, as PersonUserAuthenticationActivity sends them, under the names user_auth_info has. */
    private static Reply authenticate(Request req, boolean change) {
        Users.Account a = req.account();
        if (change != AUTHS.containsKey(a.id)) throw Reply.fail(change ? 120 : 121, change ? "尚未提交认证" : "认证信息已提交");
        JsonObject info = new JsonObject();
        for (String key : new String[] {"real_name", "mobile", "birthprovince", "birthcity", "birthzone", "birthstreet",
                "corporation", "department", "job_name"}) {
            info.addProperty(key, req.need(key));
        }
        info.addProperty("status", "0");
        AUTHS.put(a.id, info);
        a.info.addProperty("validate_status", "0");
        return Reply.ok();
    }

    private static JsonArray list(Map<String, JsonArray> lists, Users.Account a) {
        return lists.computeIfAbsent(a.id, id -> new JsonArray());
    }

    /** The article collected or commented: a newspaper's (article_type 1), a magazine's, else a news article. */
    private static JsonObject article(Request req, String type, String id) {
        if ("1".equals(type)) return NewspaperActs.article(req.data("newspaper"), id);
        if ("magazine".equals(type)) return MagazineActs.find(req, id)[2];
        return NewsActs.article(req.data("news"), id);
    }

    /** A collection as the list of its collect_type reads it: 1 articles, 2 videos, 3 pictures. */
    private static JsonObject collectRow(Request req, JsonObject c) {
        String type = str(c, "article_type");
        JsonObject a = article(req, type, str(c, "article_id"));
        JsonObject row = new JsonObject();
        row.add("article_id", c.get("article_id"));
        row.add("collect_time", c.get("collect_time"));
        row.add("title", a.get("title"));
        row.addProperty("collect_type", "1");
        if ("1".equals(type)) {
            JsonObject issue = NewspaperActs.issue(req.data("newspaper"), str(a, "item_id"));
            row.addProperty("articleclass_type", "1");
            for (String key : new String[] {"vicetitle", "introtitle"}) row.add(key, a.get(key));
            row.add("item_name", issue.get("item_name"));
            row.add("pub_date", issue.get("pub_date"));
        } else if ("magazine".equals(type)) {
            JsonObject[] found = MagazineActs.find(req, str(c, "article_id"));
            row.addProperty("articleclass_type", "5");
            row.add("item_name", found[0].get("magazine_name"));
            row.add("item_volume", found[1].get("volume"));
            row.add("pub_date", found[1].get("date"));
        } else {
            // its likes and comments as the news lists count them
            JsonObject counted = NewsActs.title(req, a);
            row.add("articleclass_type", counted.get("articleclass_type"));
            row.add("art_support_count", counted.get("support_count"));
            row.add("comments", counted.get("comment_count"));
            switch (str(a, "resource_type")) {
                case "2":
                    row.addProperty("collect_type", "2");
                    row.add("video_name", a.get("title"));
                    row.add("video_url", a.get("video_url"));
                    row.add("video_image", a.get("video_cover"));
                    for (String k : new String[] {"video_duration", "view_count", "author"}) row.add(k, a.get(k));
                    break;
                case "3":
                    row.addProperty("collect_type", "3");
                    JsonArray images = new JsonArray();
                    for (JsonElement i : a.getAsJsonArray("image_list")) {
                        JsonObject image = new JsonObject();
                        image.add("article_image_path", i.getAsJsonObject().get("image"));
                        images.add(image);
                    }
                    row.add("article_image_list", images);
                    break;
                default:
                    for (String k : new String[] {"vicetitle", "introtitle", "author"}) row.add(k, a.get(k));
                    row.add("pub_date", a.get("add_time"));
            }
        }
        return row;
    }

    /** A list the data file gives the account (orders), or an empty one. */
    private static JsonArray seeded(Users.Account a, String key) {
        JsonObject seed = SEEDS.get(a.id);
        return seed != null && seed.has(key) ? seed.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
