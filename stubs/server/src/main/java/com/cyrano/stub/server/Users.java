package com.cyrano.stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One program's users for this run: accounts (made by registration or SMS login), the SMS codes
 * sent (printed, not sent), and the member fields acts change.
 */
public final class Users {
    private static final Map<String, Users> BY_PROGRAM = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An account. Its id is the user id, its token the login token (somnambulist sends it as user id). */
    public static final class Account {
        public final String id;
        public final String token;
        public String mobile;
        public String name;
        /** As the program sends it (jcrb: Base64 of the MD5); compared as sent. */
        public String password;
        /** True for jcrb's device account made by the free login check: it is not logged in. */
        public boolean guest;
        /** Member fields acts have set (nick_name, avatar, ...): they override the member info defaults. */
        public final JsonObject info = new JsonObject();

        Account(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();

    public static synchronized Users of(String program) {
        return BY_PROGRAM.computeIfAbsent(program, p -> new Users());
    }

    public synchronized Account byId(String id) {
        for (Account a : accounts) if (a.id.equals(id) || a.token.equals(id)) return a;
        return null;
    }

    public synchronized Account byMobile(String mobile) {
        for (Account a : accounts) if (!a.guest && mobile.equals(a.mobile)) return a;
        return null;
    }

    /** By user name or mobile number, as login forms take either. */
    public synchronized Account byName(String name) {
        for (Account a : accounts) if (!a.guest && (name.equals(a.name) || name.equals(a.mobile))) return a;
        return null;
    }

    public synchronized Account create(String mobile, String name, String password) {
        Account a = new Account(String.valueOf(10001 + accounts.size()), String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong()));
        a.mobile = mobile;
        a.name = name;
        a.password = password;
        accounts.add(a);
        return a;
    }

    /** The guest account of a device (its name is the device code), made on first use. */
    public synchronized Account guest(String device) {
        for (Account a : accounts) if (a.guest && device.equals(a.name)) return a;
        Account a = create(null, device, null);
        a.guest = true;
        return a;
    }

    /** Makes a 6-digit code for the number and prints it to the server's output. */
    public synchronized String sendCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw Reply.fail(105, "手机号码格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The code sent last to the number by either program and not used yet (the start's steps type it), or null. */
    public static synchronized String lastSent(String mobile) {
        for (Users users : BY_PROGRAM.values()) {
            synchronized (users) {
                if (users.codes.containsKey(mobile)) return users.codes.get(mobile);
            }
        }
        return null;
    }

    /** Checks a code; a right one is used up, a wrong one fails the request with 106. */
    public synchronized void takeCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) throw Reply.fail(106, "验证码错误");
        codes.remove(mobile);
    }

    // The account acts both programs share; the param keys are theirs (jcrb's ParamsFactory).

    /** Registration: mobile_num, sms_code, password, user_name (optional, else the mobile number). */
    public Account register(Request req) {
        String mobile = req.need("mobile_num");
        String name = req.str("user_name");
        name = name == null || name.trim().isEmpty() ? mobile : name.trim();
        String password = req.need("password");
        if (byMobile(mobile) != null || byName(name) != null) throw Reply.fail(104, "该用户已注册");
        takeCode(mobile, req.str("sms_code"));
        return create(mobile, name, password);
    }

    /** Login by user_name (or mobile number) and password. */
    public Account login(Request req) {
        Account a = byName(req.need("user_name"));
        if (a == null || a.password == null || !a.password.equals(req.need("password"))) throw Reply.fail(107, "账号或密码错误");
        return a;
    }

    /** Login by mobile_num and sms_code; a new number is registered; a password given is set. */
    public Account smsLogin(Request req) {
        String mobile = req.need("mobile_num");
        takeCode(mobile, req.need("sms_code"));
        Account a = byMobile(mobile);
        if (a == null) a = create(mobile, mobile, null);
        String password = req.str("password");
        if (password != null && !password.isEmpty()) a.password = password;
        return a;
    }

    /** Password change of the logged-in account: old_password, first_new_password, second_new_password. */
    public void changePassword(Request req) {
        Account a = req.account();
        if (a.password != null && !a.password.equals(req.str("old_password"))) throw Reply.fail(109, "原密码错误");
        a.password = newPassword(req);
    }

    /** Password reset by mobile_num and sms_code: first_new_password, second_new_password. */
    public void resetPassword(Request req) {
        Account a = byMobile(req.need("mobile_num"));
        if (a == null) throw Reply.fail(111, "该手机号未注册");
        String password = newPassword(req);
        takeCode(a.mobile, req.str("sms_code"));
        a.password = password;
    }

    private static String newPassword(Request req) {
        String first = req.need("first_new_password");
        String second = req.str("second_new_password");
        if (second != null && !second.equals(first)) throw Reply.fail(110, "两次输入的新密码不一致");
        return first;
    }
}
