// Part of the backend stand-in (test scope): a log of what the app sent (REST/Google-like calls per
// method, socket.io events per name) and of what the server emitted to the app, for tests to read.
package com.syrora.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Traffic {
    private final Map<String, List<Map<String, String>>> requests = new LinkedHashMap<>();
    private final Map<String, List<String>> replies = new LinkedHashMap<>();
    private final Map<String, List<String>> received = new LinkedHashMap<>();
    private final Map<String, List<String>> sent = new LinkedHashMap<>();
    private final List<String> sentOrder = new ArrayList<>();

    synchronized void request(String method, Map<String, String> fields, String reply) {
        requests.computeIfAbsent(method, k -> new ArrayList<>()).add(Collections.unmodifiableMap(new LinkedHashMap<>(fields)));
        replies.computeIfAbsent(method, k -> new ArrayList<>()).add(reply);
    }

    synchronized void received(String event, String json) {
        received.computeIfAbsent(event, k -> new ArrayList<>()).add(json);
    }

    synchronized void sent(int pkappuid, String event, String json) {
        sent.computeIfAbsent(event, k -> new ArrayList<>()).add(json);
        sentOrder.add(pkappuid + ":" + event);
    }

    /** Fields of the last call to a REST or Google-like method (e.g. "userLogin"), or null. */
    public synchronized Map<String, String> lastRequest(String method) {
        List<Map<String, String>> l = requests.get(method);
        return l == null ? null : l.get(l.size() - 1);
    }

    public synchronized List<Map<String, String>> requests(String method) {
        return new ArrayList<>(requests.getOrDefault(method, Collections.emptyList()));
    }

    /** JSON body of the last reply to a method, or null. */
    public synchronized String lastReply(String method) {
        return last(replies.get(method));
    }

    /** JSON of the last socket.io event of that name the app emitted (e.g. "sendRequestFromAppUser"). */
    public synchronized String lastReceived(String event) {
        return last(received.get(event));
    }

    public synchronized List<String> received(String event) {
        return new ArrayList<>(received.getOrDefault(event, Collections.emptyList()));
    }

    /** Payload (JSON, or the plain string for cancelTripToUser) of the last event the server emitted. */
    public synchronized String lastSent(String event) {
        return last(sent.get(event));
    }

    public synchronized List<String> sent(String event) {
        return new ArrayList<>(sent.getOrDefault(event, Collections.emptyList()));
    }

    /** Every emitted event in order, as "pkappuid:event". */
    public synchronized List<String> sentEvents() {
        return new ArrayList<>(sentOrder);
    }

    public synchronized void clear() {
        requests.clear();
        replies.clear();
        received.clear();
        sent.clear();
        sentOrder.clear();
    }

    private static String last(List<String> l) {
        return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
    }
}
