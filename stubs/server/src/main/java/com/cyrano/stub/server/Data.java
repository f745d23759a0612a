package com.cyrano.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The data files under stubs/server/data, read once, handed out as copies; and the files users upload. */
public final class Data {
    private static final Map<String, JsonObject> LOADED = new HashMap<>();
    private static final Map<String, byte[]> UPLOADS = new HashMap<>();

    private Data() {
    }

    public static synchronized JsonObject load(String path) {
        JsonObject data = LOADED.get(path);
        if (data == null) {
            try {
                String text = new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
                data = JsonParser.parseString(text).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            LOADED.put(path, data);
        }
        return data.deepCopy();
    }

    /** Keeps an uploaded file for the run; the server serves it at the path returned (files/uploads/NAME). */
    public static synchronized String keep(String name, byte[] data) {
        UPLOADS.put("files/uploads/" + name, data);
        return "files/uploads/" + name;
    }

    static synchronized byte[] upload(String path) {
        return UPLOADS.get(path);
    }

    static File file(String path) {
        return new File(StandInServer.dataDir(), path);
    }
}
