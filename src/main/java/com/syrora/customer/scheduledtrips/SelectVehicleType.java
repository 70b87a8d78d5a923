/*
 * Lets a rider pick a vehicle type for the trip held in Session. onCreate sets up a horizontal,
 * snapping card list and a vertical strip, then getAllCarType sends the pickup, drop or duration
 * to the server and fills carTypeDetails. When the card list comes to rest, or onItemClick gets a
 * type id, onChangeRecyclerViewPosition rebuilds the strip as every type except the one at that
 * position. Continuing goes through submit, which routes to login, verification or
 * ConfirmationActivity. A successful login comes back through onActivityResult to the confirmation
 * step.
 */
package com.syrora.customer.scheduledtrips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.adapter.CarTypeStripeAdapter;
import com.syrora.customer.adapter.CarTypeViewPagerAdapter;
import com.syrora.customer.bean.CarTypeDetail;
import com.syrora.customer.bean.User;
import com.syrora.customer.listener.OnRecyclerViewItemClickListner;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.VerificationActivity;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectVehicleType extends AppCompatActivity implements OnRecyclerViewItemClickListner {

    public static final String TAG = "SelectVehicleType";
    /**
     * Request code for the login screen started from submit; onActivityResult acts only on this
     * code paired with RESULT_OK.
     */
    private static final int REQ_LOGIN = 1569;
    @Inject
    Prefs prefs;
    @Bind(R.id.ivLeftBack)
    ImageView ivLeftBack;
    @Bind(R.id.txtLeftText)
    SfUiDisplayRegularTextView txtLeftText;
    @Bind(R.id.relLeftButton)
    RelativeLayout relLeftButton;
    @Bind(R.id.txtTitle)
    SfUiDisplayRegularTextView txtTitle;
    @Bind(R.id.ivRightBack)
    ImageView ivRightBack;
    @Bind(R.id.txtRightText)
    SfUiDisplayRegularTextView txtRightText;
    @Bind(R.id.relRightButton)
    RelativeLayout relRightButton;
    @Bind(R.id.rec)
    RecyclerView recyclerView;
    @Bind(R.id.recChangeCarType)
    RecyclerView recChangeCarType;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    RestApi restApi;
    /**
     * carTypeDetails holds every type from the server and backs the card adapter.
     * carTypeDetailsBottom is that list minus the card in view and backs the strip. Both lists are
     * only ever filled in place and are never reassigned.
     */
    List<CarTypeDetail> carTypeDetails = new ArrayList<>();
    List<CarTypeDetail> carTypeDetailsBottom = new ArrayList<>();
    CarTypeViewPagerAdapter carTypeViewPagerAdapter;
    CarTypeStripeAdapter carTypeStripeAdapter;
    SnapHelper snapHelper;
    LinearLayoutManager linearlayoutManager;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_vehicle_type);
        // Views are bound first, then prefs is filled from the application's component; submit
        // reads prefs.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);

        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.button_select_vehicle_type));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pads the card list by a fifth of the screen width on each side and passes four fifths to
        // both adapters. For example, a 1080-pixel-wide screen gives 216 pixels of padding per
        // side and a width of 864.
        recyclerView.setPadding((int) (displayMetrics.widthPixels * 0.2), 0, (int) (displayMetrics.widthPixels * 0.2), 0);

        linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearlayoutManager);
        // The card adapter is built now but attached to the list only once the server replies.
        carTypeViewPagerAdapter = new CarTypeViewPagerAdapter(this, carTypeDetails, (int) (displayMetrics.widthPixels * 0.8));
        // PagerSnapHelper makes the card list stop on one card at a time, like a pager.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        carTypeStripeAdapter = new CarTypeStripeAdapter(this, carTypeDetailsBottom, (int) (displayMetrics.widthPixels * 0.8));
        recChangeCarType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recChangeCarType.setAdapter(carTypeStripeAdapter);

        // Until the reply arrives, both lists are empty and the card list has no adapter.
        getAllCarType();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //scrolling
                        break;
                    // The strip is rebuilt only when scrolling stops, from the first visible
                    // position. onChangeRecyclerViewPosition ignores -1, which LinearLayoutManager
                    // returns when no item is visible.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //end scroll
                        Log.d(TAG, "onScrollStateChanged: " + linearlayoutManager.findFirstVisibleItemPosition());
                        Log.d(TAG, "onScrollStateChanged: " + linearlayoutManager.findFirstVisibleItemPosition());
                        onChangeRecyclerViewPosition(linearlayoutManager.findFirstVisibleItemPosition());
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Always sends pickup coordinates, ride type and booking type. Drop coordinates are added only
     * for one-way rides, and the hour count only for by-the-hour rides. On a 200 reply whose
     * status is true, it parses data.cartypes into carTypeDetails, attaches the card adapter and
     * builds the strip for the first card.
     */
    private void getAllCarType() {

        restApi = NetworkRequest.getInstance();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("fromlatitude", com.syrora.customer.utils.Session.getInstance().getPickupLocation().getmResult().getGeometry().getLocation().getLatitude());
        dataMap.put("fromlongitude", com.syrora.customer.utils.Session.getInstance().getPickupLocation().getmResult().getGeometry().getLocation().getLongitude());
        dataMap.put("ridetype", com.syrora.customer.utils.Session.getInstance().getRidetype());
        dataMap.put("ridebookingtype",com.syrora.customer.utils.Session.getInstance().getRidebookingtype());

        if (Session.getInstance().getRidetype().equals(Session.RIDE_TYPE_ONE_WAY)) {
            dataMap.put("tolatitude", com.syrora.customer.utils.Session.getInstance().getDropLocation().getmResult().getGeometry().getLocation().getLatitude());
            dataMap.put("tolongitude", com.syrora.customer.utils.Session.getInstance().getDropLocation().getmResult().getGeometry().getLocation().getLongitude());
        }


        if (com.syrora.customer.utils.Session.getInstance().getRidetype().equals(Session.RIDE_TYPE_BY_THE_HOUR)) {
            // Sends only the text before the first space of the stored duration, so "3 hours"
            // becomes "3".
            dataMap.put("ridebookingdurationhours", com.syrora.customer.utils.Session.getInstance().getDuration().split(" ")[0]);
        }

        L.print("da ==> " + dataMap);
        restApi.getCarTypes(dataMap).compose(NetworkRequest.applySchedulers(this)).subscribe(responseData -> {
            try {
                if (responseData.code() == 200) {
                    JSONObject jsonObject = new JSONObject(responseData.body());
                    if (jsonObject.getBoolean("status")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray astCartypes = data.getJSONArray("cartypes");
                        // Appends to carTypeDetails. Because this method is called only from
                        // onCreate, the list starts out empty here.
                        carTypeDetails.addAll(LoganSquare.parseList(astCartypes.toString(), CarTypeDetail.class));

                        recyclerView.setAdapter(carTypeViewPagerAdapter);
                        // With clipToPadding off, cards scroll through the side padding instead of
                        // being cut off at its edge.
                        recyclerView.setClipToPadding(false);
                        recyclerView.smoothScrollBy(1, 0);
                        if(carTypeDetails.size()>0){
                            tvEmpty.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        // Fills the strip with every type except the first card, which is the one
                        // in view right after loading.
                        onChangeRecyclerViewPosition(0);
                    }
                } else {
                    // A non-200 reply leaves the screen. A 200 reply with status false keeps the
                    // screen open with nothing loaded.
                    onBackPressed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            Log.e(TAG, "getAllCarType: request failed", throwable);
            // A failed request closes the screen, as a non-200 response does.
            onBackPressed();
        });
    }

    /**
     * Every exit goes through this override and slides out to the right, including the back arrow
     * and a failed load.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SelectVehicleType.this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @OnClick({
            R.id.ivLeftBack
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftBack:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onItemClick(int cartypeId) {

        // -255555 asks to continue with the currently selected car type
        if (cartypeId == -255555) {
            Log.d(TAG, "onItemClick: ");
            submit();
        } else {
            // Any other value is a type id. The first card with that pkctid is scrolled to and the
            // strip is rebuilt at once, without waiting for the idle scroll event. An id that
            // matches no card does nothing.
            for (int i = 0; i < carTypeDetails.size(); i++) {
                if (carTypeDetails.get(i).getPkctid() == cartypeId) {
                    recyclerView.smoothScrollToPosition(i);
                    onChangeRecyclerViewPosition(i);
                    break;
                }
            }

        }
    }

    /**
     * Routes on the user stored in prefs. With no stored user, the login screen opens for a
     * result. A user whose verified value equals the arraylength integer resource goes to
     * VerificationActivity with email, phone and this screen's class name. Any other user has the
     * first visible card's type saved in Session before ConfirmationActivity opens.
     */
    private void submit() {

        User user = prefs.getObject(getString(R.string.pref_user_data), User.class);
        if (user != null) {
            L.print("this is verified or not :--> not null" + user.getVerified());
            if (user.getVerified().intValue() == getResources().getInteger(R.integer.arraylength)) {
                Intent intent = new Intent(this, VerificationActivity.class);
                intent.putExtra(getString(R.string.extra_email), user.getEmail());
                intent.putExtra(getString(R.string.extra_screen), this.getClass().getName());
                intent.putExtra(getString(R.string.extra_mobile_number), user.getPhone());
                startActivity(intent);
                SelectVehicleType.this.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                Session.getInstance().setCarTypeDetail(carTypeDetails.get(linearlayoutManager.findFirstVisibleItemPosition()));
                startActivity(new Intent(this, ConfirmationActivity.class));
                SelectVehicleType.this.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }

        } else {
            Intent openLoginScreen = new Intent(this, LoginIntroActivity.class);
            // from_screen passes this screen's TAG to the login screen.
            openLoginScreen.putExtra("from_screen", TAG);
            startActivityForResult(openLoginScreen, REQ_LOGIN);
            SelectVehicleType.this.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        }
    }

    /**
     * Rebuilds the strip as a copy of carTypeDetails with the entry at position removed, then
     * redraws it. With four types and position 1, the strip shows types 0, 2 and 3. A position of
     * -1 leaves the strip unchanged.
     */
    public void onChangeRecyclerViewPosition(int position) {
        if (position == -1) {
            return;
        }
        carTypeDetailsBottom.clear();
        carTypeDetailsBottom.addAll(carTypeDetails);
        carTypeDetailsBottom.remove(position);
        carTypeStripeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed login that submit started gets past this check. It goes straight to
        // ConfirmationActivity with the card in view, without submit's verified check.
        if (requestCode == REQ_LOGIN && resultCode == Activity.RESULT_OK) {
            Session.getInstance().setCarTypeDetail(carTypeDetails.get(linearlayoutManager.findFirstVisibleItemPosition()));
            startActivity(new Intent(this, ConfirmationActivity.class));
            SelectVehicleType.this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        }
    }

}
