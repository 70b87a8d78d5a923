// Stand-in for Twitter Kit's TweetComposer: shares the tweet text through an ACTION_SEND intent.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class TweetComposer {
    private TweetComposer() {
    }

    public static class Builder {
        private static final String TWITTER_PACKAGE = "com.twitter.android";
        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String tweetText) {
            text = tweetText;
            return this;
        }

        /** Sends to the Twitter app when installed, else to any app taking shared text. */
        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            intent.setPackage(TWITTER_PACKAGE);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
