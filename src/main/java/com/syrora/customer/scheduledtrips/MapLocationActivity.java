/*
 * Shows a map that starts at the tracked GPS position and turns its centre into a street address
 * with a geocoding request each time the camera stops moving. onCreate picks the title and button
 * texts from AppConstant.ADDRESS_TYPE and asks for the map. onMapReady sets the map up and
 * installs the camera listeners. processGetGeoCode runs the request, parses the reply with
 * LoganSquare and keeps the result in mLocation. Submit hands mLocation to Session and EventBus
 * according to the address type, then closes the screen. At most one geocode request is kept open,
 * and onDestroy cancels it.
 */
package com.syrora.customer.scheduledtrips;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.syrora.customer.R;
import com.syrora.customer.bean.Location;
import com.syrora.customer.bean.LocationResult;
import com.syrora.customer.event.DropLocationEvent;
import com.syrora.customer.event.PickupLocationEvent;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.service.GPSTracker;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = "MapLocationActivity";
    private GoogleMap mGoogleMap;
    private boolean ispickup = true;
    /**
     * Read once when the activity object is built. The current-location icon returns the map to
     * this point, not to a fresh GPS fix.
     */
    private LatLng fromLatLng = new LatLng(GPSTracker.getLatitude(), GPSTracker.getLongitude());
    /**
     * Replaced by a new main-looper Handler on each camera idle, so onDestroy clears posts on the
     * latest one.
     */
    private Handler mapHandler = new Handler();
    private Runnable mapRunnable;
    /**
     * Holds the open geocode request. A new request cancels the previous one, so a late reply for
     * an old position cannot overwrite the address.
     */
    private Subscription subscriptionGeocode;
    private String fromLocation;
    /**
     * Stays null until a reply with enough results arrives, and submit reads it.
     */
    Location mLocation;
    RestApi restApi;


    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtLeftText;
    RelativeLayout relLeftButton;
    SfUiDisplayRegularTextView txtTitle;
    ImageView ivRightBack;
    SfUiDisplayRegularTextView txtRightText;
    RelativeLayout relRightButton;
    Button btnSubmit;
    ImageView imgCurrentLocation;
    SfUiDisplayBoldTextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);

        keyComponent();

        // The geocode client is created before the map is requested, because the camera-idle
        // callbacks use it.
        restApi = NetworkRequest.getInstanceGeocode();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.searchMap);
        // onMapReady runs asynchronously after this call, and mGoogleMap stays null until then.
        mapFragment.getMapAsync(this);
    }

    private void keyComponent() {

        // When ADDRESS_TYPE matches neither string, the title and button keep their layout texts.
        if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_pickup))){
            txtTitle.setText(getString(R.string.ph_pickup_location));
            btnSubmit.setText(getString(R.string.confirm_pickup_location));
        }else if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_drop))){
            btnSubmit.setText(getString(R.string.confirm_drop_location));
            txtTitle.setText(getString(R.string.ph_drop_location));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Centres the map on the starting GPS point at zoom level 14.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(fromLatLng, 14));
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

        // Each time the camera stops, the centre of the view is geocoded from a post to the main
        // thread.
        mGoogleMap.setOnCameraIdleListener(() -> {
            mapHandler = new Handler(getMainLooper());
            mapHandler.post(mapRunnable = () -> {
                processGetGeoCode(mGoogleMap.getCameraPosition().target);
            });
        });

        mGoogleMap.setOnCameraMoveStartedListener(i -> {
            L.print("Camera Move Listener ::->setOnCameraMoveStartedListener");
            // Only moves started by a user gesture show the loading text. The camera animation
            // from the current-location icon leaves the old address showing until the reply
            // arrives.
            if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                tvAddress.setText("Loading...");
            }
        });


    }

    public void processGetGeoCode(LatLng latLng) {
        try {
            // Without a network an alert is shown and no request is made, so mLocation and the
            // address text keep their previous values.
            if (!L.isNetworkAvailable(MapLocationActivity.this)) {
                L.networkAlert(MapLocationActivity.this);
            } else {
                if (subscriptionGeocode != null) {
                    subscriptionGeocode.unsubscribe();
                }

                // The position goes out as "latitude,longitude"; for example, 12.5 and 77.25
                // become "12.5,77.25". Work runs on the io scheduler and results arrive on the
                // main thread, so onNext can update tvAddress.
                subscriptionGeocode = restApi.getGeocode(latLng.latitude + "," + latLng.longitude,
                        "YOUR_GOOGLE_API_KEY")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.d(TAG, "onCompleted: --- ");
                                // Releases the finished request held in subscriptionGeocode.
                                if (subscriptionGeocode != null) {
                                    subscriptionGeocode.unsubscribe();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only printed. The address text may still read
                                // "Loading..." and mLocation keeps its earlier value.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(String s) {
                                L.print("RESPONSE : ~> GET GEO CODE RESPONSE ::::-> " + s);
                                try {
                                    Location parsed = LoganSquare.parse(s, Location.class);
                                    // The first result is used only when the list is longer than
                                    // the arraylength integer resource. Only then does the parsed
                                    // object replace mLocation; otherwise it is cleared, so
                                    // submit does not post the previous place.
                                    if (parsed.getmResultList().size() > getResources().getInteger(R.integer.arraylength)) {
                                        // Copies the first result's formatted address, and the
                                        // result itself, into the parsed object so receivers of
                                        // the posted event can read them directly.
                                        parsed.setmAddress(parsed.getmResultList().get(0).getFormattedAddress());
                                        parsed.setmResult(parsed.getmResultList().get(0));
                                        mLocation = parsed;
                                        fromLocation = mLocation.getmResultList().get(0).getFormattedAddress();
                                        tvAddress.setText(fromLocation);
                                    } else {
                                        mLocation = null;
                                    }
                                } catch (Exception e) {
                                    // A reply that fails to parse or has no result list ends here
                                    // and leaves mLocation unchanged.
                                    e.printStackTrace();
                                }
                            }
                        });


            }
        } catch (Exception e) {
            // Catches failures thrown while the request is being set up; nothing is retried.
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // mLocation is null until a reply parses, and submit does nothing until then.
                if (mLocation == null) {
                    break;
                }
                if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_pickup))){
                    // For pickup, the location is saved in Session as well as posted. Drop
                    // locations are only posted.
                    Session.getInstance().setPickupLocation(mLocation);
                    EventBus.getDefault().post(new PickupLocationEvent(mLocation));
                }else if (AppConstant.ADDRESS_TYPE.equals(getString(R.string.str_drop))){
                    EventBus.getDefault().post(new DropLocationEvent(mLocation));
                }
                // When ADDRESS_TYPE matches neither string, nothing is posted, but the screen
                // still closes.
                onBackPressed();
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                break;
            case R.id.imgCurrentLocation:
                // Ignored until onMapReady has stored the map.
                if (mGoogleMap != null) {
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fromLatLng, 14));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the open request keeps its callbacks from touching views after the activity
        // is destroyed.
        if (subscriptionGeocode != null) {
            subscriptionGeocode.unsubscribe();
        }
        // Passing null removes every pending runnable and message on this handler.
        mapHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The slide-right transition replaces the default close animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
