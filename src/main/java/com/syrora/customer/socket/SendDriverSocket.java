/*
 * Builds the JSON payloads that the customer app emits on GeneralSocket.mSocket: a Gson-serialised
 * trip request, drop-location changes, a stop or cancel of a trip, and session messages chosen by
 * a status string. Except for the trip request, each payload carries the user's pkappuid and
 * secret plus the current socket id. Every payload is logged through withoutSecret, so the logged
 * text leaves the secret out. Nothing here connects the socket, and GeneralSocket's onConnect
 * calls applicationSocket to re-register the user.
 */
package com.syrora.customer.socket;

import com.google.gson.Gson;
import com.syrora.customer.bean.Request;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.utils.L;

import io.socket.client.Ack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SendDriverSocket {

    /**
     * Gson turns the Request bean into JSON text, which is parsed again into a JSONObject for
     * emit. The ack callback receives the server's direct reply.
     */
    public static void sendTripRequestToDriver(Request request, Ack ack) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(request));
            L.print("SOCKET RESPONSE PARAM :~> TRIP REQUEST ::-> " + withoutSecret(jsonObject));
            GeneralSocket.mSocket.emit("sendRequestFromAppUser", jsonObject, ack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinates are sent as the strings given and are not converted to numbers.
     */
    public static void sendDropLocationToDriverSocket(String lat, String lng, String locationName, User user, SendAcceptRejectFromDriver request) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pkappuid", user.getPkappuid());
            jsonObject.put("secret", user.getSecret());
            // socketid is read at send time. Before the first connect it is null, and put() with a
            // null value leaves the key out.
            jsonObject.put("socketid", GeneralSocket.mSocket.id());
            jsonObject.put("pktripid", request.getPktripid());
            jsonObject.put("tolatitude", lat);
            jsonObject.put("tolongitude", lng);
            jsonObject.put("toaddress", locationName);
            L.print("SOCKET RESPONSE PARAM :~> DROP LOCATION ::-> " + withoutSecret(jsonObject));
            GeneralSocket.mSocket.emit("changeDropLocationByUser", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void stopOrCancelTripByUserSocket(User user, SendAcceptRejectFromDriver request, String status) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pkappuid", user.getPkappuid());
            jsonObject.put("secret", user.getSecret());
            jsonObject.put("socketid", GeneralSocket.mSocket.id());
            jsonObject.put("pkdrid", request.getPkdrid());
            jsonObject.put("pktripid", request.getPktripid());

            // Any status other than exactly stopTripFromUser sends cancelTripFromUser. A null
            // status throws NullPointerException, which the catch here does not handle.
            if (status.equals("stopTripFromUser")) {
                // A stop is sent with cancel set to 1 and completed set to 0, and the cancel path
                // sends neither key.
                jsonObject.put("cancel", "1");
                jsonObject.put("completed", "0");
                L.print("SOCKET RESPONSE PARAM :~> STOP TRIP ::-> " + withoutSecret(jsonObject));
                GeneralSocket.mSocket.emit("stopTripFromUser", jsonObject);
            } else {
                L.print("SOCKET RESPONSE PARAM :~> CANCEL TRIP ::-> " + withoutSecret(jsonObject));
                GeneralSocket.mSocket.emit("cancelTripFromUser", jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void applicationSocket(User user, String socketStatus) {
        // A null user sends nothing.
        if (user != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pkappuid", user.getPkappuid());
                jsonObject.put("secret", user.getSecret());
                jsonObject.put("socketid", GeneralSocket.mSocket.id());

                // The status picks both the log label and the event name, and the event name
                // equals the status in every case. An unlisted status builds the payload but emits
                // nothing, and a null status throws NullPointerException from the string switch.
                switch (socketStatus) {
                    case "userLogin":
                        L.print("SOCKET RESPONSE PARAM :~> USER LOGIN CONNECT ::-> " + withoutSecret(jsonObject));
                        GeneralSocket.mSocket.emit("userLogin", jsonObject);
                        break;

                    case "userDisconnect":
                        L.print("SOCKET RESPONSE PARAM :~> USER LOGOUT DISCONNECT ::-> " + withoutSecret(jsonObject));
                        GeneralSocket.mSocket.emit("userDisconnect", jsonObject);
                        break;

                    case "updateUserSocket":
                        L.print("SOCKET RESPONSE PARAM :~> USER UPDATE ::-> " + withoutSecret(jsonObject));
                        GeneralSocket.mSocket.emit("updateUserSocket", jsonObject);
                        break;

                    case "getCurrentTripByUser":
                        L.print("SOCKET RESPONSE PARAM :~> GET CURRENT TRIP ::-> " + withoutSecret(jsonObject));
                        GeneralSocket.mSocket.emit("getCurrentTripByUser", jsonObject);
                        break;

                    case "cancelRequestingKey":
                        L.print("SOCKET RESPONSE PARAM :~> CANCEL REQUEST ::-> " + withoutSecret(jsonObject));
                        GeneralSocket.mSocket.emit("cancelRequestingKey", jsonObject);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // log text of a payload with the user secret left out
    private static String withoutSecret(JSONObject jsonObject) {
        try {
            // Copies by parsing the text again, so removing secret leaves the emitted payload
            // untouched. If parsing fails, the log shows an empty string.
            JSONObject copy = new JSONObject(jsonObject.toString());
            copy.remove("secret");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Same rule as GeneralSocket.isValidSocketResponse, logged under its own tag.
     */
    private static boolean isValidSocketResponse(Object... args) {
        if (args != null && args.length > 0) {
            L.print("SEND_DRIVER_SOCKET:~> IS VALIDATION :::->" + args[0]);
            if (args[0] instanceof JSONObject) {
                JSONObject data = (JSONObject) args[0];
                try {
                    if (data.has("invalidSecretStatus") && data.getBoolean("invalidSecretStatus")) {
                        EventBus.getDefault().post(new InvalidSocketResponseEvent());
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

}
