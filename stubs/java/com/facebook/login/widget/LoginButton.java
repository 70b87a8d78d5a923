// Stand-in for the Facebook SDK's LoginButton: a Button whose click starts the stand-in LoginManager sign-in.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private List<String> readPermissions = new ArrayList<>();
    private CallbackManager callbackManager;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText() == null || getText().length() == 0) {
            setText("Continue with Facebook");
        }
        super.setOnClickListener(v -> LoginManager.getInstance().logIn(getContext(), readPermissions, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                FacebookCallback<LoginResult> callback = registered();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onCancel() {
                FacebookCallback<LoginResult> callback = registered();
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                FacebookCallback<LoginResult> callback = registered();
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }));
    }

    /** Looked up when the sign-in ends, so a callback registered after the click still gets it. */
    private FacebookCallback<LoginResult> registered() {
        return callbackManager == null ? null : ((CallbackManager.Impl) callbackManager).<LoginResult>get(CallbackManager.Impl.LOGIN);
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = new ArrayList<>(permissions);
    }

    /** The callback answers sign-ins started by this button, also one started before it was registered. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(CallbackManager.Impl.LOGIN, callback);
        this.callbackManager = callbackManager;
    }
}
