/*
 * Keeps one process-wide Socket.IO client for the customer app and turns incoming server events
 * into EventBus posts. The static mSocket is built from the app id, the secret and the socket_url
 * resource, first in the static initializer and again by getStatus. getStatus(true) attaches every
 * listener and connects, and getStatus(false) disconnects and detaches them. Most listeners log
 * the payload and pass it through isValidSocketResponse, and they post a typed event only when
 * that check passes, so subscribers never see a response flagged with invalidSecretStatus. A few
 * listeners only log. On connect, SendDriverSocket re-registers the stored user and
 * isSocketConnected is set to true.
 */
package com.syrora.customer.socket;

import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.CancelTripToUserEvent;
import com.syrora.customer.event.ChangeDriverLocationToUserEvent;
import com.syrora.customer.event.DriverArriveTimeEvent;
import com.syrora.customer.event.DriverArrivedAtPickUpLocationToUser;
import com.syrora.customer.event.DropLocationChangeToUserEvent;
import com.syrora.customer.event.GetCurrentTripByUserEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.NoDriverFoundEvent;
import com.syrora.customer.event.ReturnCancelTripFormUserEvent;
import com.syrora.customer.event.ReturnCancelUserEvent;
import com.syrora.customer.event.ReturnDropLocationEvent;
import com.syrora.customer.event.ReturnPayByCashFromUser;
import com.syrora.customer.event.ReturnSendRequestFromAppUserEvent;
import com.syrora.customer.event.ReturnStopTripFormUserEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.event.SocketConnectEvent;
import com.syrora.customer.event.StartTripToUserEvent;
import com.syrora.customer.event.TripPaymentFailToUserEvent;
import com.syrora.customer.event.TripPaymentSuccessToUserEvent;
import com.syrora.customer.models.AppIdModel;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralSocket {
    /**
     * Shared by every listener, by getStatus and by SendDriverSocket, which emits on it and reads
     * its id. Each getStatus(true) replaces it with a new client.
     */
    public static Socket mSocket;
    /**
     * Public and static, written by onConnect, onDisconnect and getStatus(false), with no
     * synchronisation between them.
     */
    public static boolean isSocketConnected;

    static {
        // Runs once when the class is first loaded, so mSocket already exists before getStatus is
        // ever called. This client is created but not connected, and it has no listeners yet.
        if (mSocket == null) {
            try {
                AppIdModel appIdModel = AppIdModel.getApplicationId();
                IO.Options mOptions = new IO.Options();
                // forceNew makes IO.socket build a separate Manager instead of reusing a cached
                // one for the same URL, so each replacement socket gets its own connection.
                mOptions.forceNew = true;
                // The app id and secret from AppIdModel travel as handshake query parameters, not
                // as fields of each event.
                mOptions.query = "appType=customer&pkappuid=" + appIdModel.applicationId + "&secret=" + appIdModel.appSecret;
                mSocket = IO.socket(CustomerApp.getAppContext().getString(R.string.socket_url), mOptions);
            } catch (URISyntaxException e) {
                // A malformed socket_url aborts class initialisation with an unchecked error, and
                // every later use of GeneralSocket then fails as well.
                throw new RuntimeException(e);
            }
        }
    }

    private static Emitter.Listener onConnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.print("SOCKET CONNECT :::->onConnect");
            // The event is posted before updateUserSocket is emitted and before the flag below is
            // set, so a subscriber that reads isSocketConnected at once may still see false.
            EventBus.getDefault().post(new SocketConnectEvent());
            if (mSocket == null) {
                try {
                    AppIdModel appIdModel = AppIdModel.getApplicationId();
                    IO.Options mOptions = new IO.Options();
                    mOptions.forceNew = true;
                    mOptions.query = "appType=customer&pkappuid=" + appIdModel.applicationId + "&secret=" + appIdModel.appSecret;
                    mSocket = IO.socket(CustomerApp.getAppContext().getString(R.string.socket_url), mOptions);
                } catch (URISyntaxException e) {
                    throw new RuntimeException(e);
                }
            }
            // The stored user is read from preferences under pref_user_data. When no user is
            // stored, applicationSocket gets null and emits nothing.
            User user = Prefs.with(CustomerApp.getAppContext()).getObject(CustomerApp.getAppContext().getString(R.string.pref_user_data), User.class);
            // Sends the server this user's current socket id, which is read from mSocket at the
            // time of the call.
            SendDriverSocket.applicationSocket(user, "updateUserSocket");

            // Set only after updateUserSocket has been emitted. A disconnect clears it; connect
            // errors and timeouts leave it unchanged.
            isSocketConnected = true;
        }
    };

    /**
     * Clears the flag whenever the link drops, but only while this listener is still attached.
     */
    private static Emitter.Listener onDisconnect = args -> {
        isSocketConnected = false;
        L.print("SOCKET CONNECT :::->onDisconnect");
    };

    /**
     * Used for both connect errors and connect timeouts, and it only logs.
     */
    private static Emitter.Listener onConnectError = args -> L.print("SOCKET CONNECT :::->onConnectError");

    /**
     * Accepts two payload shapes: a nested journeyData object holding journeyDistance and an
     * optional journeyDuration, or a journeyDistance at the top level. For example, journeyData
     * {journeyDistance: 3.2} gives 3.2 and an empty duration, and a top-level {journeyDistance:
     * 1.5} gives 1.5 and an empty duration. A missing or non-numeric distance throws
     * JSONException, which is only printed, so the event still posts with 0.0 and an empty
     * duration.
     */
    private static Emitter.Listener onDriverArriveTime = args -> {
        // Assumes the first argument is a JSONObject. Any other type throws ClassCastException
        // inside the listener, and the same holds for the other listeners that cast.
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> DRIVER ARRIVE TIME :::->" + data.toString());
        double journeyDistance = 0.0;
        String journeyDuration = "";
        try {
            if (data.has("journeyData")) {
                JSONObject journeyData = data.getJSONObject("journeyData");
                journeyDistance = journeyData.getDouble("journeyDistance");
                if (journeyData.has("journeyDuration"))
                    journeyDuration = journeyData.getString("journeyDuration");
            } else {
                journeyDistance = data.getDouble("journeyDistance");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Validation runs after parsing, so a response flagged invalidSecretStatus is still parsed
        // and logged but not posted.
        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new DriverArriveTimeEvent(journeyDistance, journeyDuration));
    };

    /**
     * Posts the JSONObject itself, while listeners such as onSendAcceptRejectFromDriver post
     * data.toString(). Each event's subscriber must expect the matching form.
     */
    private static Emitter.Listener onReturn_SendRequestFromAppUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> RETURN SEND REQUEST BY USER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new ReturnSendRequestFromAppUserEvent(data));
    };

    /**
     * Logs only. No event is posted for driverProcess.
     */
    private static Emitter.Listener onDriverProcess = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> SOCKET DRIVER PROCESS :::->" + data.toString());
    };

    //region Accept Request
    private static Emitter.Listener onSendAcceptRejectFromDriver = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> SEND ACCEPT REQUEST FROM DRIVER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new SendAcceptRejectFromDriverEvent(data.toString()));
    };

    private static Emitter.Listener onNoDriverFound = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> DRIVER NOT FOUND :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new NoDriverFoundEvent(data));
    };
    //endregion

    //region Start Trip
    private static Emitter.Listener onStartTripToUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> START TRIP :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new StartTripToUserEvent(data));
    };
    //endregion

    //region Cancel Trip
    private static Emitter.Listener onReturnCancelRequestingKey = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> RETURN CANCEL REQUEST :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new ReturnCancelUserEvent(data.toString()));
    };
    //endregion

    private static Emitter.Listener onReturnStopTripFromUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> RETURN STOP TRIP FROM USER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new ReturnStopTripFormUserEvent(data.toString()));
    };

    private static Emitter.Listener onReturnCancelTripFromUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> RETURN CANCEL TRIP FROM USER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new ReturnCancelTripFormUserEvent(data.toString()));
    };

    /**
     * Uses toString() rather than a cast, so the payload may be a JSONObject or a plain string.
     * isValidSocketResponse still inspects the original args[0].
     */
    private static Emitter.Listener onTripPaymentFailedToUser = args -> {
        String data = args[0].toString();
        L.print("SOCKET:~> TRIP PAYMENT FAIL TO USER :::->" + data);

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new TripPaymentFailToUserEvent(data));
    };

    private static Emitter.Listener onTripPaymentSuccessToUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> TRIP PAYMENT SUCCESS TO USER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new TripPaymentSuccessToUserEvent(data.toString()));
    };

    private static Emitter.Listener onChangedDriverLocationToUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> CHANGE DRIVER LOCATION TO USER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new ChangeDriverLocationToUserEvent(data.toString()));
    };

    /**
     * Registered on the same event as onReturnStopTripFromUser, so both run for each
     * return_stopTripFromUser message, and this one only logs.
     */
    private static Emitter.Listener return_onStopTripFromUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> RETURN STOP TRIP FROM USER :::->" + data.toString());
    };

    private static Emitter.Listener onStopTripFromUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> STOP TRIP FROM USER :::->" + data.toString());
    };

    /**
     * Expects a String payload. isValidSocketResponse never flags a string, so any string that
     * arrives here is posted.
     */
    private static Emitter.Listener onCancelTripToUser = args -> {
        String data = (String) args[0];
        L.print("SOCKET:~> CANCEL TRIP FROM USER :::->" + data);

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new CancelTripToUserEvent(data));
    };

    /**
     * Logs only, and it expects a String payload.
     */
    private static Emitter.Listener onChangeDropLocationByUser = args -> {
        String data = (String) args[0];
        L.print("SOCKET:~> CHANGE DROP LOCATION BY USER :::->" + data);
    };


    //region Change Drop Location
    private static Emitter.Listener return_onChangeDropLocationByUser = args -> {
        // Posts the JSONObject itself, while onDropLocationChangedToUser below posts its text.
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> RETURN DROP LOCATION BY USER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new ReturnDropLocationEvent(data));
    };

    private static Emitter.Listener onDropLocationChangedToUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> DROP LOCATION CHANGED BY USER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new DropLocationChangeToUserEvent(data.toString()));
    };
    //endregion

    //region Check Current Trip
    private static Emitter.Listener return_onGetCurrentTripByUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> RETURN GET CURRENT TRIP :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new GetCurrentTripByUserEvent(data));
    };
    //endregion

    private static Emitter.Listener onDriverArrivedAtPickUpLocationToUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> DRIVER ARRIVE AT PICKUP LOCATION :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new DriverArrivedAtPickUpLocationToUser(data));
    };

    /**
     * The payload is checked but not passed on, because ReturnPayByCashFromUser is built with no
     * arguments.
     */
    private static Emitter.Listener return_onPayByCashFromUser = args -> {
        JSONObject data = (JSONObject) args[0];
        L.print("SOCKET:~> RETURN PAY BY CASH BY USER :::->" + data.toString());

        if (isValidSocketResponse(args))
            EventBus.getDefault().post(new ReturnPayByCashFromUser());

    };

    /**
     * Connects (true) or disconnects (false) the shared socket. The parameter shadows the static
     * isSocketConnected, which onConnect, onDisconnect and a disconnect here update.
     */
    public static void getStatus(boolean isSocketConnected) {

        // only a new connection gets a fresh socket; disconnecting must act on the current one
        if (isSocketConnected) {
            if (mSocket != null) { // the socket replaced is closed, else it stays open with all its listeners
                // The recursive call takes the else branch. It disconnects the old socket,
                // detaches its listeners and clears the flag before mSocket is dropped.
                getStatus(false);
            }
            // Forces the block below to build a new client, so every connect starts on a new
            // socket with its own Manager.
            mSocket = null;
        }
        AppIdModel appIdModel = AppIdModel.getApplicationId();
        // Reached with null on every connect call. On a disconnect call it is null only if no
        // socket exists, and then a new unconnected client is built just so disconnect and off()
        // have something to act on.
        if (mSocket == null) {
            try {
                IO.Options mOptions = new IO.Options();
                mOptions.forceNew = true;
                mOptions.query = "appType=customer&pkappuid=" + appIdModel.applicationId + "&secret=" + appIdModel.appSecret;
                mSocket = IO.socket(CustomerApp.getAppContext().getString(R.string.socket_url), mOptions);
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
        }

        if (isSocketConnected) {
            // Listeners are attached before connect() so the connect event and early messages are
            // not missed. Each connect uses a new socket, so they are never added twice to the
            // same one.
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
            mSocket.on("return_sendRequestFromAppUser", onReturn_SendRequestFromAppUser);
            mSocket.on("driverProcess", onDriverProcess);
            mSocket.on("sendAcceptRejectFromDriver", onSendAcceptRejectFromDriver);
            mSocket.on("noDriverFound", onNoDriverFound);
            mSocket.on("startTripToUser", onStartTripToUser);
            mSocket.on("return_cancelRequestingKey", onReturnCancelRequestingKey);
            mSocket.on("return_stopTripFromUser", onReturnStopTripFromUser);
            mSocket.on("return_cancelTripFromUser", onReturnCancelTripFromUser);
            mSocket.on("tripPaymentSuccessToUser", onTripPaymentSuccessToUser);
            mSocket.on("tripPaymentFailedToUser", onTripPaymentFailedToUser);
            mSocket.on("changedDriverLocationToUser_new", onChangedDriverLocationToUser);
            mSocket.on("stopTripFromUser", onStopTripFromUser);
            mSocket.on("return_stopTripFromUser", return_onStopTripFromUser);
            mSocket.on("cancelTripToUser", onCancelTripToUser);
            mSocket.on("changeDropLocationByUser", onChangeDropLocationByUser);
            mSocket.on("return_changeDropLocationByUser", return_onChangeDropLocationByUser);
            mSocket.on("dropLocationChangedToUser", onDropLocationChangedToUser);
            mSocket.on("return_getCurrentTripByUser", return_onGetCurrentTripByUser);
            mSocket.on("driverArrivedAtPickUpLocationToUser", onDriverArrivedAtPickUpLocationToUser);
            mSocket.on("return_payByCashFromUser", return_onPayByCashFromUser);
            // Journey distance updates are routed to onDriverArriveTime.
            mSocket.on("changedDriverLocationJourneyDistanceToUser", onDriverArriveTime);

            // connect() returns at once. onConnect fires later, when the handshake completes, and
            // onConnectError fires if it fails.
            mSocket.connect();

        } else {

            mSocket.disconnect();
            // The disconnect event arrives after off() below has removed onDisconnect.
            GeneralSocket.isSocketConnected = false;
            // off() is given the same listener instances that the connect branch added, so only
            // those are removed and any other listener on these events stays.
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
            mSocket.off("return_sendRequestFromAppUser", onReturn_SendRequestFromAppUser);
            mSocket.off("driverProcess", onDriverProcess);
            mSocket.off("sendAcceptRejectFromDriver", onSendAcceptRejectFromDriver);
            mSocket.off("noDriverFound", onNoDriverFound);
            mSocket.off("startTripToUser", onStartTripToUser);
            mSocket.off("return_cancelRequestingKey", onReturnCancelRequestingKey);
            mSocket.off("return_stopTripFromUser", onReturnStopTripFromUser);
            mSocket.off("return_cancelTripFromUser", onReturnCancelTripFromUser);
            mSocket.off("tripPaymentSuccessToUser", onTripPaymentSuccessToUser);
            mSocket.off("tripPaymentFailedToUser", onTripPaymentFailedToUser);
            mSocket.off("changedDriverLocationToUser_new", onChangedDriverLocationToUser);
            mSocket.off("stopTripFromUser", onStopTripFromUser);
            mSocket.off("return_stopTripFromUser", return_onStopTripFromUser);
            mSocket.off("cancelTripToUser", onCancelTripToUser);
            mSocket.off("changeDropLocationByUser", onChangeDropLocationByUser);
            mSocket.off("return_changeDropLocationByUser", return_onChangeDropLocationByUser);
            mSocket.off("dropLocationChangedToUser", onDropLocationChangedToUser);
            mSocket.off("return_getCurrentTripByUser", return_onGetCurrentTripByUser);
            mSocket.off("driverArrivedAtPickUpLocationToUser", onDriverArrivedAtPickUpLocationToUser);
            mSocket.off("return_payByCashFromUser", return_onPayByCashFromUser);
            mSocket.off("changedDriverLocationJourneyDistanceToUser", onDriverArriveTime);
        }
    }

    /**
     * Returns false only when args[0] is a JSONObject whose invalidSecretStatus reads as true, and
     * it posts InvalidSocketResponseEvent first. Null or empty args, non-JSON payloads, a false or
     * missing flag, and a flag that can't be read as a boolean all return true. For example,
     * {invalidSecretStatus: true} gives false, while {invalidSecretStatus: "x"} prints a
     * JSONException and gives true.
     */
    public static boolean isValidSocketResponse(Object... args) {
        if (args != null && args.length > 0) {
            L.print("SOCKET:~> IS VALIDATION :::->" + args[0]);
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
