// Part of the backend stand-in (test scope): netty-socketio's JSON codec done with Gson, so the
// socket.io server never loads Jackson (the test classpath pairs jackson-databind 2.12 with the
// jackson-core 2.5 that LoganSquare brings, which do not work together). Event arguments are read
// into the classes the listeners registered (Map for every rider event).
package com.syrora.backend;

import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.protocol.AckArgs;
import com.corundumstudio.socketio.protocol.Event;
import com.corundumstudio.socketio.protocol.JsonSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class GsonJsonSupport implements JsonSupport {
    private final Map<String, Class<?>[]> events = new ConcurrentHashMap<>();

    @Override
    public AckArgs readAckArgs(ByteBufInputStream in, AckCallback<?> callback) {
        JsonArray a = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        List<Object> args = new ArrayList<>();
        for (JsonElement e : a) args.add(J.GSON.fromJson(e, callback.getResultClass()));
        return new AckArgs(args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T readValue(String namespace, ByteBufInputStream in, Class<T> type) {
        JsonElement root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        if (type != Event.class) return J.GSON.fromJson(root, type);
        JsonArray a = root.getAsJsonArray();
        String name = a.get(0).getAsString();
        Class<?>[] classes = events.getOrDefault(namespace + ":" + name, new Class<?>[]{Object.class});
        List<Object> args = new ArrayList<>();
        for (int i = 1; i < a.size(); i++) args.add(J.GSON.fromJson(a.get(i), classes[Math.min(i - 1, classes.length - 1)]));
        return (T) new Event(name, args);
    }

    @Override
    public void writeValue(ByteBufOutputStream out, Object value) throws IOException {
        out.write(J.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void addEventMapping(String namespace, String eventName, Class<?>... classes) {
        events.put(namespace + ":" + eventName, classes.length == 0 ? new Class<?>[]{Object.class} : classes);
    }

    @Override
    public void removeEventMapping(String namespace, String eventName) {
        events.remove(namespace + ":" + eventName);
    }

    @Override
    public List<byte[]> getArrays() {
        return new ArrayList<>(); // no binary attachments
    }
}
