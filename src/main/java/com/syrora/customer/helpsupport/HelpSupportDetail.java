/*
 * Shows one past trip from a History object passed in the launching intent: date, pickup and drop
 * addresses, car, amount, status and driver photo. It then asks the server for help topics and
 * lists them in a RecyclerView. onCreate must keep its order: inflate, bind views, inject prefs,
 * read the user and trip in keyComponents, fill the views in setData, then start the request. The
 * response fills arrHelpTopicData, the same list the adapter holds. While the screen is resumed it
 * listens on the EventBus for driver accept or reject events, which open TripRequestedActivity,
 * and for invalid-secret events, which log out.
 */
package com.syrora.customer.helpsupport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.adapter.HelpSupportTopicAdapter;
import com.syrora.customer.bean.HelpTopic;
import com.syrora.customer.bean.History;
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
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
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

public class HelpSupportDetail extends AppCompatActivity {

    /**
     * Null until the component injects it in onCreate, so nothing may read it before that call.
     */
    @Inject
    Prefs prefs;
    @Bind(R.id.ivLeftBack)
    ImageView ivLeftBack;
    @Bind(R.id.txtTitle)
    SfUiDisplayRegularTextView txtTitle;
    @Bind(R.id.txtPickupAddress)
    SfUiDisplayMediumTextView txtPickupAddress;
    @Bind(R.id.txtDropAddress)
    SfUiDisplayMediumTextView txtDropAddress;
    @Bind(R.id.ivProfileImage)
    CircleImageView ivProfileImage;
    @Bind(R.id.txtDate)
    SfUiDisplayBoldTextView txtDate;
    @Bind(R.id.txtCarType)
    SfUiDisplayMediumTextView txtCarType;
    @Bind(R.id.txtTripAmount)
    SfUiDisplayBoldTextView txtTripAmount;
    @Bind(R.id.txtTripStatus)
    SfUiDisplayMediumTextView txtTripStatus;
    @Bind(R.id.rvTopics)
    RecyclerView rvTopics;

    /**
     * Kept so onDestroy can unsubscribe. It stays null when the request was never sent because the
     * device was offline.
     */
    Subscription subHelpTopic;

    User applicationUser;
    /**
     * Taken from the intent extras in keyComponents. setData and setDPLocation read it without
     * null checks.
     */
    public History history;
    HelpSupportTopicAdapter helpSupportTopicAdapter;
    /**
     * The adapter is built on this exact list instance, so results must be added to it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<HelpTopic> arrHelpTopicData = Lists.newArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_help_support_detail);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);
        keyComponents();
        setData();
        // The request runs before the adapter exists, but its results are posted to the main
        // thread. onCreate finishes first on that thread, so the adapter is set by the time onNext
        // runs.
        processGetHelpSupportTopics();
        helpSupportTopicAdapter = new HelpSupportTopicAdapter(HelpSupportDetail.this, arrHelpTopicData);
        rvTopics.setAdapter(helpSupportTopicAdapter);
    }

    /**
     * Service Call: get help Topics.
     */
    private void processGetHelpSupportTopics() {
        // When offline, only an alert is shown. No request is made and the topic list stays empty.
        if (!L.isNetworkAvailable(HelpSupportDetail.this)) {
            L.networkAlert(HelpSupportDetail.this);
        } else {
            L.progressDialogShow(HelpSupportDetail.this);
            RestApi api = NetworkRequest.getInstance();
            Map<String, Object> data = new HashMap<>();
            // Sends the stored user's id and secret plus time zone fields. This relies on
            // keyComponents having already loaded applicationUser.
            data.put("pkappuid",applicationUser.getPkappuid());
            data.put("secret",applicationUser.getSecret());
            L.appendTimeZoneObject(data);

            // The network call runs on the io scheduler and the callbacks run on the main thread,
            // so they can change views and the adapter directly.
            subHelpTopic = api.tripIssueTopics(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    L.progressDialogHide();
                }

                @Override
                public void onError(Throwable e) {
                    L.progressDialogHide();
                    e.printStackTrace();
                    L.generalOkAlert(HelpSupportDetail.this, getResources().getString(R.string.alert_response_error));
                }

                @Override
                public void onNext(String data) {
                    L.progressDialogHide();
                    L.print("RESPONSE : ~> TRIP ISSUE TOPICS RESPONSE::-> " + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The response must have a boolean status and a string msg even on
                        // success. If either key is missing, JSONObject throws and the catch shows
                        // the generic error alert.
                        boolean status = jsonObject.getBoolean("status");
                        String msg = jsonObject.getString("msg");
                        if (status) {
                            // Appends rather than replaces, which is correct only because the
                            // request is made once per activity instance.
                            arrHelpTopicData.addAll(LoganSquare.parseList(jsonObject.getJSONArray("record").toString(), HelpTopic.class));
                            helpSupportTopicAdapter.notifyDataSetChanged();
                        } else {
                            // On failure the response must also carry invalidSecretStatus; if it
                            // does not, the lookup throws into the catch below. A true value logs
                            // the user out; false shows the server's message.
                            if (jsonObject.getBoolean("invalidSecretStatus")) {
                                L.logout(HelpSupportDetail.this);
                            } else {
                                L.generalOkAlert(HelpSupportDetail.this, msg);
                            }
                        }
                    } catch (Exception jsonException) {
                        jsonException.printStackTrace();
                        L.generalOkAlert(HelpSupportDetail.this, getResources().getString(R.string.alert_response_error));
                    }
                }
            });
        }
    }

    /**
     * Key Components
     */
    private void keyComponents() {
        // Reads the saved user object stored under the user-data preference key.
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a History under this extra key; without extras or that
        // entry, the lines below throw.
        history = (History) bundle.getSerializable(getString(R.string.extra_help_support_detail));
        ivLeftBack.setVisibility(View.VISIBLE);
        // The title uses the trip end time, formatted the same way as the date field in setData.
        txtTitle.setText(L.formatToYesterdayOrToday(history.getEndtime()));
        rvTopics.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * @param isShow : set Drop Location
     */
    private void setDPLocation(boolean isShow) {
        // The pickup address is always shown. The drop address is replaced by the not-available
        // string when isShow is false.
        txtPickupAddress.setText(history.getPickUpAddress());
        if (isShow) {
            txtDropAddress.setText(history.getDropAddress());
        } else {
            txtDropAddress.setText(getString(R.string.str_na));
        }
    }

    /**
     * Set data of view.
     */
    private void setData() {
        txtDate.setText(L.formatToYesterdayOrToday(history.getEndtime()));
        // Empty amounts and amounts equal to the zero condition string both show the default
        // amount. Any other value is parsed as a float and formatted in the English locale, so the
        // decimal separator does not depend on the device language. A value that is not a number
        // makes parseFloat throw here.
        if (L.isEmptyString(history.getTipTripAmount(), HelpSupportDetail.this)) {
            txtTripAmount.setText(getString(R.string.str_default_amount));
        } else {
            if (history.getTipTripAmount().equals(getString(R.string.condition_zero))) {
                txtTripAmount.setText(getString(R.string.str_default_amount));
            } else {
                txtTripAmount.setText(String.format(Locale.ENGLISH, getString(R.string.amount_format), Float.parseFloat(history.getTipTripAmount())));
            }
        }
        // Shows car type and car number joined by a bullet character with a space on each side.
        txtCarType.setText(history.getCartype() + " " + "\u2022" + " " + history.getCarno());
        // An empty image URL uses the default profile image directly. A URL that fails to load
        // falls back to the same image in onError.
        if (TextUtils.isEmpty(history.getDrlargeimg())) {
            Picasso.with(HelpSupportDetail.this).load(R.mipmap.profile_default_image).into(ivProfileImage);
        } else {
            Picasso.with(HelpSupportDetail.this).load(history.getDrlargeimg())
                    .into(ivProfileImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(HelpSupportDetail.this).load(R.mipmap.profile_default_image).into(ivProfileImage);
                        }
                    });
        }

        // Only a completion flag equal to the one condition string counts as complete; any other
        // value shows cancelled.
        if (history.getIsTripComplete().equals(getString(R.string.condition_one))) {
            txtTripStatus.setText(getString(R.string.button_complete));
        } else {
            txtTripStatus.setText(getString(R.string.button_cancelled));
        }

        // Shows the drop address when the trip started (start equals the one string) and its
        // completion flag equals either the one or the zero string. For example, start one and
        // complete zero takes the second branch and shows the drop address. Every other
        // combination shows not-available.
        if (history.getStart().equals(getString(R.string.condition_one)) && history.getIsTripComplete().equals(getString(R.string.condition_one))) {
            setDPLocation(true);
        } else if (history.getStart().equals(getString(R.string.condition_one)) && history.getIsTripComplete().equals(getString(R.string.condition_zero))) {
            setDPLocation(true);
        } else {
            setDPLocation(false);
        }
    }

    /**
     * On Click Listeners
     */
    @OnClick({R.id.ivLeftBack})
    public void performBackAction() {
        // Goes through onBackPressed so the right-slide exit animation is applied.
        onBackPressed();
    }

    /**
     * Send Accept Reject Event from driver
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent sendAcceptRejectFromDriverEvent) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + com.syrora.customer.helpsupport.HelpSupportDetail.class.getName());
        try {
            JSONObject jsonObject = new JSONObject(sendAcceptRejectFromDriverEvent.getData());
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver sendAcceptRejectFromDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(sendAcceptRejectFromDriver);
                L.playRequestAcceptedSound(HelpSupportDetail.this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(HelpSupportDetail.this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(HelpSupportDetail.this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bus Event for invalid secret status
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent invalidSocketResponseEvent) {
        // Any invalid-secret event logs out, whatever the event carries.
        L.logout(HelpSupportDetail.this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place.
        if (!EventBus.getDefault().isRegistered(HelpSupportDetail.this)) {
            EventBus.getDefault().register(HelpSupportDetail.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so bus events reach this screen only while it
        // is in the foreground.
        EventBus.getDefault().unregister(HelpSupportDetail.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The right-slide animations replace the default exit transition and mirror the left-slide
        // used when the screen opened.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the request's callbacks from touching views after the activity is
        // gone.
        if (subHelpTopic != null)
            subHelpTopic.unsubscribe();
        super.onDestroy();
    }
}
