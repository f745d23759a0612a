package com.cyrano.stub.server.jcrb;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonObject;

/**
 * jcrb's start path and account acts, from data/jcrb/start.json. The acts are named after the
 * ParamsFactory methods that build their params (their callers are missing):
 * getModuleAppConfig module.app.config.get (app_base_info, app_config_info, app_news_config_info),
 * getModuleAppVersion module.app.version.get (version_info), getStatrAdvertising module.app.ad.list
 * (ad_list of StatrAdvertisingInfo), getGuideListParam module.app.guide.list (guide_list of {image_path}),
 * getmemberuserlogincheck member.user.login.check, getmemberuserlogin member.user.login,
 * memberuserregister member.user.register (these three: member_info, person.bean.MemberInfo),
 * moduleappmembersmscodesend module.app.member.smscode.send (sms_send_info, person.bean.Smssendinfo),
 * getmemberpasswordchange member.password.change, getPasswordWordParam member.user.find.password,
 * getNewsActivationParam module.app.code.activate and getmemberuseractivecard member.user.active.card
 * (always refused: 183).
 */
public final class StartActs {
    private StartActs() {
    }

    public static void register(Acts acts) {
        acts.add("module.app.config.get", req -> Reply.ok().putAll(req.data("start").getAsJsonObject("config")));
        acts.add("module.app.version.get", req -> Reply.ok().put("version_info", req.data("start").get("version")));
        acts.add("module.app.ad.list", req -> Reply.ok().put("ad_list", req.data("start").get("start_ads")));
        acts.add("module.app.guide.list", req -> Reply.ok().put("guide_list", req.data("start").get("guide")));
        // Free login: the member info of user_id; without a known one, the device's guest account
        // (a user id, not logged in).
        acts.add("member.user.login.check", req -> {
            Users.Account a = req.users().byId(req.str("user_id"));
            if (a == null) a = req.users().guest(req.need("device_code"));
            return Reply.ok().put("member_info", memberInfo(a));
        });
        acts.add("member.user.login", req -> Reply.ok().put("member_info", memberInfo(req.users().login(req))));
        acts.add("member.user.register", req -> Reply.ok().put("member_info", memberInfo(req.users().register(req))));
        acts.add("module.app.member.smscode.send", req -> {
            String code = req.users().sendCode(req.need("mobile_num"));
            JsonObject info = new JsonObject();
            info.addProperty("sms_send_status", "1");
            info.addProperty("sms_code", code);
            info.addProperty("effective_timestamp", String.valueOf(System.currentTimeMillis() / 1000 + 600));
            return Reply.ok().put("sms_send_info", info);
        });
        acts.add("member.password.change", req -> {
            req.users().changePassword(req);
            return Reply.ok();
        });
        acts.add("member.user.find.password", req -> {
            req.users().resetPassword(req);
            return Reply.ok();
        });
        // No activation code or card is ever valid here: 183 is the code the program reads as "no such code".
        acts.add("module.app.code.activate", req -> {
            req.need("code");
            throw Reply.fail(183, "激活码不存在");
        });
        acts.add("member.user.active.card", req -> {
            req.need("card_num");
            throw Reply.fail(183, "卡号或密码错误");
        });
    }

    /** person.bean.MemberInfo as the program saves it (a guest is named 游客, as the menu shows a user id's name); issue_status stays unpaid. */
    public static JsonObject memberInfo(Users.Account a) {
        JsonObject m = new JsonObject();
        m.addProperty("user_id", a.id);
        m.addProperty("user_name", a.guest ? "游客" : a.name);
        m.addProperty("login_status", a.guest ? "" : "1");
        m.addProperty("avatar", "");
        m.addProperty("card_timestamp", "");
        m.addProperty("psbc_status", "0");
        m.addProperty("buy_item_id", "");
        m.addProperty("buy_package_id", "");
        m.addProperty("journal_status", "0");
        for (String key : a.info.keySet()) m.add(key, a.info.get(key));
        m.addProperty("issue_status", "0");
        return m;
    }
}
