// Stand-in for the Facebook SDK's GraphResponse: the JSON answer of a stand-in GraphRequest.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final GraphRequest request;
    private final JSONObject json;

    GraphResponse(GraphRequest request, JSONObject json) {
        this.request = request;
        this.json = json;
    }

    public GraphRequest getRequest() {
        return request;
    }

    /** The answer, or null when the request had no token or an unknown path. */
    public JSONObject getJSONObject() {
        return json;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + json + "}";
    }
}
