/*
 * Profile screen that fills a form from the stored user, validates it and sends updateProfile,
 * then saves the returned record back to prefs. keyComponents fills the fields once in onCreate;
 * onResume reloads the picture each time the screen returns. Picture changes go through two
 * activity results: the picker's Uri is passed to ImageCropActivity, and when that reports
 * RESULT_OK the user is reread from prefs. The chosen birth date is held in selectedDateOfBirth in
 * yyyy-MM-dd and shown in a longer display form. EventBus handlers work only between onResume and
 * onPause.
 */
package com.syrora.customer.settings;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.squareup.picasso.Callback;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Profile screen: shows the stored user, saves name, email and birth date through updateProfile,
 * and sends a newly picked picture through ImageCropActivity. The phone number is shown only; it
 * changes through the verification screens.
 */
public class MyAccount extends AppCompatActivity {

    /**
     * Request codes that tell the picker result apart from the crop result in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 2101;
    private static final int REQUEST_CROP_IMAGE = 2102;

    @Inject
    Prefs prefs;
    /**
     * Loaded in keyComponents and replaced by saveUser or after a crop; while null the form stays
     * empty and Save does nothing.
     */
    User applicationUser;
    /**
     * Kept so onDestroy can cancel an update still in flight.
     */
    Subscription subscriptionUpdateProfile;

    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    SfUiDisplayRegularTextView txtRightText;
    CircleImageView ivAccountProfile;
    EditText edtAccountFirstName;
    EditText edtAccountLastName;
    EditText edtAccountEmail;
    EditText edtAccountBirthDate;
    SfUiDisplayRegularTextView txtAccountPhone;

    /**
     * The yyyy-MM-dd value sent as "dob"; the field shows it as MMMM/dd/yyyy.
     */
    String selectedDateOfBirth;
    /**
     * Parses the stored dob and formats picked dates for the request; the fixed locale keeps
     * digits and month names stable.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Display form, e.g. "1990-03-07" becomes "March/07/1990".
     */
    private final SimpleDateFormat formatterDisplay = new SimpleDateFormat("MMMM/dd/yyyy", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_my_account);
        // Slide-in played as the screen opens.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        ((CustomerApp) getApplication()).component().inject(this);
        ivLeftBack = findViewById(R.id.ivLeftBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtRightText = findViewById(R.id.txtRightText);
        ivAccountProfile = findViewById(R.id.ivAccountProfile);
        edtAccountFirstName = findViewById(R.id.edtAccountFirstName);
        edtAccountLastName = findViewById(R.id.edtAccountLastName);
        edtAccountEmail = findViewById(R.id.edtAccountEmail);
        edtAccountBirthDate = findViewById(R.id.edtAccountBirthDate);
        txtAccountPhone = findViewById(R.id.txtAccountPhone);
        ivLeftBack.setOnClickListener(v -> performBackAction());
        txtRightText.setOnClickListener(v -> performSaveAction());
        ivAccountProfile.setOnClickListener(v -> performPictureAction());
        findViewById(R.id.txtAccountChangePicture).setOnClickListener(v -> performPictureAction());
        edtAccountBirthDate.setOnClickListener(v -> performBirthDateAction());
        // Runs after injection because it reads prefs.
        keyComponents();
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);
        txtRightText.setText(R.string.button_save);
        txtTitle.setText(R.string.ph_my_account);
        // Without a stored user the title and buttons are set but every field stays empty.
        if (applicationUser == null) {
            return;
        }
        edtAccountFirstName.setText(applicationUser.getFname());
        edtAccountLastName.setText(applicationUser.getLname());
        edtAccountEmail.setText(applicationUser.getEmail());
        txtAccountPhone.setText(applicationUser.getPhone());
        // The server value is kept as is for the request, even when it cannot be parsed for
        // display.
        selectedDateOfBirth = applicationUser.getDob();
        if (!TextUtils.isEmpty(selectedDateOfBirth)) {
            try {
                edtAccountBirthDate.setText(formatterDisplay.format(formatter.parse(selectedDateOfBirth)));
            } catch (ParseException e) {
                // An unparsable dob is shown raw rather than leaving the field blank.
                edtAccountBirthDate.setText(selectedDateOfBirth);
            }
        }
    }

    /**
     * Called from onResume so a picture saved by ImageCropActivity appears on return; an empty URL
     * or a failed load shows the bundled default image.
     */
    private void showProfilePicture() {
        if (applicationUser == null || TextUtils.isEmpty(applicationUser.getMediumimg())) {
            Picasso.with(this).load(R.mipmap.profile_default_image).into(ivAccountProfile);
        } else {
            Picasso.with(this).load(applicationUser.getMediumimg()).into(ivAccountProfile, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    Picasso.with(MyAccount.this).load(R.mipmap.profile_default_image).into(ivAccountProfile);
                }
            });
        }
    }

    /**
     * Any picked image goes to ImageCropActivity, which crops and uploads it.
     */
    public void performPictureAction() {
        L.hideKeyboard(this);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(pick, getString(R.string.ph_choose_picture)), REQUEST_PICK_IMAGE);
    }

    /**
     * Same rule as sign-up: a birth year from this year on is rejected.
     */
    public void performBirthDateAction() {
        L.hideKeyboard(this);
        Calendar calendar = Calendar.getInstance();
        // Today's year is taken before the calendar is moved to the stored dob, so the check below
        // compares against the current year.
        final int currentYear = calendar.get(Calendar.YEAR);
        if (!TextUtils.isEmpty(selectedDateOfBirth)) {
            try {
                // If the stored value cannot be parsed, the picker opens on today.
                calendar.setTime(formatter.parse(selectedDateOfBirth));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog dpg = new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth) -> {
            // A picked year equal to or after the current one only shows an alert; the held date
            // and the field stay unchanged.
            if (year >= currentYear) {
                L.generalOkAlert(MyAccount.this, getString(R.string.alert_valid_dob));
            } else {
                // The picker's month is zero-based, as Calendar.set expects, e.g. year 1990,
                // monthOfYear 2, day 7 gives "1990-03-07" to send and "March/07/1990" to show.
                Calendar myCalendar = Calendar.getInstance(Locale.getDefault());
                myCalendar.set(year, monthOfYear, dayOfMonth);
                selectedDateOfBirth = formatter.format(myCalendar.getTime());
                edtAccountBirthDate.setText(formatterDisplay.format(myCalendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpg.show();
    }

    /**
     * Checks run in order and only the first failure is shown; true is returned only when all
     * pass.
     */
    public boolean checkValidation() {
        boolean answer = false;
        if (TextUtils.isEmpty(L.getEditText(edtAccountFirstName)))
            L.generalOkAlert(this, getString(R.string.alert_field_valid_name));
        else if (TextUtils.isEmpty(L.getEditText(edtAccountLastName)))
            L.generalOkAlert(this, getString(R.string.alert_field_valid_last_name));
        else if (TextUtils.isEmpty(L.getEditText(edtAccountEmail)))
            L.generalOkAlert(this, getString(R.string.alert_email));
        else if (!L.isValidEmail(L.getEditText(edtAccountEmail)))
            L.generalOkAlert(this, getString(R.string.alert_valid_email));
        else if (TextUtils.isEmpty(selectedDateOfBirth))
            L.generalOkAlert(this, getString(R.string.alert_empty_dob));
        else
            answer = true;
        return answer;
    }

    public void performSaveAction() {
        L.hideKeyboard(this);
        // Validation runs only when a stored user exists, since the request map needs it.
        if (applicationUser != null && checkValidation())
            processUpdateProfile();
    }

    /**
     * The phone keys are resent as stored so the server keeps them unchanged.
     */
    private void processUpdateProfile() {
        if (!L.isNetworkAvailable(this)) {
            L.networkAlert(this);
        } else {
            L.progressDialogShow(this);
            RestApi restApi = NetworkRequest.getInstance();
            // The shared request map comes from the stored user; the form values are added on top.
            Map<String, Object> params = L.getCommonRequestMap(applicationUser);
            params.put("fname", L.getEditText(edtAccountFirstName));
            params.put("lname", L.getEditText(edtAccountLastName));
            params.put("email", L.getEditText(edtAccountEmail));
            params.put("dob", selectedDateOfBirth);
            // Phone keys come from the stored user, not the form, since this screen cannot edit
            // them.
            params.put("phone", applicationUser.getPhone());
            params.put("onlyphoneno", applicationUser.getOnlyphoneno());
            params.put("countrycode", applicationUser.getCountrycode());
            params.put("phonecode", applicationUser.getPhonecode());
            // Runs the request on an io thread and handles the reply on the main thread.
            subscriptionUpdateProfile = restApi.updateProfile(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // The dialog is hidden on error so the form can be saved again.
                            L.progressDialogHide();
                            L.generalOkAlert(MyAccount.this, getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> UPDATE PROFILE RESPONSE ::-> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A missing key throws and ends in the catch below as a generic
                                // response error.
                                boolean status = jsonObject.getBoolean("status");
                                String msg = jsonObject.getString("msg");
                                if (status) {
                                    // The returned user replaces the stored one before the
                                    // server's message is shown.
                                    saveUser(LoganSquare.parse(jsonObject.getString("record"), User.class));
                                    L.generalOkAlert(MyAccount.this, msg);
                                } else if (jsonObject.getBoolean("invalidSecretStatus")) {
                                    L.logout(MyAccount.this);
                                } else {
                                    L.generalOkAlert(MyAccount.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.generalOkAlert(MyAccount.this, getResources().getString(R.string.alert_response_error));
                            }
                        }
                    });
        }
    }

    /**
     * Stores the returned user; the session keys are kept if the record leaves them out.
     */
    private void saveUser(User user) {
        // Only when the record has no secret are both secret and pkappuid taken from the previous
        // user.
        if (TextUtils.isEmpty(user.getSecret())) {
            user.setSecret(applicationUser.getSecret());
            user.setPkappuid(applicationUser.getPkappuid());
        }
        prefs.save(getString(R.string.pref_user_data), user);
        // Later saves then build their request from the new record.
        applicationUser = user;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop leaves everything as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The picked Uri is forwarded as the crop intent's data, which ImageCropActivity reads in
        // keyComponents.
        if (requestCode == REQUEST_PICK_IMAGE && data != null && data.getData() != null) {
            Uri picked = data.getData();
            Intent crop = new Intent(this, ImageCropActivity.class);
            crop.setData(picked);
            // Lets ImageCropActivity read the content Uri that was granted to this activity.
            crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(crop, REQUEST_CROP_IMAGE);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        } else if (requestCode == REQUEST_CROP_IMAGE) {
            // ImageCropActivity saved the user with the new picture.
            User updated = prefs.getObject(getString(R.string.pref_user_data), User.class);
            // The new picture itself is loaded by showProfilePicture when onResume runs.
            if (updated != null)
                applicationUser = updated;
        }
    }

    public void performBackAction() {
        L.hideKeyboard(this);
        // Hiding the keyboard first keeps it from staying up over the previous screen.
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + MyAccount.class.getName());
        try {
            JSONObject responseObject = new JSONObject(event.getData());
            boolean status = responseObject.getBoolean("status");
            String msg = responseObject.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(responseObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(MyAccount.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(MyAccount.this, TripRequestedActivity.class));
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
        // An invalid-secret socket reply logs the user out from this screen.
        L.logout(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a crop.
        showProfilePicture();
        // EventBus throws on a second registration, so it is checked first.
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
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending update reply from reaching a destroyed activity.
        if (subscriptionUpdateProfile != null)
            subscriptionUpdateProfile.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Applies only to touch up or move while an EditText has focus; views whose class name
        // starts with the str_web_kit string are skipped.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            int[] scrcoords = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Turns screen coordinates into the view's parent frame, e.g. view at screen x 100
            // with left 20 and a touch at raw x 50 gives x = 50+20-100 = -30, left of 20, so the
            // keyboard hides.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                L.hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }
}
