package com.syrora.customer.network;

import com.syrora.customer.R;
import com.syrora.customer.bean.AutoLocation;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Places autocomplete. The call is blocking: callers run it on their worker thread and then refresh
 * the list on the main thread. It posts the typed text and the position that biases the results to
 * the placeAutocomplete call of the Google-like base URL, and reads Google's autocomplete JSON
 * (predictions[].place_id, description and structured_formatting).
 */
public class PlaceApi {

    private static final String TAG = "PlaceApi";
    private static final String PATH_AUTOCOMPLETE = "placeAutocomplete";
    private static final String PLACES_API_KEY = "YOUR_PLACES_API_KEY";

    /**
     * Returns the suggestions for the text near (latitude, longitude). Never null: on a network or
     * parse failure, or when nothing matches, the list is empty.
     */
    public ArrayList<AutoLocation> autocomplete(String input, double latitude, double longitude) {
        ArrayList<AutoLocation> resultList = new ArrayList<>();
        if (input == null || input.trim().isEmpty()) {
            return resultList;
        }
        try {
            String url = CustomerApp.getAppContext().getString(R.string.base_url_google) + PATH_AUTOCOMPLETE;
            FormBody body = new FormBody.Builder()
                    .add("input", input)
                    .add("location", latitude + "," + longitude)
                    .add("key", PLACES_API_KEY)
                    .build();
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = NetworkRequest.client().newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful() || responseBody == null) {
                    L.print(TAG, "autocomplete: HTTP " + response.code());
                    return resultList;
                }
                JSONObject jsonObject = new JSONObject(responseBody.string());
                JSONArray predictions = jsonObject.optJSONArray("predictions");
                if (predictions == null) {
                    return resultList;
                }
                for (int i = 0; i < predictions.length(); i++) {
                    JSONObject prediction = predictions.getJSONObject(i);
                    String description = prediction.optString("description");
                    String name = description;
                    String address = "";
                    JSONObject formatting = prediction.optJSONObject("structured_formatting");
                    if (formatting != null && formatting.has("main_text")) {
                        name = formatting.optString("main_text");
                        address = formatting.optString("secondary_text");
                    } else {
                        // "Name, rest of the address": the first part is the name.
                        int comma = description.indexOf(", ");
                        if (comma > 0) {
                            name = description.substring(0, comma);
                            address = description.substring(comma + 2);
                        }
                    }
                    resultList.add(new AutoLocation(prediction.optString("place_id"), name, address));
                }
            }
        } catch (Exception e) {
            L.print(TAG, "autocomplete failed: " + e);
        }
        return resultList;
    }
}
