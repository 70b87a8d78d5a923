/*
 * Wraps the Facebook Android SDK for one activity: login followed by a profile fetch, logout,
 * friend listing, link sharing, app invites and building profile-picture URLs. Each constructor
 * initializes the SDK and replaces the static callbackManager; the login, share and invite flows
 * register their callbacks with that manager, so the hosting screen has to pass its activity
 * results to it. Results go back through the single mfbListner, which is set from an activity or
 * fragment implementing FaceBookListener and cleared with removeFbListner, and most callbacks
 * check it for null first. Graph requests run asynchronously, so listener calls arrive after the
 * starting method has returned.
 */
package com.syrora.customer.facebook;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareButton;
import com.syrora.customer.R;
import com.syrora.customer.bean.FacebookDetails;
import com.syrora.customer.utils.L;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;

public class FacebookHandler   {

    /**
     * Static, so every instance shares it; building a new handler swaps it out, and callbacks
     * registered on the earlier manager no longer receive the results that are forwarded to the
     * new one.
     */
    public static CallbackManager callbackManager;
    private Activity activity;
    /**
     * Rebuilt from scratch on each successful login profile response.
     */
    private FacebookDetails mfacebook;
    private FaceBookListener mfbListner;
    /**
     * Snapshot taken once in trackToken and not refreshed when the token changes.
     */
    private AccessToken accessToken;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;

//    ---------FBHANDLER INSTANCE---------------------------

    public FacebookHandler(Activity activity) {

        this.activity = activity;
        // The SDK has to be initialized before the callback manager is created and before any
        // other SDK call in this class.
        FacebookSdk.sdkInitialize(activity);
        callbackManager = CallbackManager.Factory.create();
    }


    public FacebookHandler(Activity activity,int requestCode) {

        this.activity = activity;
        // Same setup as the other constructor, but requestCode is also passed to the SDK
        // initializer.
        FacebookSdk.sdkInitialize(activity,requestCode);
        callbackManager = CallbackManager.Factory.create();
    }

// ----------------to get Key Hash----------------

    public void getFbKeyHash(String mpackageName) {

        try {
            // Reads the signing certificates of the named package; if that package is not
            // installed, NameNotFoundException is thrown and is only printed by the catch below.
            PackageInfo info = activity.getPackageManager().getPackageInfo(mpackageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // The digest algorithm is named by a string resource, and a fresh digest per
                // signature keeps one hash from mixing into the next.
                MessageDigest md = MessageDigest.getInstance(activity.getString(R.string.sha));
                md.update(signature.toByteArray());
                // Base64.DEFAULT adds line breaks, so the logged hash ends in a newline.
                L.print("FACEBOOK KEY HASH ::->"+Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    //-----------------------------------token track----->
    public void trackToken(){
        // Stops any earlier tracker before replacing it, so at most one tracker from this handler
        // is running.
        if (accessTokenTracker != null)
            accessTokenTracker.stopTracking();
        // The change callback is empty, so token changes cause no reaction here.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };
        // Read once here; later token changes do not update this field.
        accessToken = AccessToken.getCurrentAccessToken();
    }
    //------------------------------------ToStop token track -------->>>>>
    public void stopTrackToken(){
        // Requires that trackToken has already run, because the tracker is created only there.
        accessTokenTracker.stopTracking();
    }

    //------------------------------------fBUser track ------- >>>>
    public Profile trackFbUser(){
        // A one-element array lets the anonymous tracker write a result from its callback, since
        // captured locals must be effectively final.
        final Profile[] profile = new Profile[1];
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                profile[0] =currentProfile;
            }
        };

        return profile[0];
    }
    //------------------------------------ToStop fBUser track -------->>>>>
    public void stopTrackingFbUSer(){
        // Requires that trackFbUser has already run, since that is the only place profileTracker
        // is assigned.
        profileTracker.stopTracking();
    }


    //---------------FacbookHandler - login----------

    public void loginFacebook() {

        // Starts login by creating an off-screen login button, giving it the read permissions and
        // clicking it from code instead of showing it.
        LoginButton loginButton = new LoginButton(activity);
        loginButton.setReadPermissions(Arrays.asList("public_profile", "user_friends"));
        loginButton.performClick();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // On success, asks the Graph API for the user's own object using the token that
                // was just granted.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> {
                            mfacebook = new FacebookDetails();
                            try {

                                //--------Store facebook Id in shared preference ---------

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                                editor.putString("facebookId", object.getString("id"));
                                editor.apply();

                                mfacebook.setId(object.getString("id"));

                                    // Optional fields are copied only when present, so any missing
                                    // field stays at the FacebookDetails default.
                                    if (object.has("birthday"))
                                        mfacebook.setBirthday(object.getString("birthday"));

                                    if (object.has("gender"))
                                        mfacebook.setGender(object.getString("gender"));

                                    if (object.has("email"))
                                        mfacebook.setEmail(object.getString("email"));

                                    if (object.has("name"))
                                        mfacebook.setName(object.getString("name"));

                                    // The listener receives only the id; the other details stay in
                                    // mfacebook.
                                    if (null != mfbListner)
                                        mfbListner.onFbMeFetchSuccess(mfacebook.getId());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        });
                Bundle parameters = new Bundle();
                // Limits the response to these five fields; any field the user did not grant is
                // absent and gets skipped by the has checks above.
                parameters.putString("fields", "id,name,email,gender,birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancelling login reaches no listener callback at all.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // Login errors go to the listener through the same callback used for share errors.
                error.printStackTrace();
                if(null != mfbListner)
                    mfbListner.onFbPostEroor(error);
            }
        });
    }

// ----------------facebook logged or not ---------------
    public boolean isLoggedIn(){
        // True whenever the SDK holds any current token; expiry is not checked.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

// ---------------------------to logout the fb---------
    public void logOut(){
        // With no token there is nothing to revoke, so no request is sent.
        if (AccessToken.getCurrentAccessToken() == null) {
            return; // already logged out
        }

        // Revokes the app's permissions on the server with a DELETE, and only when a response
        // arrives, success or failure, clears the local SDK login.
        new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                graphResponse -> LoginManager.getInstance().logOut()).executeAsync();
    }
//  --------------------------------------------------getfbMe------

    public void getFBMe(){
        try {
            // Sends nothing unless the user is logged in and a listener is already set; the outer
            // catch only prints errors thrown while the request is being built.
            if (isLoggedIn() && null != mfbListner) {
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        (object, response) -> {

                        try {
                                // Reads only the id, even though the name is requested as well.
                                mfbListner.onFbMeFetchSuccess(object.get("id").toString());
                        } catch (JSONException e) {
                                e.printStackTrace();
                        }
                        });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name");
                request.setParameters(parameters);
                request.executeAsync();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

//          -------------------------FACEBOOKHANDLER - GET FACEBOOK FRIENDS---------------------

    public void  getFbFriends(){
        try {

            // When logged out, no request is sent and no callback follows.
            if (isLoggedIn()){
                new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/me/friends",
                    null,
                    HttpMethod.GET,
                    response -> {
                        // Passes the raw GraphResponse on unparsed; the listener is checked when
                        // the response arrives, not when the request is made.
                        if (null != mfbListner)
                            mfbListner.onFbFetchFriendSuccessApp(response);

                    }
            ).executeAsync();
        }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

//        -------------------------FACEBOOKHANDLER - POST FEED SHARE HANDLER---------------------

    public void postFeed(String description, String title, String thumbPath, String Url){
        // Like login, sharing builds a button in code and clicks it, with results coming back
        // through the shared callbackManager.
        ShareButton button = new ShareButton(activity);
        button.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
               if(null != mfbListner)
                   mfbListner.onFbPostSuccess(result);

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                if(null != mfbListner)
                    mfbListner.onFbPostEroor(error);
            }
        });
        // Both strings go through Uri.parse, so a malformed path still yields a Uri object here
        // rather than failing at this point.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(description)
                .setImageUrl(Uri.parse(thumbPath))
                .setContentUrl(Uri.parse(Url))
                .build();
        button.setShareContent(content);
        // The click opens the share flow for the content set on the line above, so the content
        // must be set before the click.
        button.performClick();

        }

//          -------------------------FACEBOOKHANDLER - FBINVITE SHARE HANDLER-------------------------------------

        public void InviteFriend(String message, String appLinkUrl, String previewImageUrl) {

        // If the SDK reports that the invite dialog cannot be shown, nothing happens and no
        // callback fires.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
                    AppInviteDialog dialog = new AppInviteDialog(activity);

                    // Success and error go to the listener; cancel is silent, as in the other
                    // flows.
                    dialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                        @Override
                        public void onSuccess(AppInviteDialog.Result result) {
                            if (null != mfbListner)
                            mfbListner.onFbInviteSuccessApp(result);

                    }


            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                if (null != mfbListner)
                    mfbListner.onFbPostEroor(error);
            }
        });
        // Shows the dialog with only the app link and preview image in the content.
        dialog.show(content);
       }
       }

// --------to get profile url----fbId----------
    public String getProfile(String id,String size){

        // Plain string concatenation with no request and no encoding; for example, id 42 and size
        // large end the result with 42/picture?type=large.
        return "https://graph.facebook.com/" + id + "/picture?type=" +size;

    }
//  ------------------------------the profile picture get mehtod --------

    public void getProfilePIcture(String id){
        // Any response only triggers a log line; nothing is returned or passed to the listener.
        new GraphRequest(
            AccessToken.getCurrentAccessToken(),
           "/" + id + "/picture",
           null,
           HttpMethod.GET,
            response -> L.print("success")
    ).executeAsync();
    }

//          -----------------facebookhandler - fblistener---------

    public void setFbListner(Activity activity) {

        // The cast throws ClassCastException unless the activity implements FaceBookListener.
        this.mfbListner = (FaceBookListener) activity;
    }

    public void setFbListner(Fragment fragment){
        // Same rule as the activity overload: the fragment has to implement FaceBookListener.
        this.mfbListner = (FaceBookListener) fragment;
    }
//    ---------------for remove the frag to facebook-------

    public void removeFbListner(){
        // After this, callbacks that check the listener skip notifying anyone.
        mfbListner = null;
    }

}
