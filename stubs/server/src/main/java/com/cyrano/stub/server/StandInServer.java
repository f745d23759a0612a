package com.cyrano.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Stand-in for the programs' back end, which can't be had here: answers somnambulist's
 * {@code /open_api5/rest6.php?act=..&param=..} (GET or POST; POST may carry form fields or a multipart
 * body) and jcrb's form POST of act and param to {@code /open_api/rest2.php} on a loopback port, from
 * the data files under stubs/server/data, keeping what users change in memory for the run.
 * Also: {@code /files/NAME} serves stubs/server/data/files/NAME (placeholder images, audio, pages), and
 * {@code /files/uploads/NAME} what users uploaded ({@link Data#keep});
 * {@code /captcha} is the captcha stand-in page and {@code /captcha/ticket} issues its tickets (see {@link Captcha}).
 *
 * <p>Adding acts: each program's acts live in area classes, one file per area, in
 * com.cyrano.stub.server.somnambulist or .jcrb, each with {@code static void register(Acts acts)} calling
 * {@code acts.add("act.name", req -> ...)}; add the class to {@link #AREAS} below (one line). A name added
 * twice stops the server. A handler gets a {@link Request}: {@code str(key)} / {@code need(key)} (missing:
 * error 101) / {@code num(key, orElse)} read the param (JSON) or form fields, {@code parts} holds uploaded
 * files, {@code data("area")} a copy of data/PROGRAM/area.json, {@code users()} the program's accounts and
 * SMS codes ({@link Users}), {@code account()} the account of the param's token or user_id (none: 108).
 * It returns {@code Reply.ok().put("payload_key", value)}, or {@code .page("key", array, req)} for a paged
 * list (page_num from 1, page_limit, no_page_limit), or throws {@code Reply.fail(code, "message")}.
 * Payload field names are those the program's beans read. Write URLs in data files as
 * "{server}/files/NAME": "{server}" becomes the base URL the client called. Requests the programs send to
 * other paths (uploads) reach an act added under that path, e.g. {@code acts.add("/upload/x.php", ..)}.
 * Status codes: 100 ok, 101 missing param, 102 param not JSON, 404 unknown act, 500 server fault; accounts
 * (Users): 104 already registered, 105 bad mobile number, 106 wrong SMS code, 107 wrong name or password,
 * 108 not logged in, 109 wrong old password, 110 new passwords differ, 111 number not registered;
 * 112 captcha refused; 120 no such item; 121 already sent; 183 activation code, card or information
 * refused (always).
 */
public final class StandInServer {
    static final Acts SOMNAMBULIST = new Acts("somnambulist");
    static final Acts JCRB = new Acts("jcrb");

    /** The area classes: one line each. */
    static {
        com.cyrano.stub.server.somnambulist.StartActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.NewspaperActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.ReadActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.MagazineActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.PrefectActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.PersonActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.NewsActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.SearchActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.MeetingActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.somnambulist.AudioActs.register(SOMNAMBULIST);
        com.cyrano.stub.server.jcrb.StartActs.register(JCRB);
        com.cyrano.stub.server.jcrb.NewspaperActs.register(JCRB);
        com.cyrano.stub.server.jcrb.MagazineActs.register(JCRB);
        com.cyrano.stub.server.jcrb.PersonActs.register(JCRB);
        com.cyrano.stub.server.jcrb.NewsActs.register(JCRB);
        com.cyrano.stub.server.jcrb.NovelActs.register(JCRB);
        com.cyrano.stub.server.jcrb.ListenActs.register(JCRB);
    }

    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "mp3", "audio/mpeg", "wav", "audio/wav", "html", "text/html; charset=utf-8", "apk",
            "application/vnd.android.package-archive");

    private final HttpServer http;

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", StandInServer::reply);
        http.start();
        return new StandInServer(http);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the programs' server setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private static void reply(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        if (path.startsWith("/files/") && !path.contains("..")) {
            File file = Data.file(path.substring(1));
            byte[] upload = Data.upload(path.substring(1));
            if (upload != null) {
                send(exchange, 200, TYPES.getOrDefault(path.substring(path.lastIndexOf('.') + 1), "application/octet-stream"), upload);
            } else if (file.isFile()) {
                String name = file.getName();
                send(exchange, 200, TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"),
                        Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/captcha")) {
            send(exchange, 200, TYPES.get("html"), Captcha.PAGE.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/captcha/ticket")) {
            send(exchange, 200, "application/json", Captcha.issue().getBytes(StandardCharsets.UTF_8));
        } else {
            Acts acts = path.equals("/open_api5/rest6.php") ? SOMNAMBULIST : path.equals("/open_api/rest2.php") ? JCRB
                    : SOMNAMBULIST.get(path) != null ? SOMNAMBULIST : JCRB;
            send(exchange, 200, "application/json; charset=utf-8", answer(acts, exchange, path, base).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String answer(Acts acts, HttpExchange exchange, String path, String base) {
        Reply reply;
        try {
            Request req = new Request(acts.program, exchange, base);
            String name = path.equals("/open_api5/rest6.php") || path.equals("/open_api/rest2.php") ? req.act : path;
            Acts.Act act = acts.get(name);
            if (act == null) {
                System.out.println("stand-in server: " + acts.program + " has no act " + name);
                reply = Reply.error(404, "未知接口 " + name);
            } else {
                reply = act.run(req);
            }
        } catch (Reply.Fail fail) {
            reply = fail.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "服务器错误 " + e);
        }
        return reply.json(base);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Data folder: -Dstandin.data, else stubs/server/data found from the working directory up. */
    static File dataDir() {
        String given = System.getProperty("standin.data");
        if (given != null) return new File(given);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) return data;
        }
        return new File("stubs/server/data");
    }

    /** Runs until killed, printing its URL. Argument: the port (default: a free one). */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: " + server.url() + " (data: " + dataDir().getAbsolutePath() + ")");
    }
}
