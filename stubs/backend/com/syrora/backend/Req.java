// Part of the backend stand-in (test scope): one REST or Google-like call as the app sent it (form
// or query fields), with typed field access, the session check, and the reply envelopes every
// handler uses (status + msg, and invalidSecretStatus on failures).
package com.syrora.backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class Req {
    /** Thrown by a handler to answer with a failure envelope. */
    static final class Fail extends Exception {
        final JsonObject reply;

        Fail(JsonObject reply) {
            super(J.str(reply, "msg"), null, false, false);
            this.reply = reply;
        }
    }

    final String method;
    final Map<String, String> p;
    final Backend b;

    Req(Backend b, String method, Map<String, String> p) {
        this.b = b;
        this.method = method;
        this.p = p;
    }

    boolean has(String k) {
        return p.containsKey(k) && !p.get(k).trim().isEmpty();
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    String need(String k) throws Fail {
        if (!has(k)) throw new Fail(fail(k + " is required"));
        return s(k);
    }

    double d(String k) throws Fail {
        try {
            return Double.parseDouble(need(k));
        } catch (NumberFormatException e) {
            throw new Fail(fail(k + " must be a number"));
        }
    }

    int i(String k) throws Fail {
        try {
            return (int) Double.parseDouble(need(k));
        } catch (NumberFormatException e) {
            throw new Fail(fail(k + " must be a number"));
        }
    }

    /** The logged-in account named by pkappuid + secret; a bad pair fails with invalidSecretStatus. */
    Model.User user() throws Fail {
        Model.User u = b.store.session(s("pkappuid"), s("secret"));
        if (u == null) throw new Fail(invalidSecret());
        return u;
    }

    /** {status: true, msg} plus the given key/value pairs. */
    static JsonObject ok(String msg, Object... kv) {
        return with(J.o("status", true, "msg", msg), kv);
    }

    /** {status: false, msg, invalidSecretStatus: false} plus the given key/value pairs. */
    static JsonObject fail(String msg, Object... kv) {
        return with(J.o("status", false, "msg", msg, "invalidSecretStatus", false), kv);
    }

    private static JsonObject with(JsonObject o, Object... kv) {
        J.o(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static JsonObject invalidSecret() {
        return J.o("status", false, "msg", "Your session has expired. Please log in again.", "invalidSecretStatus", true);
    }

    static Fail error(String msg) {
        return new Fail(fail(msg));
    }
}
