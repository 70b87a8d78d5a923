// Stand-in for the Facebook SDK's GraphRequest: answered on the device from the signed-in profile; no network.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paths answered: "me" (the profile typed at sign-in, limited to the "fields" parameter),
 * "/me/friends" (an empty list: there is no friend graph), "/{id}/picture" (a silhouette),
 * DELETE "/me/permissions/" (success). Other paths, or no token, give a null JSON object.
 */
public final class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod method;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.method = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = new GraphResponse(this, answer());
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private JSONObject answer() {
        if (accessToken == null) {
            return null;
        }
        String path = graphPath.replaceAll("^/+|/+$", "");
        try {
            if (path.equals("me") && method == HttpMethod.GET) {
                return fields(accessToken.getMe());
            } else if (path.equals("me/friends") && method == HttpMethod.GET) {
                return new JSONObject().put("data", new JSONArray())
                        .put("summary", new JSONObject().put("total_count", 0));
            } else if (path.matches("[^/]+/picture") && method == HttpMethod.GET) {
                return new JSONObject().put("data", new JSONObject().put("is_silhouette", true));
            } else if (path.equals("me/permissions") && method == HttpMethod.DELETE) {
                return new JSONObject().put("success", true);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private JSONObject fields(JSONObject me) throws JSONException {
        String wanted = parameters != null ? parameters.getString("fields") : null;
        if (wanted == null) {
            return new JSONObject().put("id", me.optString("id")).put("name", me.optString("name"));
        }
        JSONObject out = new JSONObject();
        for (String field : wanted.split(",")) {
            if (me.has(field.trim())) {
                out.put(field.trim(), me.get(field.trim()));
            }
        }
        return out;
    }
}
