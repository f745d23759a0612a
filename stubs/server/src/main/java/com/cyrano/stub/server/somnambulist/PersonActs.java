package com.cyrano.stub.server.somnambulist;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Data;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * somnambulist's person area (PersonService acts of the person tab's screens), from data/somnambulist/person.json:
 * its accounts (made when the server starts, with their collections, comments and orders), the system messages
 * every user gets, the age-group and job maps, the region names and the help questions. Param keys are ParamFactory's. What users
 * change is kept by user id for the run: profile fields (the member info the login acts answer), read messages,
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
        acts.add("member.user.collect.list", req -> {
            JsonObject seed = SEEDS.get(req.account().id);
            JsonElement mine = seed == null ? null : seed.getAsJsonObject("collections").get(req.need("collect_type"));
            return Reply.ok().page("article_list", mine == null ? new JsonArray() : mine.getAsJsonArray().deepCopy(), req);
        });
        acts.add("member.user.comment.list", req -> {
            Users.Account a = req.account();
            JsonArray comments = seeded(a, "comments");
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                JsonObject member = StartActs.memberInfo(a);
                c.add("nick_name", member.get("nick_name"));
                c.add("avatar", member.get("avatar"));
            }
            return Reply.ok().page("article_list", comments, req);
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

    /** A list the data file gives the account (orders, comments), or an empty one. */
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
