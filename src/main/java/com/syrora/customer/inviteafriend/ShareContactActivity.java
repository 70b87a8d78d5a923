/*
 * Lets the user pick phone contacts and send them an SMS invite carrying the user's referral code.
 * onCreate binds views, injects prefs, prepares the title bar and invite text, then loads contacts
 * on a background task once READ_CONTACTS is available. The task fills two lists sharing the same
 * ContactDetail objects: contactDetailList keeps every number, and mContactDetailList holds what
 * the adapter shows and is rebuilt by the search filter. Invite collects the selected entries from
 * the shown list into one smsto URI. While resumed, the screen also listens on EventBus for
 * trip-acceptance and invalid-socket events.
 */
package com.syrora.customer.inviteafriend;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fast.viethoa.RecyclerViewFastScroller;
import com.fast.viethoa.models.AlphabetItem;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.ShareContactAdapter;
import com.syrora.customer.bean.ContactDetail;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.settings.FavoriteLocation;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularAutoCompleteTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShareContactActivity extends AppCompatActivity implements TextWatcher {

    ImageView ivLeftBack;

    SfUiDisplayRegularTextView txtTitle;

    SfUiDisplayRegularAutoCompleteTextView etContactSearch;

    ImageView ivCancel;

    SfUiDisplayRegularTextView txtRightText;

    RecyclerView rvContact;

    RecyclerViewFastScroller fast_scroller;

    SfUiDisplayRegularTextView tvNoRecord;

    /**
     * Full, sorted set of loaded numbers; the search filter only reads from it after loading.
     */
    List<ContactDetail> contactDetailList = Lists.newArrayList();
    /**
     * Entries currently shown by the adapter; the filter clears and refills it with the same
     * objects held in contactDetailList, so a selected flag set on an entry survives filtering.
     */
    List<ContactDetail> mContactDetailList = Lists.newArrayList();

    ShareContactAdapter shareContactAdapter;

    User applicationUser;

    /**
     * Invite text formatted once in keyComponents and sent as the SMS body.
     */
    String msgInviteFriend;

    /**
     * Set from the Prefs provider by ShareContactActivity_MembersInjector; keyComponents reads it,
     * so injection must happen before that call.
     */
    @Inject
    Prefs prefs;

    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    ContactAsync contactAsync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_share_contact);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Binding and then injecting must both precede keyComponents, which touches the bound
        // views and prefs.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
        getPhoneContact();
    }

    /**
     * Builds the fast-scroller index: one AlphabetItem for each distinct first letter, at the
     * position of the first name that starts with it. Both lists are sorted with the same
     * comparator from the same insertion order, and the sort is stable, so these positions match
     * the adapter rows while no filter is applied. Example: Adam, Amy, Ben gives (0, A) and (2,
     * B).
     */
    private void loadFastRecycler() {
        ArrayList<AlphabetItem> mAlphabetItems = new ArrayList<>();
        List<String> strAlphabets = new ArrayList<>();
        for (int i = 0; i < contactDetailList.size(); i++) {
            String name = contactDetailList.get(i).getContactName().toUpperCase();
            // Names that are blank after trimming add no letter.
            if (name == null || name.trim().isEmpty())
                continue;
            String word = name.substring(0, 1);
            if (!strAlphabets.contains(word)) {
                strAlphabets.add(word);
                mAlphabetItems.add(new AlphabetItem(i, word, false));
            }
        }
        fast_scroller.setUpAlphabet(mAlphabetItems);
    }

    /**
     * On API 23 and later, READ_CONTACTS is requested at runtime and the load starts only if it is
     * granted; otherwise an alert is shown and the list stays empty. On older releases the
     * permission is granted at install, so the load starts at once.
     */
    private void getPhoneContact() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this)
                    .request(Manifest.permission.READ_CONTACTS)
                    .subscribe(granted -> {
                        if (granted) {
                            contactAsync = new ContactAsync();
                            contactAsync.execute();
                            L.print("Contact Fetched: 1 ");
                        } else {
                            L.generalOkAlert(this, getString(R.string.alert_permission_check));
                        }
                    });
        } else {
            L.print("Contact Fetched: 2 ");
            contactAsync = new ContactAsync();
            contactAsync.execute();

        }

    }

    private void keyComponents() {
        // Requires a User already saved under pref_user_data.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        // The referral code is inserted into the invite template with an English locale, so
        // formatting does not follow the device locale.
        msgInviteFriend = String.format(Locale.ENGLISH, getResources().getString(R.string.ph_msg_invite_friend), applicationUser.getReferalcode());

        ivLeftBack.setVisibility(View.VISIBLE);
        txtRightText.setVisibility(View.VISIBLE);
        txtRightText.setText(getString(R.string.button_invite));
        txtTitle.setText(getString(R.string.ph_invite_friends));
        // This activity's own watcher only toggles the cancel icon; the filtering watcher is added
        // after the contacts load.
        etContactSearch.addTextChangedListener(this);
    }

    /**
     * Joins the numbers of the selected entries in the shown list, each followed by a semicolon,
     * and hands them with the invite text to the SMS app through ACTION_SENDTO. For example, 111
     * and 222 give smsto:111;222;.
     */
    private void sendSMS() {
        StringBuilder selectedNumber = new StringBuilder();

        for (ContactDetail cd : mContactDetailList) {
            if (cd.isSelected()) {
                selectedNumber.append(cd.getContactNumber());
                selectedNumber.append(";");
            }
        }
        Uri uri = Uri.parse("smsto:" + selectedNumber.toString());
        Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsSIntent.putExtra("sms_body", msgInviteFriend);
        startActivity(smsSIntent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void performCancelAction() {
        L.hideKeyboard(this);
        // Emptying the text fires both watchers, which hides the cancel icon and, once contacts
        // are loaded, restores the full list.
        etContactSearch.setText("");
    }

    public void performBackAction() {
        L.hideKeyboard(this);
        onBackPressed();
    }

    public void performInviteAction() {
        sendSMS();
    }

    /**
     * Handles the socket reply to a trip request. When status is true, the record is parsed and
     * stored in Session, the payment-fail flag is reset and the trip screen opens; otherwise msg
     * is shown. Malformed JSON or missing keys are caught and only printed, so nothing changes on
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + FavoriteLocation.class.getName());
        try {
            JSONObject eventData = new JSONObject(event.getData());
            boolean status = eventData.getBoolean("status");
            String msg = eventData.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver driverAcceptData = LoganSquare.parse(eventData.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(driverAcceptData);
                L.playRequestAcceptedSound(this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                Intent intent = new Intent(this, TripRequestedActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        // An invalid-secret socket reply logs the user out from this screen.
        L.logout(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, hence the check; with the
        // unregister in onPause, events arrive only while the screen is in the foreground.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        L.print("Contact Fetched: onResume ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The cancel icon is visible only while the search box has text.
        if (TextUtils.isEmpty(String.valueOf(s))) {
            ivCancel.setVisibility(View.GONE);
        } else {
            ivCancel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Loads the contacts. onPreExecute shows progress and empties both lists on the main thread,
     * doInBackground fills them from the contacts provider, and onPostExecute sorts them, binds
     * the adapter and installs the search filter.
     */
    private class ContactAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            L.progressDialogShow(ShareContactActivity.this);
            contactDetailList.clear();
            mContactDetailList.clear();
        }


        @Override
        protected Void doInBackground(Void... voids) {
            final ContentResolver cr = getContentResolver();
            // Every contact row is read; only rows flagged with a phone number get a second query
            // for their numbers.
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
            if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String contactName = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    if (cur.getInt(cur.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        // Phone rows are matched by CONTACT_ID through a bound selection argument.
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        if (pCur != null) {
                            while (pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // One ContactDetail is created per phone row, so a contact with
                                // two numbers appears twice under the same name.
                                ContactDetail contactDetail = new ContactDetail();
                                contactDetail.setContactName(contactName);
                                contactDetail.setContactNumber(phoneNo);
                                contactDetailList.add(contactDetail);
                                mContactDetailList.add(contactDetail);
                            }
                        }
                        // Each per-contact cursor is closed before the next contact is read.
                        if (pCur != null) {
                            pCur.close();
                        }
                    }
                }
            }
            if (cur != null) {
                cur.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter, fast scroller and search filter are set up only when the count exceeds
            // the arraylength integer resource; otherwise the no-record view may be shown and
            // typing in the search box filters nothing.
            if (mContactDetailList.size() > getResources().getInteger(R.integer.arraylength)) {
                // Both lists are sorted by name, ignoring case, so they stay in the same order.
                Collections.sort(mContactDetailList, new Comparator<ContactDetail>() {
                    @Override
                    public int compare(ContactDetail to1, ContactDetail to2) {
                        return to1.getContactName().compareToIgnoreCase(to2.getContactName());
                    }
                });
                Collections.sort(contactDetailList, new Comparator<ContactDetail>() {
                    @Override
                    public int compare(ContactDetail to1, ContactDetail to2) {
                        return to1.getContactName().compareToIgnoreCase(to2.getContactName());
                    }
                });
                shareContactAdapter = new ShareContactAdapter(ShareContactActivity.this, mContactDetailList, contactDetailList);
                rvContact.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                rvContact.setAdapter(shareContactAdapter);
                fast_scroller.setRecyclerView(rvContact);
                loadFastRecycler();
                L.progressDialogHide();
                // Added here so filtering never runs before the adapter exists.
                etContactSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The fast scroller is shown only when the query length equals
                        // arraylength, since its letter positions index the full list.
                        if (s.toString().length() == getResources().getInteger(R.integer.arraylength)) {
                            fast_scroller.setVisibility(View.VISIBLE);
                        } else {
                            fast_scroller.setVisibility(View.GONE);
                        }
                        mContactDetailList.clear();
                        // A longer query keeps the names that contain it, ignoring case; for
                        // example, an keeps Dan and Anna. Otherwise the full list is restored.
                        if (s.toString().length() > getResources().getInteger(R.integer.arraylength)) {
                            for (int j = 0; j < contactDetailList.size(); j++) {
                                if (contactDetailList.get(j).getContactName().toLowerCase().contains(s.toString().toLowerCase())) {
                                    mContactDetailList.add(contactDetailList.get(j));
                                }
                            }
                        } else {
                            mContactDetailList.addAll(contactDetailList);
                        }

                        shareContactAdapter.notifyDataSetChanged();

                        // When the filtered count equals arraylength, the list is swapped for the
                        // no-record text.
                        if (mContactDetailList.size() == getResources().getInteger(R.integer.arraylength)) {
                            rvContact.setVisibility(View.GONE);
                            tvNoRecord.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecord.setVisibility(View.GONE);
                            rvContact.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                if (mContactDetailList.size() == getResources().getInteger(R.integer.arraylength)) {
                    rvContact.setVisibility(View.GONE);
                    tvNoRecord.setVisibility(View.VISIBLE);
                }
                L.progressDialogHide();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a contact load that is still in progress when the screen is destroyed.
        if (contactAsync != null)
            contactAsync.cancel(true);
    }

}
