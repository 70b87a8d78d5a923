// Stand-in for the Facebook SDK's ShareDialog: records the content it is given (nothing is posted).
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    /** Stand-in only: the content of the last show call. */
    public static volatile ShareContent lastShown;
    private static int shares;

    FacebookCallback<Sharer.Result> callback;

    /** The activity is not needed: nothing is shown. */
    public ShareDialog(Activity activity) {
    }

    /** Records the content, then answers the callback (if any) on the main thread with a local post id. */
    public void show(ShareContent content, Mode mode) {
        lastShown = content;
        String postId = "local_post_" + (++shares);
        FacebookCallback<Sharer.Result> answer = callback;
        if (answer != null) {
            new Handler(Looper.getMainLooper()).post(() -> answer.onSuccess(new Sharer.Result(postId)));
        }
    }
}
