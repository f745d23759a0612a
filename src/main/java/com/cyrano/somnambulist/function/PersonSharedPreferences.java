package com.cyrano.somnambulist.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.cyrano.somnambulist.function.login.model.MemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in member, kept in the "person_info" file: the member info as JSON (its token is the
 * user id; no token means logged out), the real-name validate status, and any other object stored
 * by key as JSON.
 */
public class PersonSharedPreferences {

    private static final String MEMBER_INFO = "member_info";
    private static final String VALIDATE_STATUS = "user_validate_status";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PersonSharedPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("person_info", Context.MODE_PRIVATE);
    }

    public void saveMemberInfo(MemberInfo memberInfo) {
        SharedPreferences.Editor editor = preferences.edit().putString(MEMBER_INFO, gson.toJson(memberInfo));
        if (memberInfo.getValidate_status() != null) {
            editor.putString(VALIDATE_STATUS, memberInfo.getValidate_status());
        }
        editor.apply();
    }

    /** The stored member, or an empty one (all fields null) when nobody is logged in. */
    public MemberInfo getMemberInfo() {
        return gson.fromJson(preferences.getString(MEMBER_INFO, "{}"), MemberInfo.class);
    }

    public void cleanMemberInfo() {
        preferences.edit().remove(MEMBER_INFO).remove(VALIDATE_STATUS).apply();
    }

    public boolean getLoginState() {
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        return getMemberInfo().getToken();
    }

    public String getAvatar() {
        return getMemberInfo().getAvatar();
    }

    public String getNickName() {
        return getMemberInfo().getNick_name();
    }

    public void saveIssueStatus(String issueStatus) {
        MemberInfo memberInfo = getMemberInfo();
        memberInfo.setIssue_status(issueStatus);
        saveMemberInfo(memberInfo);
    }

    /** 认证状态: 0 审核中, 1 认证成功, 2 认证失败, never 未认证 */
    public String getUserValidateStatus() {
        return preferences.getString(VALIDATE_STATUS, "never");
    }

    public void saveUserValidateStatus(String status) {
        preferences.edit().putString(VALIDATE_STATUS, status).apply();
    }

    public void putData(String key, Object data) {
        preferences.edit().putString(key, gson.toJson(data)).apply();
    }

    /** The object stored under key, read as the class of defaultValue; defaultValue when none. */
    public Object getData(String key, Object defaultValue) {
        String json = preferences.getString(key, null);
        return json == null ? defaultValue : gson.fromJson(json, defaultValue.getClass());
    }

    public <T> void putListData(String key, List<T> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    public <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json != null) {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        }
        return list;
    }
}
