// Stand-in for the Facebook SDK's CallbackManager: holds the callbacks that dialogs started from an activity answer.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    /** The stand-in's dialogs answer directly, so no activity result is for it; returns false. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** Stand-in only: callbacks keyed by request kind (LOGIN, SHARE, APP_INVITE). */
    final class Impl implements CallbackManager {
        public static final int LOGIN = 64206;
        public static final int SHARE = 64207;
        public static final int APP_INVITE = 64213;
        private final Map<Integer, FacebookCallback<?>> callbacks = new HashMap<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }

        public void register(int kind, FacebookCallback<?> callback) {
            callbacks.put(kind, callback);
        }

        @SuppressWarnings("unchecked")
        public <T> FacebookCallback<T> get(int kind) {
            return (FacebookCallback<T>) callbacks.get(kind);
        }
    }
}
