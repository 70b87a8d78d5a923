// Stand-in for the Facebook SDK's LoginManager: signs in through a small on-device dialog asking for the profile.
package com.facebook.login;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Random;
import java.util.UUID;

public final class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /**
     * Stand-in only: asks id, name, email and birthday (MM/dd/yyyy) in a dialog. OK (with an id and
     * a name) makes them the current token and profile and calls callback.onSuccess; Cancel calls
     * its onCancel. The permissions are not checked.
     */
    public void logIn(Context context, Collection<String> permissions, FacebookCallback<LoginResult> callback) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad / 2, pad, 0);
        EditText id = field(form, "id", InputType.TYPE_CLASS_NUMBER);
        id.setText(String.valueOf(100000000000000L + (new Random().nextLong() & Long.MAX_VALUE) % 900000000000000L));
        EditText name = field(form, "name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        EditText email = field(form, "email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText birthday = field(form, "birthday (MM/dd/yyyy)", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);

        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Facebook sign-in").setView(form)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> callback.onCancel())
                .create();
        dialog.show();
        // Set after show, so an incomplete form keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (TextUtils.isEmpty(id.getText().toString().trim())) {
                id.setError("required");
                return;
            }
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                name.setError("required");
                return;
            }
            dialog.dismiss();
            signedIn(callback, text(id), text(name), text(email), text(birthday));
        });
    }

    private void signedIn(FacebookCallback<LoginResult> callback, String id, String name, String email, String birthday) {
        JSONObject me = new JSONObject();
        try {
            me.put("id", id).put("name", name);
            if (email != null) {
                me.put("email", email);
            }
            if (birthday != null) {
                me.put("birthday", birthday);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AccessToken token = new AccessToken("local-" + UUID.randomUUID(), id, me);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(id, name));
        callback.onSuccess(new LoginResult(token));
    }

    private static EditText field(LinearLayout form, String hint, int inputType) {
        EditText editText = new EditText(form.getContext());
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        form.addView(editText);
        return editText;
    }

    private static String text(EditText editText) {
        String value = editText.getText().toString().trim();
        return value.isEmpty() ? null : value;
    }
}
