/*
 * Static helpers for the customer app, grouped around four jobs: showing and hiding app-wide
 * dialogs, playing short alert sounds, ending a signed-in session, and building time-zone and date
 * strings for requests and display. Each dialog and the media player live in a static field. Every
 * show method first calls its matching hide or stop method, so a field always points at the newest
 * instance and repeated calls never stack copies. The logout paths combine socket calls,
 * preference writes and the application-id store before moving to a fresh task. The date helpers
 * mostly parse a server pattern and fall back to the input string when parsing fails.
 */
package com.syrora.customer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.models.AppIdModel;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.socket.SendDriverSocket;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class L {
    /**
     * The loader dialog, its image and its frame animation are written together by
     * progressDialogShow and read together by progressDialogHide, so the three must stay in step.
     */
    public static Dialog dialogKey;
    public static ImageView ivProgress;
    public static AnimationDrawable animationDrawable;
    /**
     * Each alert field holds the last dialog of its kind so the matching hide method can dismiss
     * it from anywhere in the app.
     */
    public static Dialog dialogDateTime;
    public static Dialog dialogOkAlert;
    public static Dialog dialogLowBalance;
    public static AlertDialog networkAlert, gpsAlertDialog;
    /**
     * A single player is shared by both sound methods; stop releases it and resets it to null.
     */
    public static MediaPlayer mMediaPlayer;

    /**
     * Both print overloads have empty bodies, so the log calls elsewhere in the class produce no
     * output.
     */
    public static void print(String tag, String message) {
    }

    public static void print(String message) {
    }

    /**
     * A null target gives false; otherwise the whole sequence must match the platform email
     * pattern, not just a part of it.
     */
    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void toast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * The context is cast to Activity for the transition call, so it must be one. The dialog is
     * not cancelable, so the Settings button, which opens the system date settings, is the only
     * way to close it.
     */
    public static void setActualDatetimeDevice(Context context) {
        hideDateTimeDialog();
        Activity activity = (Activity) context;
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);
                    break;
            }
        };
        dialogDateTime = new AlertDialog.Builder(context).setMessage(context.getString(R.string.alert_date_time))
                .setPositiveButton(context.getString(R.string.button_settings), dialogClickListener)
                .setTitle(context.getResources().getString(R.string.app_name)).setCancelable(false).show();
    }

    private static void hideDateTimeDialog() {
        if (dialogDateTime != null && dialogDateTime.isShowing()) {
            dialogDateTime.dismiss();
        }
    }

    /**
     * Unlike the other alerts this one keeps the default cancelable setting, so back or an outside
     * tap also closes it.
     */
    public static void generalOkAlert(final Context context, String msg) {
        hideOkAlert();
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    break;
            }
        };
        dialogOkAlert = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(context.getResources().getString(R.string.button_cap_ok), dialogClickListener)
                .setTitle(context.getResources().getString(R.string.app_name)).show();
    }

    public static void hideOkAlert() {
        if (dialogOkAlert != null && dialogOkAlert.isShowing()) {
            dialogOkAlert.dismiss();
        }
    }

    /**
     * Hiding first means the three shared loader fields always describe the dialog shown here and
     * never an older one.
     */
    public static void progressDialogShow(Context context) {
        progressDialogHide();
        dialogKey = new Dialog(context, R.style.DialogTheme);
        dialogKey.setContentView(R.layout.dialog_loader);
        dialogKey.setCancelable(false);
        ivProgress = (ImageView) dialogKey.findViewById(R.id.ivProgress);
        // The cast on the next line relies on progress_loader resolving to an AnimationDrawable
        // once it is set as the background.
        ivProgress.setBackgroundResource(R.drawable.progress_loader);
        animationDrawable = (AnimationDrawable) ivProgress.getBackground();
        ivProgress.setVisibility(View.VISIBLE);
        animationDrawable.start();
        dialogKey.show();
    }

    /**
     * ivProgress and animationDrawable are touched only while the dialog is showing; both are set
     * in progressDialogShow alongside dialogKey. The field is cleared in both branches, so a
     * second call does nothing.
     */
    public static void progressDialogHide() {
        if (dialogKey != null) {
            if (dialogKey.isShowing()) {
                ivProgress.setVisibility(View.GONE);
                animationDrawable.stop();
                ivProgress.clearAnimation();
                dialogKey.dismiss();
                dialogKey = null;
            } else {
                dialogKey = null;
            }
        }
    }

    /**
     * The context must be an Activity. The only button clears the task and restarts at
     * NavigationMenuActivity, and the dialog cannot be cancelled.
     */
    public static void generalInsufficientBalance(final Context context, String msg) {
        Activity activity = (Activity) context;
        hideInsufficientBalanceAlert();
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent intent = new Intent(context, NavigationMenuActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops the whole back stack, so back from
                    // the menu will not return to the screen that raised the alert.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);
                    dialog.dismiss();
                    break;
            }
        };
        dialogLowBalance = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(context.getResources().getString(R.string.button_cap_ok), dialogClickListener)
                .setTitle(context.getResources().getString(R.string.app_name)).setCancelable(false).show();
    }

    public static void hideInsufficientBalanceAlert() {
        if (dialogLowBalance != null && dialogLowBalance.isShowing()) {
            dialogLowBalance.dismiss();
        }
    }

    /**
     * The single OK button is wired as the negative button and only dismisses; the dialog cannot
     * be cancelled any other way.
     */
    public static void networkAlert(Context context) {
        hideNetworkAlert();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(context.getString(R.string.alert_no_internet_connection))
                .setIcon(R.mipmap.network_status).setCancelable(false)
                .setNegativeButton(context.getString(R.string.button_cap_ok), (dialog, id) -> dialog.dismiss());
        networkAlert = alertDialogBuilder.create();
        networkAlert.show();
    }

    public static void hideNetworkAlert() {
        if (networkAlert != null && networkAlert.isShowing()) {
            networkAlert.dismiss();
        }
    }

    /**
     * The context must be an Activity. The Settings button writes pref_gps_call as true before
     * opening the location settings screen.
     */
    public static void gpsAlert(Context context) {
        Prefs prefs = Prefs.with(context);
        Activity activity = (Activity) context;
        hideGPSAlert();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(context.getString(R.string.alert_gps_message)).setIcon(R.mipmap.gps_location)
                .setCancelable(false).setNegativeButton(context.getString(R.string.button_setting),
                (dialog, id) -> {
                    prefs.save(context.getString(R.string.pref_gps_call), true);
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    activity.overridePendingTransition(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);
                });
        gpsAlertDialog = alertDialogBuilder.create();
        gpsAlertDialog.show();
    }

    public static void hideGPSAlert() {
        if (gpsAlertDialog != null && gpsAlertDialog.isShowing()) {
            gpsAlertDialog.dismiss();
        }
    }

    /**
     * Covers four alerts only; the date-time dialog and the loader have their own hide methods and
     * are not closed here.
     */
    public static void hideAllAlerts() {
        hideOkAlert();
        hideInsufficientBalanceAlert();
        hideNetworkAlert();
        hideGPSAlert();
    }

    /**
     * An existing record, when getApplicationId reports one, is deleted before the new
     * applicationId and pkappuid pair is saved.
     */
    public static void insertApplicationId(String applicationId, String pkappuid) {
        if (AppIdModel.getApplicationId() != null) {
            AppIdModel.deleteApplicationId();
        }
        AppIdModel appIdModel = new AppIdModel(applicationId, pkappuid);
        appIdModel.save();
    }

    public static void deleteApplicationId() {
        if (AppIdModel.getApplicationId() != null) {
            AppIdModel.deleteApplicationId();
        }
    }

    /**
     * stop releases any sound already playing, so two sounds never overlap, and the completion
     * listener releases this player once it has finished.
     */
    public static void playRequestAcceptedSound(final Context context) {
        stop();
        mMediaPlayer = MediaPlayer.create(context, R.raw.request_accept);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    public static void playDriverCancelSound(Context context) {
        stop();
        mMediaPlayer = MediaPlayer.create(context, R.raw.trip_cancel);
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.start();
    }

    /**
     * Releasing and then nulling makes repeated calls harmless, and the next play method builds a
     * fresh player.
     */
    public static void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static void hideAllStatusNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * A null active network counts as offline, and so does one that exists but is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Whole seconds since the epoch, with the remainder dropped by integer division; for example
     * 5999 ms gives "5".
     */
    public static String getTimestamp() {
        Long tsLong = System.currentTimeMillis() / 1000;
        return tsLong.toString();
    }

    /**
     * Returns the device's zone ID such as "Europe/Paris", sent as timezonestr by the append
     * helpers.
     */
    public static String getTimeZone() {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        return tz.getID();
    }

    /**
     * The offset is taken at the current instant, so daylight saving is included. For +19800000 ms
     * it gives 5 hours and 330 % 60 = 30 minutes, so "+05:30". For -12600000 ms Java's remainder
     * keeps the sign, -210 % 60 = -30, which is why both parts pass through Math.abs before the
     * sign is prefixed: "-03:30".
     */
    public static String getTimeZoneInFormat() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());
        String offset = String.format(Locale.ENGLISH, "%02d:%02d",
                Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;
        return offset;
    }

    /**
     * Hour in 24-hour form, 0 to 23, in the device zone.
     */
    public static int getCurrentHr() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The offset in milliseconds is added to now before the hour is read, so the hour wraps past
     * midnight: at 22:30 with 7200000 ms it returns 0.
     */
    public static int getCurrentHrWithTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis() + time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The context must be an Activity; when no view holds focus there is no window token, so the
     * method returns without doing anything.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The stored user is read before pref_user_data is blanked, because the userDisconnect socket
     * message needs it; with no stored user that message is skipped.
     */
    public static void logout(Context context) {
        Activity activity = (Activity) context;
        Prefs prefs = Prefs.with(context);
        User user = prefs.getObject(context.getString(R.string.pref_user_data),
                User.class);
        if (user != null) {
            SendDriverSocket.applicationSocket(user, "userDisconnect");
        }
        GeneralSocket.getStatus(false);
        // Removes the stored application id, then marks pref_other_login and blanks the user
        // record before the login screen opens on a cleared task.
        L.deleteApplicationId();
        prefs.save(context.getString(R.string.pref_other_login), true);
        prefs.save(context.getString(R.string.pref_user_data), "");
        Intent intent = new Intent(context, LoginIntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Right-side slide animations are used here, the reverse of the left slides used when
        // opening settings or the menu.
        activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Same teardown as logout, except that pref_other_login is left untouched and the new cleared
     * task starts at TripByHour rather than the login screen.
     */
    public static void logoutSetting(Context context) {
        Activity activity = (Activity) context;
        Prefs prefs = Prefs.with(context);
        User user = prefs.getObject(context.getString(R.string.pref_user_data),
                User.class);
        if (user != null) {
            SendDriverSocket.applicationSocket(user, "userDisconnect");
        }
        GeneralSocket.getStatus(false);
        L.deleteApplicationId();
        prefs.save(context.getString(R.string.pref_user_data), "");
        Intent intent = new Intent(context, TripByHour.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * The lookup is for the app's own package, and a NameNotFoundException is rethrown unchecked,
     * so callers need no try block.
     */
    public static String getAppVersionName(Context context) {
        try {
            String packageName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * time is epoch milliseconds, formatted in the device zone with English month and day names.
     */
    public static String getAppModifyDate(long time, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    /**
     * Input is "yyyy-MM-dd HH:mm:ss" in UTC and is shown in the device zone. Unparseable input is
     * returned unchanged.
     */
    public static String formatToYesterdayOrToday(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObject = null;
        try {
            dateObject = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateObject);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Subtracting a day through Calendar handles month and year rollover, so on the first day
        // of a year yesterday is the last day of the previous year and the YEAR check below still
        // matches.
        yesterday.add(Calendar.DATE, -1);
        SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH);
        // Both YEAR and DAY_OF_YEAR must agree, because the same day number recurs each year.
        // Today gives "Today,  09:15 PM" with two spaces after the comma; any other day gets the
        // full month, day, year and time.
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) ==
                today.get(Calendar.DAY_OF_YEAR)) {
            // The replacements turn a dotted a.m. or p.m. marker, if the formatter produces one,
            // into AM or PM.
            return "Today,  " + timeFormatter.format(dateObject).replace("a.m.", "AM").replace("p.m.", "PM");
        } else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) ==
                yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday,  " + timeFormatter.format(dateObject).replace("a.m.", "AM").replace("p.m.", "PM");
        }
        return dateFormatter.format(dateObject).replace("a.m.", "AM").replace("p.m.", "PM");
    }

    /**
     * Parses the UTC server pattern and returns the full month name and four-digit year in the
     * device zone, or the input unchanged if it does not parse.
     */
    public static String GetJoinDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObject = null;
        try {
            dateObject = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(dateObject);
    }

    /**
     * The result is lower-cased before the marker replacements, so a plain marker comes out as
     * "02:05 pm".
     */
    public static String getTripCompletedTime(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObject = null;
        try {
            dateObject = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(dateObject).toLowerCase().replace("a.m.", "AM")
                .replace("p.m.", "PM");
    }

    /**
     * Output is a two-digit day, abbreviated month and two-digit year, computed in the device zone
     * from the UTC input.
     */
    public static String getTripCompletedDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObject = null;
        try {
            dateObject = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return new SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(dateObject);
    }

    /**
     * Input has no time part and is read in the device zone; the day is not zero-padded, so day 5
     * appears as "5".
     */
    public static String getReservationMonthList(String reservation_date) {
        SimpleDateFormat inputformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date dateObject = null;
        try {
            dateObject = inputformat.parse(reservation_date);
        } catch (ParseException e) {
            e.printStackTrace();
            return reservation_date;
        }
        SimpleDateFormat outputformat = new SimpleDateFormat("MMMM d", Locale.ENGLISH);
        String formatedDate = outputformat.format(dateObject);
        return formatedDate;
    }

    /**
     * "H:mm" accepts both "9:05" and "21:05", and the latter becomes "09:05 PM". On a parse
     * failure the exception is caught here and the input is returned unchanged.
     */
    public static String getReservationTimeList(String reservation_time) throws ParseException {
        try {
            SimpleDateFormat inputformat = new SimpleDateFormat("H:mm", Locale.ENGLISH);
            Date dateObject = inputformat.parse(reservation_time);
            SimpleDateFormat outputformat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            reservation_time = outputformat.format(dateObject);
            return reservation_time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reservation_time;
    }

    /**
     * Converts a picker string such as year, full month name, day and 12-hour time into
     * "yyyy-MM-dd HH:mm:ss" with 24-hour hours and seconds at 00. The input is returned unchanged
     * if it does not parse.
     */
    public static String getScheduledDate(String scheduledDate) throws ParseException {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy MMMM d hh:mm a", Locale.ENGLISH);
            Date dateObject = formatter.parse(scheduledDate);
            SimpleDateFormat outputformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            scheduledDate = outputformat.format(dateObject);
            return scheduledDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return scheduledDate;
    }

    /**
     * Accepts one- or two-digit month numbers, so "3" and "03" both give "Mar". Anything else,
     * such as "00" or "13", leaves null, and a null argument makes the string switch throw
     * NullPointerException.
     */
    public static String getPaymentFormat(String month) {
        String month_new = null;
        switch (month) {
            case "1":
            case "01":
                month_new = "Jan";
                break;
            case "2":
            case "02":
                month_new = "Feb";
                break;
            case "3":
            case "03":
                month_new = "Mar";
                break;
            case "4":
            case "04":
                month_new = "Apr";
                break;
            case "5":
            case "05":
                month_new = "May";
                break;
            case "6":
            case "06":
                month_new = "Jun";
                break;
            case "7":
            case "07":
                month_new = "Jul";
                break;
            case "8":
            case "08":
                month_new = "Aug";
                break;
            case "9":
            case "09":
                month_new = "Sep";
                break;
            case "10":
                month_new = "Oct";
                break;
            case "11":
                month_new = "Nov";
                break;
            case "12":
                month_new = "Dec";
                break;
        }
        return month_new;
    }

    /**
     * Adds the zone ID under timezonestr and the signed offset under timezone to a string map.
     */
    public static void appendTimeZoneString(Map<String, String> params) {
        params.put("timezonestr", getTimeZone());
        params.put("timezone", getTimeZoneInFormat());
    }

    /**
     * A non-empty timezone argument replaces the device zone ID, but the timezone offset is always
     * computed from the device zone.
     */
    public static void appendTimeZoneStringForReservation(Map<String, Object> params, String timezone) {
        if (!timezone.equals("")) {
            params.put("timezonestr", timezone);
        } else {
            params.put("timezonestr", getTimeZone());
        }
        params.put("timezone", getTimeZoneInFormat());
    }

    /**
     * Same two keys as appendTimeZoneString but for Object-valued maps, as used by
     * getCommonRequestMap.
     */
    public static void appendTimeZoneObject(Map<String, Object> params) {
        params.put("timezonestr", getTimeZone());
        params.put("timezone", getTimeZoneInFormat());
    }

    /**
     * Matching is exact and case-sensitive; any other type returns an empty string, and null
     * throws from the switch.
     */
    public static String getCardType(String type) {
        String media = "";
        switch (type) {
            case "card_visa":
                media = "VISA ending in ";
                break;
            case "card_discover":
                media = "DISCOVER ending in ";
                break;
            case "card_diner":
                media = "DINER ending in ";
                break;
            case "card_master":
                media = "MASTER ending in ";
                break;
            case "card_american":
                media = "AMERICAN ending in ";
                break;
            case "card_jcb":
                media = "JCB ending in ";
                break;
        }
        return media;
    }

    /**
     * Returns the field text with surrounding whitespace trimmed, so a blank entry comes back as
     * an empty string.
     */
    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getTextView(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Lower-casing with Locale.ENGLISH keeps resource names stable under locales with special case
     * rules such as Turkish. getIdentifier returns 0 when no drawable has that name.
     */
    public static int getDrawableResId(Context packageContext, String resName) {
        return packageContext.getResources().getIdentifier(resName.toLowerCase(Locale.ENGLISH), "drawable",
                packageContext.getPackageName());
    }

    /**
     * Same lookup in the mipmap folder; 0 means no match.
     */
    public static int getMipmapResId(Context packageContext, String resName) {
        return packageContext.getResources().getIdentifier(resName.toLowerCase(Locale.ENGLISH), "mipmap",
                packageContext.getPackageName());
    }

    public static Uri getImageUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * Both dates are read in the device zone and the result is total whole minutes, with the
     * seconds dropped. A gap of 1 day, 2 hours, 3 minutes and 59 seconds gives 1440 + 120 + 3 =
     * "1563". If either string fails to parse, "0" is returned.
     */
    public static String printDifference(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date d1 = null;
        Date d2 = null;
        //in milliseconds
        long different = 0;
        long elapsedDays = 0;
        long elapsedHours = 0;
        try {
            d1 = format.parse(startDate);
            d2 = format.parse(endDate);
            // Get time from dates
            different = d2.getTime() - d1.getTime();
            // Integer division truncates toward zero, so when the end date is earlier every part
            // is negative and the total comes out negative.
            elapsedDays = different / (24 * 60 * 60 * 1000);
            different = different % (24 * 60 * 60 * 1000);
            elapsedHours = different / (60 * 60 * 1000);
            different = different % (60 * 60 * 1000);
            long elapsedMinutes = different / (60 * 1000);
            different = different % (60 * 1000);
            long elapsedSeconds = different / 1000;
            print("Day Hour Minute Seconds :==>" + elapsedDays + " : " + elapsedHours + " : " + elapsedMinutes +
                    " : " + elapsedSeconds);

            // total elapsed minutes
            long minutes_t = (elapsedDays * 24 * 60) + (elapsedHours * 60) + elapsedMinutes;
            return String.valueOf(minutes_t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Returns the full month name and the day with an English ordinal suffix, or null when the
     * input does not parse.
     */
    public static String getInviteDetailDate(String dateTime) {
        print("This is Date :--->" + dateTime);
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat parseFormat;
        try {
            Date date = displayFormat.parse(dateTime);
            SimpleDateFormat day = new SimpleDateFormat("d", Locale.ENGLISH);
            String checkDate = day.format(date);
            // The last digit picks the suffix, and the 11, 12 and 13 checks send those days to
            // "th": 21 gives "21st", 12 gives "12th", 23 gives "23rd".
            if (checkDate.endsWith("1") && !checkDate.endsWith("11")) {
                parseFormat = new SimpleDateFormat("MMMM d'st'", Locale.ENGLISH);
            } else if (checkDate.endsWith("2") && !checkDate.endsWith("12")) {
                parseFormat = new SimpleDateFormat("MMMM d'nd'", Locale.ENGLISH);
            } else if (checkDate.endsWith("3") && !checkDate.endsWith("13")) {
                parseFormat = new SimpleDateFormat("MMMM d'rd'", Locale.ENGLISH);
            } else {
                parseFormat = new SimpleDateFormat("MMMM d'th'", Locale.ENGLISH);
            }
            return parseFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True for null, for the literal text "null" after trimming, or when the trimmed length is at
     * most the arraylength integer resource.
     */
    public static boolean isEmptyString(String str, Context context) {
        return str == null || str.trim().equals("null") || str.trim().length() <= context.getResources().getInteger(R.integer.arraylength);
    }

    /**
     * Every call builds a new map holding the user's pkappuid and secret plus both time-zone keys,
     * so callers can add request-specific entries freely.
     */
    public static Map<String, Object> getCommonRequestMap(User user) {
        Map<String, Object> map = new HashMap<>();
        map.put("pkappuid", user.getPkappuid());
        map.put("secret", user.getSecret());
        appendTimeZoneObject(map);
        return map;
    }
}
