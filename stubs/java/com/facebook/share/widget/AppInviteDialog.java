// Stand-in for the Facebook SDK's AppInviteDialog: records the invite it is given (nothing is sent).
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static final class Result {
        private final Bundle data;

        public Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }

    /** Stand-in only: the content of the last show call. */
    public static volatile AppInviteContent lastShown;

    private CallbackManager callbackManager;

    /** The activity is not needed: nothing is shown. */
    public AppInviteDialog(Activity activity) {
    }

    public static boolean canShow() {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        ((CallbackManager.Impl) callbackManager).register(CallbackManager.Impl.APP_INVITE, callback);
        this.callbackManager = callbackManager;
    }

    /** Records the content, then answers the registered callback on the main thread. */
    public void show(AppInviteContent content) {
        lastShown = content;
        if (callbackManager != null) {
            FacebookCallback<Result> callback = ((CallbackManager.Impl) callbackManager).get(CallbackManager.Impl.APP_INVITE);
            Bundle data = new Bundle();
            data.putBoolean("didComplete", true);
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new Result(data)));
        }
    }
}
