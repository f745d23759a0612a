package com.cyrano.stub.server.somnambulist;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Captcha;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonObject;

/**
 * somnambulist's start path and account acts (LoadingPresenter, MainPresenter, the login and account
 * presenters), from data/somnambulist/start.json. Param keys (ParamFactory's): display_standard (ad);
 * user_id (member check); mobile (SMS, number check); mobile + sms_code [+ password] or account +
 * password (member.user.enter); user_id, old_password, new_password (change); mobile, sms_code,
 * password (reset); ticket, randstr (captcha); code (activation, always refused).
 */
public final class StartActs {
    private StartActs() {
    }

    public static void register(Acts acts) {
        acts.add("module.app.config.get", req -> Reply.ok().putAll(req.data("start").getAsJsonObject("config")));
        // VersionResponse reads its fields beside result, not in it.
        acts.add("module.app.version.get", req -> {
            Reply reply = Reply.ok();
            JsonObject version = req.data("start").getAsJsonObject("version");
            for (String key : version.keySet()) reply.top(key, version.get(key));
            return reply;
        });
        acts.add("module.app.ad.list2", req -> Reply.ok().put("ad_list", req.data("start").get("open_app_ads")));
        acts.add("module.get.reminder.alert", req -> Reply.ok().put("alert_info", req.data("start").get("reminder_alert")));
        acts.add("member.user.personal.auth", req -> Reply.ok().put("member_info", memberInfo(req.account())));
        acts.add("member.smscode.send", req -> {
            String mobile = req.need("mobile");
            req.users().sendCode(mobile);
            JsonObject info = new JsonObject();
            info.addProperty("sms_send_status", 1);
            info.addProperty("is_register", req.users().byMobile(mobile) != null ? 1 : 0);
            return Reply.ok().put("sms_send_info", info);
        });
        // PersonRetrievePasswordPresenter: a status other than 0 means "not registered".
        acts.add("member.mobilenum.judge", req -> {
            JsonObject info = new JsonObject();
            info.addProperty("mobilenum_status", req.users().byMobile(req.need("mobile")) != null ? 0 : 1);
            return Reply.ok().put("mobilenum_info", info);
        });
        // By mobile and sms_code (a new number is registered; a password given is set), or by account and password.
        acts.add("member.user.enter", req -> {
            Users.Account a;
            if (req.str("sms_code") != null) {
                String mobile = req.need("mobile");
                req.users().takeCode(mobile, req.need("sms_code"));
                a = req.users().byMobile(mobile);
                if (a == null) a = req.users().create(mobile, mobile, null);
                String password = req.str("password");
                if (password != null && !password.isEmpty()) a.password = password;
            } else {
                a = req.users().byName(req.need("account"));
                if (a == null || a.password == null || !a.password.equals(req.need("password"))) throw Reply.fail(107, "账号或密码错误");
            }
            return Reply.ok().put("member_info", memberInfo(a));
        });
        acts.add("member.password.change", req -> {
            Users.Account a = req.account();
            if (a.password != null && !a.password.equals(req.str("old_password"))) throw Reply.fail(109, "原密码错误");
            a.password = req.need("new_password");
            return Reply.ok().put("change_password_status", changed());
        });
        acts.add("member.user.find.password", req -> {
            Users.Account a = req.users().byMobile(req.need("mobile"));
            if (a == null) throw Reply.fail(111, "该手机号未注册");
            String password = req.need("password");
            req.users().takeCode(a.mobile, req.str("sms_code"));
            a.password = password;
            return Reply.ok().put("find_password_status", changed());
        });
        acts.add("module.app.tencent.captcha", req -> {
            if (!Captcha.check(req.str("ticket"), req.str("randstr"))) throw Reply.fail(112, "验证失败，请重新验证");
            return Reply.ok();
        });
        // No activation code is ever valid here.
        acts.add("module.app.code.activate", req -> {
            req.need("code");
            throw Reply.fail(183, "激活码不存在");
        });
    }

    /** The member info the program saves (function.login.model.MemberInfo); issue_status stays unpaid. */
    public static JsonObject memberInfo(Users.Account a) {
        JsonObject m = new JsonObject();
        m.addProperty("token", a.token);
        m.addProperty("user_name", a.name);
        m.addProperty("nick_name", a.name);
        m.addProperty("mobile", a.mobile);
        m.addProperty("avatar", "");
        m.addProperty("sex", "");
        m.addProperty("birthdate", "");
        m.addProperty("job", "");
        m.addProperty("card_timestamp", "");
        m.addProperty("buy_item_id", "");
        m.addProperty("buy_package_id", "");
        m.addProperty("psbc_status", "0");
        m.addProperty("login_status", "1");
        m.addProperty("journal_status", "0");
        m.addProperty("self_resource_status", "0");
        for (String key : a.info.keySet()) m.add(key, a.info.get(key));
        m.addProperty("issue_status", "0");
        return m;
    }

    private static JsonObject changed() {
        JsonObject status = new JsonObject();
        status.addProperty("change_status", 1);
        return status;
    }
}
