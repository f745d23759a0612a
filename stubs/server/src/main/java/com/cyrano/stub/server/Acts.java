package com.cyrano.stub.server;

import java.util.HashMap;
import java.util.Map;

/** One program's acts: act name (or URL path, starting with "/") to handler. */
public final class Acts {
    /** Answers one request; throws {@link Reply#fail} for an error reply. */
    public interface Act {
        Reply run(Request req);
    }

    public final String program;
    private final Map<String, Act> acts = new HashMap<>();

    Acts(String program) {
        this.program = program;
    }

    /** Adds a handler; a name added twice is a clash between two area classes and stops the server. */
    public void add(String act, Act handler) {
        if (acts.put(act, handler) != null) {
            throw new IllegalStateException(program + " act added twice: " + act);
        }
    }

    Act get(String act) {
        return act == null ? null : acts.get(act);
    }
}
