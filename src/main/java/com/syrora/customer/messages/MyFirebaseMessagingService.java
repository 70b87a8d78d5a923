/*
 * Turns the data payload of each incoming push message into one system notification.
 * onMessageReceived logs the payload and hands it to sendNotification. That method reads the
 * message text, a sound name and a title, maps the sound name to one of seven packaged tone URIs,
 * and uses the title to pick the activity a tap opens. On Android O and later the same sound name
 * also picks one of seven notification channels, each built with that tone, before the
 * notification is posted under a fixed id.
 */
package com.syrora.customer.messages;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrora.customer.R;
import com.syrora.customer.main.NotificationTransparent;
import com.syrora.customer.main.SplashActivity;
import com.syrora.customer.utils.L;

import java.util.Map;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {

    /**
     * Holds the channel built during the latest call on Android O and later. It is reassigned for
     * each message, is read only within that same call, and stays null on older versions.
     */
    NotificationChannel mChannel;

    /**
     * The no-argument constructor lets the system create the service.
     */
    public MyFirebaseMessagingService() {
    }
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage){
        L.print("RESPONSE : ~> PUSH NOTIFICATION RESPONSE ::->" + remoteMessage.getData());
        // Only the data map is passed on; the message's notification block, if any, is not read.
        sendNotification(remoteMessage.getData());
    }

    //This method is only generating push notification
    private void sendNotification(Map<String, String> data) {
        // Each value falls back to an empty string when its key is missing. So a payload with none
        // of the keys gives empty text, the default tone and the splash screen.
        String sType = "";
        String sMessage = "";
        String sSoundName = "";
        // "message" wins over "default"; for example {message: Hi, default: Hello} shows Hi.
        if (data.containsKey("message")) {
            sMessage = data.get("message");
        } else if (data.containsKey("default")) {
            sMessage = data.get("default");
        } else {
            sMessage = "";
        }
        if (data.containsKey("sound")) {
            sSoundName = data.get("sound");
        } else {
            sSoundName = "";
        }
        // The "title" value only chooses which activity opens. The title actually shown always
        // comes from the app name string resource.
        if(data.containsKey("title")){
            sType = data.get("title");
        }
        // Tones are raw resources referenced by id
        Uri sound = null;
        // Each known sound name gets its own tone, and any other name, including the empty
        // fallback, gets the default tone. Before Android O this URI is what plays, via the
        // builder's setSound; from O on the channel's sound is used.
        switch (sSoundName) {
            case "sendAcceptRejectFromDriver":
                sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131755013");
                break;
            case "startTripToUser":
                sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131755019");
                break;
            case "stopTripToUser":
                sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131755018");
                break;
            case "cancelTripToUser":
                sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131755017");
                break;
            case "dropLocationChangedToUser":
                sound = Uri.parse("android.resource://" + this.getPackageName()  + "/2131755009");
                break;
            case "driverArrivedAtPickUpLocationToUser":
                sound = Uri.parse("android.resource://" + this.getPackageName()  + "/2131755008");
                break;
            default:
                sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131755011");
                break;
        }

        Intent intent;
        // Seven trip-related titles open NotificationTransparent and every other title opens
        // SplashActivity. For example, "tripPaymentSuccessToUser" goes to the transparent screen,
        // while an empty title goes to the splash screen.
        if (sType.equals("sendAcceptRejectFromDriver")||sType.equals("tripPaymentSuccessToUser")||sType.equals("startTripToUser")||sType.equals("stopTripToUser")||sType.equals("tripPaymentFailedToUser")
                ||sType.equals("dropLocationChangedToUser")||sType.equals("driverArrivedAtPickUpLocationToUser")) {
            intent = new Intent(this, NotificationTransparent.class);
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        // NEW_TASK is required to start an activity from a service context. Combined with
        // CLEAR_TASK, a tap starts the chosen activity in a fresh task and discards whatever
        // activities that task held.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets this pending intent be sent only once, so the tap works a single
        // time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // The builder starts without a channel id. The id is added below on Android O and later,
        // where a notification cannot be shown without one.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(this.getResources().getString(R.string.app_name))
                .setContentText(sMessage)
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent);
        //for large text content
        String sTextMessage = sMessage;
        // Big-text style lets the expanded notification show the whole message instead of one
        // cut-off line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(sTextMessage);
        bigTextStyle.setBigContentTitle(this.getResources().getString(R.string.app_name));
        notificationBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Define the notification settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri att;
            // The same notification-usage audio attributes go on whichever channel gets built.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // Each sound name has its own channel id, keyapp through keyapp7, because a channel's
            // sound is fixed once the channel is first created. Re-creating an existing id leaves
            // its sound unchanged. For example, "stopTripToUser" posts on keyapp3 with its tone,
            // and an unknown name posts on keyapp7 with the default tone.
            switch (sSoundName) {
                case "sendAcceptRejectFromDriver":
                    att = Uri.parse("android.resource://" + this.getPackageName() + "/2131755013");
                    mChannel = new NotificationChannel("keyapp", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(att, audioAttributes);
                    notificationBuilder.setChannelId("keyapp");
                    // Creating a channel whose id already exists does not fail, so this can run on
                    // every message.
                    notificationManager.createNotificationChannel(mChannel);
                    break;
                case "startTripToUser":
                    att = Uri.parse("android.resource://" + this.getPackageName() + "/2131755019");
                    mChannel = new NotificationChannel("keyapp2", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(att, audioAttributes);
                    notificationBuilder.setChannelId("keyapp2");
                    notificationManager.createNotificationChannel(mChannel);
                    break;
                case "stopTripToUser":
                    att = Uri.parse("android.resource://" + this.getPackageName() + "/2131755018");
                    mChannel = new NotificationChannel("keyapp3", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(att, audioAttributes);
                    notificationBuilder.setChannelId("keyapp3");
                    notificationManager.createNotificationChannel(mChannel);
                    break;
                case "cancelTripToUser":
                    att = Uri.parse("android.resource://" + this.getPackageName() + "/2131755017");
                    mChannel = new NotificationChannel("keyapp4", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(att, audioAttributes);
                    notificationBuilder.setChannelId("keyapp4");
                    notificationManager.createNotificationChannel(mChannel);
                    break;
                case "dropLocationChangedToUser":
                    att = Uri.parse("android.resource://" + this.getPackageName() + "/2131755009");
                    mChannel = new NotificationChannel("keyapp5", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(att, audioAttributes);
                    notificationBuilder.setChannelId("keyapp5");
                    notificationManager.createNotificationChannel(mChannel);
                    break;
                case "driverArrivedAtPickUpLocationToUser":
                    att = Uri.parse("android.resource://" + this.getPackageName() + "/2131755008");
                    mChannel = new NotificationChannel("keyapp6", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(att, audioAttributes);
                    notificationBuilder.setChannelId("keyapp6");
                    notificationManager.createNotificationChannel(mChannel);
                    break;
                default:
                    att = Uri.parse("android.resource://" + this.getPackageName() + "/2131755011");
                    mChannel = new NotificationChannel("keyapp7", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(att, audioAttributes);
                    notificationBuilder.setChannelId("keyapp7");
                    notificationManager.createNotificationChannel(mChannel);
                    break;
            }
        }

        // From Lollipop on, a separate small icon is used and the launcher icon is added as the
        // large bitmap. The cast requires the launcher drawable to be a BitmapDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.transparent_yost_small);
            notificationBuilder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(this, R.mipmap.ic_launcher)).getBitmap());
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        // Every message uses id 0, so a new notification replaces the one already shown instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
