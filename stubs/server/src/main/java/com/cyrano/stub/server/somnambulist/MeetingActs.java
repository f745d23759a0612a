package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * somnambulist's meetings (PrefectureConferenceEventsActivity and the meeting screens; data/somnambulist/
 * meeting.json). meeting.ad.list (app_ad_list), meeting.activity.list.get (list_type 1 coming, 2 on, 3 over:
 * meeting_list, paged; auth_type 3 may sign up, 1 signed up), meeting.user.second.auth.list (the sign-up
 * form: auth_field), meeting.user.submit.authinfo (auth_info: [{sp_id, value}], the required ones filled:
 * signed up), meeting.join.list.get (the reader's meetings), and by meeting_id: meeting.function.detail.list
 * (meeting_info, meeting_function: is_vote 1 open, 2 answered), the meeting's own parts: meeting.agenda.list.get,
 * meeting.announcement.list.get, meeting.file.list.get, meeting.sign.user.list (myself_info, others_sign_list),
 * meeting.user.sign (sign in), meeting.voting.show (contents_list), meeting.answer.update (answers).
 * Sign-ups, sign-ins and answers are kept for the run, by reader and meeting.
 */
public final class MeetingActs {
    private static final Set<String> SIGNED_UP = new HashSet<>();
    private static final Set<String> SIGNED_IN = new HashSet<>();
    private static final Set<String> VOTED = new HashSet<>();

    private MeetingActs() {
    }

    public static void register(Acts acts) {
        acts.add("meeting.ad.list", req -> {
            JsonArray ads = req.data("meeting").getAsJsonArray("ads");
            for (JsonElement ad : ads) ad.getAsJsonObject().addProperty("ad_resource_path", "{server}/files/ad.png");
            return Reply.ok().put("app_ad_list", ads);
        });
        acts.add("meeting.activity.list.get", req -> {
            String type = req.need("list_type");
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("meeting").getAsJsonArray("meetings")) {
                if (type.equals(str(e.getAsJsonObject(), "list_type"))) list.add(row(req, e.getAsJsonObject()));
            }
            return Reply.ok().page("meeting_list", list, req);
        });
        acts.add("meeting.join.list.get", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data("meeting").getAsJsonArray("meetings")) {
                JsonObject m = row(req, e.getAsJsonObject());
                if (m.get("auth_type").getAsInt() == 1) list.add(m);
            }
            return Reply.ok().put("meeting_list", list);
        });
        acts.add("meeting.user.second.auth.list", req -> {
            JsonObject m = meeting(req);
            JsonObject info = new JsonObject();
            info.add("meeting_id", m.get("meeting_id"));
            info.add("meeting_name", m.get("meeting_name"));
            return Reply.ok().put("meeting_info", info).put("auth_field", req.data("meeting").get("auth_field"));
        });
        acts.add("meeting.user.submit.authinfo", req -> {
            String key = key(req.account(), meeting(req));
            for (JsonElement f : req.data("meeting").getAsJsonArray("auth_field")) {
                JsonObject field = f.getAsJsonObject();
                if ("1".equals(str(field, "is_required")) && answer(req, str(field, "sp_id")).isEmpty()) {
                    throw Reply.fail(140, "请填写" + str(field, "property_name"));
                }
            }
            synchronized (SIGNED_UP) {
                SIGNED_UP.add(key);
            }
            return Reply.error(Reply.OK, "报名成功");
        });
        acts.add("meeting.function.detail.list", req -> {
            JsonObject m = meeting(req);
            JsonObject info = m.deepCopy();
            info.remove("parts");
            info.addProperty("meeting_begin_time", str(m, "begin_date") + " " + str(m, "begin_time"));
            info.addProperty("meeting_end_time", str(m, "end_date") + " " + str(m, "end_time"));
            info.addProperty("meeting_cover", "{server}/files/photo.png");
            boolean voted;
            synchronized (VOTED) {
                voted = VOTED.contains(key(req, m));
            }
            JsonArray functions = new JsonArray();
            int id = 1;
            for (JsonElement name : req.data("meeting").getAsJsonArray("functions")) {
                JsonObject f = new JsonObject();
                f.add("meeting_id", m.get("meeting_id"));
                f.addProperty("function_id", id++);
                f.add("function_name", name);
                f.addProperty("cover", "{server}/files/logo.png");
                f.addProperty("is_vote", voted ? 2 : 1);
                functions.add(f);
            }
            return Reply.ok().put("meeting_info", info).put("meeting_function", functions);
        });
        acts.add("meeting.agenda.list.get", req -> Reply.ok().put("agenda_list", part(req, "agenda")));
        acts.add("meeting.announcement.list.get", req -> Reply.ok().put("notice_list", part(req, "notices")));
        acts.add("meeting.file.list.get", req -> Reply.ok().put("file_list", part(req, "files")));
        acts.add("meeting.voting.show", req -> Reply.ok().put("contents_list", part(req, "vote")));
        acts.add("meeting.sign.user.list", req -> {
            meeting(req);
            JsonArray others = req.data("meeting").getAsJsonArray("members");
            Users.Account account = req.users().byId(String.valueOf(req.str("user_id")));
            JsonObject myself = new JsonObject();
            JsonArray signs = new JsonArray();
            if (account != null) {
                myself.addProperty("user_name", account.name);
                synchronized (SIGNED_IN) {
                    if (SIGNED_IN.contains(key(account, meeting(req)))) {
                        JsonObject sign = new JsonObject();
                        sign.addProperty("date", "今天");
                        signs.add(sign);
                    }
                }
            }
            myself.add("sign_info", signs);
            return Reply.ok().put("myself_info", myself).put("others_sign_list", others);
        });
        acts.add("meeting.user.sign", req -> {
            String key = key(req.account(), meeting(req));
            synchronized (SIGNED_IN) {
                if (!SIGNED_IN.add(key)) throw Reply.fail(141, "今天已签到");
            }
            return Reply.error(Reply.OK, "签到成功");
        });
        acts.add("meeting.answer.update", req -> {
            String key = key(req.account(), meeting(req));
            synchronized (VOTED) {
                if (!VOTED.add(key)) throw Reply.fail(142, "您已提交过");
            }
            return Reply.error(Reply.OK, "提交成功");
        });
    }

    private static JsonObject meeting(Request req) {
        String id = req.need("meeting_id");
        for (JsonElement e : req.data("meeting").getAsJsonArray("meetings")) {
            if (id.equals(str(e.getAsJsonObject(), "meeting_id"))) return e.getAsJsonObject();
        }
        throw Reply.fail(143, "没有该会议");
    }

    /** A part of the meeting's content (its parts: agenda, notices, files, vote). */
    private static JsonArray part(Request req, String key) {
        return meeting(req).getAsJsonObject("parts").getAsJsonArray(key);
    }

    private static String key(Users.Account account, JsonObject meeting) {
        return account.id + "/" + str(meeting, "meeting_id");
    }

    /** The reader's key for the meeting; none logged in: a key no one has. */
    private static String key(Request req, JsonObject meeting) {
        Users.Account account = req.users().byId(String.valueOf(req.str("user_id")));
        return account == null ? "" : key(account, meeting);
    }

    /** A list row: coming meetings may be signed up for (3) until the reader has (1). */
    private static JsonObject row(Request req, JsonObject meeting) {
        JsonObject m = meeting.deepCopy();
        m.remove("parts");
        m.addProperty("meeting_cover", "{server}/files/photo.png");
        m.addProperty("last_view_time", str(m, "begin_date"));
        boolean signedUp;
        synchronized (SIGNED_UP) {
            signedUp = SIGNED_UP.contains(key(req, meeting));
        }
        m.addProperty("auth_type", signedUp ? 1 : 3);
        return m;
    }

    /** The value the sign-up answers give the field of sp_id; empty when none. */
    private static String answer(Request req, String spId) {
        JsonElement answers = req.param.get("auth_info");
        if (answers != null && answers.isJsonArray()) {
            for (JsonElement a : answers.getAsJsonArray()) {
                if (spId.equals(str(a.getAsJsonObject(), "sp_id"))) return str(a.getAsJsonObject(), "value").trim();
            }
        }
        return "";
    }
}
