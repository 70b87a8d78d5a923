// Stand-in for Firebase's FirebaseMessagingService: a plain Service; an Intent started at it carries one message in its extras.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Without a push service, a message arrives by startService(intent) with the data as String
 * extras (e.g. from adb: am startservice -n pkg/.messages.MyFirebaseMessagingService -e message hi).
 */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
