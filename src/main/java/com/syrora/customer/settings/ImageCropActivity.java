/*
 * Decodes a picked image off the main thread, shows the square result, then uploads it as Base64
 * JPEG and stores the returned user. onCreate binds the views and calls keyComponents, which
 * starts the crop Observable on the io scheduler and delivers the bitmap on the main thread. Only
 * then does the Save text appear, so processUploadProfileImage always has croppedBitmap. Trip and
 * invalid-secret events arrive over EventBus only between onResume and onPause. Both Rx
 * subscriptions are kept in fields so onDestroy can cancel whichever is still running.
 */
package com.syrora.customer.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.squareup.picasso.Picasso;
import com.syrora.customer.R;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes the picture picked in MyAccount (the intent's data Uri), crops it to its centre square,
 * shows it, and on Save uploads it as the profile picture. The returned user is stored, so the
 * drawer avatar (TripByHour/NavigationMenuActivity.changeProfilePicture, called when the settings
 * page resumes) shows the new picture. Answers RESULT_OK after a successful upload.
 */
public class ImageCropActivity extends AppCompatActivity {

    /** Side of the uploaded square picture, in pixels. */
    private static final int CROP_SIZE = 512;
    /**
     * Quality argument for Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 85;

    @Inject
    Prefs prefs;
    /**
     * Read from prefs in keyComponents; stays null when no user is stored, and then Save does
     * nothing.
     */
    User applicationUser;
    /**
     * Held only so onDestroy can unsubscribe; either may still be null if that step never started.
     */
    Subscription subscriptionCrop, subscriptionUpload;

    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    ImageView ivCropPreview;

    /**
     * Null until the crop succeeds; performSaveAction checks it, so a failed crop leaves Save
     * inert.
     */
    Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_image_crop);
        ((CustomerApp) getApplication()).component().inject(this);
        ivLeftBack = findViewById(R.id.ivLeftBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtRightText = findViewById(R.id.txtRightText);
        ivCropPreview = findViewById(R.id.ivCropPreview);
        ivLeftBack.setOnClickListener(v -> onBackPressed());
        txtRightText.setOnClickListener(v -> performSaveAction());
        // Must run after the inject call and the findViewById calls above, since it reads prefs
        // and every view field.
        keyComponents();
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        ivLeftBack.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.ph_crop_picture);
        txtRightText.setText(R.string.button_save);
        // Save stays hidden until the crop is ready.
        txtRightText.setVisibility(View.INVISIBLE);
        // The Uri comes from MyAccount via setData; without one there is nothing to crop, so the
        // screen closes at once.
        Uri source = getIntent().getData();
        if (source == null) {
            finish();
            return;
        }
        // The dialog is shown on the main thread and hidden in both the success and error
        // callbacks below.
        L.progressDialogShow(this);
        // fromCallable runs cropCentreSquare on an io thread; an IOException it throws reaches the
        // error callback instead of crashing.
        subscriptionCrop = Observable.fromCallable(() -> cropCentreSquare(source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    L.progressDialogHide();
                    croppedBitmap = bitmap;
                    ivCropPreview.setImageBitmap(bitmap);
                    txtRightText.setVisibility(View.VISIBLE);
                }, throwable -> {
                    throwable.printStackTrace();
                    L.progressDialogHide();
                    // On failure Save stays invisible, so the user can only go back.
                    L.generalOkAlert(ImageCropActivity.this, getString(R.string.alert_picture_unreadable));
                });
    }

    /**
     * Decodes the picture at a size near CROP_SIZE and cuts the largest centred square, scaled to
     * CROP_SIZE.
     */
    private Bitmap cropCentreSquare(Uri source) throws IOException {
        // First pass only reads the dimensions into bounds, without allocating pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A stream that is not a decodable image leaves both sizes at or below zero, which is
        // reported as a failure.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        // Doubles the sample while the shorter side would stay at least CROP_SIZE after halving,
        // e.g. 4000x3000: min 3000, 3000/2=1500 gives 2, 3000/4=750 gives 4, 3000/8=375 stops, so
        // sample is 4; a 400-pixel short side keeps sample 1.
        int sample = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= CROP_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        // The first stream was consumed by the bounds pass, so the Uri is opened again for the
        // real decode.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Could not decode " + source);
        }

        // Centres the square on the longer axis, e.g. a decoded 1000x750 gives side 750, left 125,
        // top 0.
        int side = Math.min(decoded.getWidth(), decoded.getHeight());
        int left = (decoded.getWidth() - side) / 2;
        int top = (decoded.getHeight() - side) / 2;
        Matrix matrix = new Matrix();
        // Shrinks only, e.g. 512/750 is about 0.683 for a 512x512 result; a side of 512 or less is
        // kept as is, so the output can be smaller than CROP_SIZE.
        float scale = side > CROP_SIZE ? (float) CROP_SIZE / side : 1f;
        matrix.postScale(scale, scale);
        // The final true turns on filtering while the matrix scales the cut region.
        Bitmap square = Bitmap.createBitmap(decoded, left, top, side, side, matrix, true);
        // createBitmap can return the same object when nothing changes, so the source is recycled
        // only when a new bitmap was made.
        if (square != decoded) {
            decoded.recycle();
        }
        return square;
    }

    /**
     * Both fields must be set: the bitmap by a finished crop, the user by keyComponents.
     */
    public void performSaveAction() {
        if (croppedBitmap != null && applicationUser != null)
            processUploadProfileImage();
    }

    private void processUploadProfileImage() {
        // Offline, only an alert is shown and no request is made.
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            // The JPEG is built in memory and sent as one Base64 string; NO_WRAP keeps line breaks
            // out of the parameter value.
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
            RestApi restApi = NetworkRequest.getInstance();
            // The shared request map is built from the stored user, and the picture is added under
            // the "image" key.
            Map<String, Object> params = L.getCommonRequestMap(applicationUser);
            params.put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
            subscriptionUpload = restApi.uploadProfileImage(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or transport errors end here; the dialog is hidden and the
                            // crop stays on screen so Save can be tried again.
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(ImageCropActivity.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> UPLOAD PROFILE IMAGE RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getBoolean and getString throw if a key is missing, which lands
                                // in the catch below as a generic response error.
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    User user = LoganSquare.parse(jsonObject.getString("record"), User.class);
                                    // When the returned record has no secret, the stored secret
                                    // and pkappuid are copied over so the saved user keeps its
                                    // session keys.
                                    if (TextUtils.isEmpty(user.getSecret())) {
                                        user.setSecret(applicationUser.getSecret());
                                        user.setPkappuid(applicationUser.getPkappuid());
                                    }
                                    // Overwrites the stored user, which MyAccount reloads after
                                    // RESULT_OK.
                                    prefs.save(getString(R.string.pref_user_data), user);
                                    // The picture URL can stay the same across uploads, so the
                                    // cached copies are dropped.
                                    invalidate(user.getSmallimg());
                                    invalidate(user.getMediumimg());
                                    invalidate(user.getLargeimg());
                                    // The result is set before onBackPressed finishes the
                                    // activity, so MyAccount sees RESULT_OK for its crop request.
                                    setResult(Activity.RESULT_OK);
                                    onBackPressed();
                                } else if (jsonObject.getBoolean("invalidSecretStatus")) {
                                    L.logout(ImageCropActivity.this);
                                } else {
                                    L.generalOkAlert(ImageCropActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(ImageCropActivity.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }

    /**
     * Null or empty picture URLs are skipped.
     */
    private void invalidate(String url) {
        if (!TextUtils.isEmpty(url))
            Picasso.with(this).invalidate(url);
    }

    /**
     * Runs on the main thread while this screen is registered. With status true the record is
     * parsed into the Session, a sound plays, the payment-fail flag is reset to false and
     * TripRequestedActivity opens; otherwise msg is shown as an insufficient-balance alert. Any
     * parse error is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + ImageCropActivity.class.getName());
        try {
            JSONObject responseObject = new JSONObject(event.getData());
            boolean status = responseObject.getBoolean("status");
            String msg = responseObject.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(responseObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(ImageCropActivity.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(ImageCropActivity.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSecretEvent) {
        // A socket reply flagged as an invalid secret logs the user out from this screen.
        L.logout(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when one subscriber is registered twice, so resuming again must check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so events reach only the screen in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide to match the forward transition used when screens open.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Cancels a crop or upload still running, so its callbacks do not touch a destroyed
        // activity.
        if (subscriptionCrop != null)
            subscriptionCrop.unsubscribe();
        if (subscriptionUpload != null)
            subscriptionUpload.unsubscribe();
        super.onDestroy();
    }
}
