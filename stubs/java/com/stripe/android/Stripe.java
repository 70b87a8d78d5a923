// Stand-in for Stripe's Stripe client: makes a local card token on the device; no request is sent, nothing is charged.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {
    public Stripe(Context context, String publishableKey) {
    }

    /** Answers on the main thread: a token "tok_<brand>_<last4>_<MM>_<YY>" (the form the backend's payment processor reads), or an error for an invalid card. */
    public void createToken(Card card, TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (card.validateCard()) {
                callback.onSuccess(new Token(String.format(java.util.Locale.US, "tok_%s_%s_%02d_%02d",
                        card.getBrand(), card.getLast4(), card.getExpMonth(), card.getExpYear() % 100), card));
            } else {
                callback.onError(new IllegalArgumentException("Your card's details are invalid."));
            }
        });
    }
}
