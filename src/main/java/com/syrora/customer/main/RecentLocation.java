/*
 * Lists stored recent locations and hands the user's pick to ChooseLocation. Launch extras (title,
 * edit flag, location id) are read in onCreate and forwarded unchanged when a row is chosen or the
 * add button is pressed. The row's name or an empty string becomes the search text, then this
 * screen finishes. Between onResume and onPause it listens on EventBus for trip-acceptance and
 * invalid-socket events. A touch outside the focused text field hides the keyboard.
 */
package com.syrora.customer.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.customer.R;
import com.syrora.customer.adapter.RecentLocationAdapter;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.models.RecentLocationModel;
import com.syrora.customer.settings.ChooseLocation;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularAutoCompleteTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RecentLocation extends AppCompatActivity {

    ImageView ivLeftBack;
    SfUiDisplayRegularTextView txtTitle;
    RecyclerView rvSearchLocation;
    SfUiDisplayRegularAutoCompleteTextView etSearch;
    /**
     * mTitle, mLocationId and isEdit are set only in keyComponents and are only read when building
     * the ChooseLocation intent.
     */
    String mTitle, mLocationId;
    /**
     * The adapter receives this same list, so a position passed to ChooseLocation(int) indexes the
     * rows it draws.
     */
    List<RecentLocationModel> recentLocationModelList;
    RecentLocationAdapter recentLocationAdapter;
    boolean isEdit;
    @Inject
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_recent);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout. keyComponents below needs them non-null.
        ButterKnife.bind(this);
        ((CustomerApp) getApplication()).component().inject(this);

        keyComponents();

        recentLocationModelList = RecentLocationModel.getAllRecents();
        rvSearchLocation.setLayoutManager(new LinearLayoutManager(this));
        recentLocationAdapter = new RecentLocationAdapter(this, recentLocationModelList,true);
        rvSearchLocation.setAdapter(recentLocationAdapter);
    }

    private void keyComponents() {
        etSearch.setFocusable(false);
        etSearch.setEnabled(false);
        // getExtras() must be non-null, or this throws NullPointerException. A missing key yields
        // null for the strings and false for the flag.
        mTitle = getIntent().getExtras().getString(getString(R.string.extra_location_title));
        isEdit = getIntent().getExtras().getBoolean(getString(R.string.extra_edit_location));
        mLocationId = getIntent().getExtras().getString(getString(R.string.extra_location_id));
        ivLeftBack.setVisibility(View.VISIBLE);
        // The title shown is always the fixed resource text. mTitle is never displayed here, only
        // forwarded.
        txtTitle.setText(getString(R.string.ph_edit_favorite));
    }

    @SuppressWarnings("UnusedDeclaration")
    public void ChooseLocation(int position){
        Intent chooseLocation = new Intent(RecentLocation.this, ChooseLocation.class);
        chooseLocation.putExtra(getString(R.string.extra_location_title), mTitle);
        chooseLocation.putExtra(getString(R.string.extra_edit_location), isEdit);
        chooseLocation.putExtra(getString(R.string.extra_location_id), mLocationId);
        chooseLocation.putExtra(getString(R.string.extra_from_favorites),true);
        chooseLocation.putExtra(getString(R.string.extra_favorite_search_text),recentLocationModelList.get(position).recentName);
        startActivity(chooseLocation);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        finish();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void performBackAction(){
        onBackPressed();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void performAddSearchAction(){
        Intent chooseLocation = new Intent(RecentLocation.this, ChooseLocation.class);
        chooseLocation.putExtra(getString(R.string.extra_location_title), mTitle);
        chooseLocation.putExtra(getString(R.string.extra_edit_location), isEdit);
        chooseLocation.putExtra(getString(R.string.extra_location_id), mLocationId);
        chooseLocation.putExtra(getString(R.string.extra_from_favorites),true);
        chooseLocation.putExtra(getString(R.string.extra_favorite_search_text),"");
        startActivity(chooseLocation);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        finish();
    }

    /*
    * ON GOING TRIP RESPONSE AVAILABLE
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        // "msg" is read before status is checked, so a payload missing "msg" throws into the catch
        // even when status is true. On true, the parsed driver record is stored in Session, the
        // payment-fail pref is reset to false, and TripRequestedActivity opens on top of this
        // screen. On false, the message is shown. Any JSON or parse error is only printed, and
        // nothing opens.
        L.print("TRIP STATUS STAGE RESPONSE ::->" + RecentLocation.class.getName());
        try {
            JSONObject jsonObject = new JSONObject(event.getData());
            boolean status = jsonObject.getBoolean("status");
            String message = jsonObject.getString("msg");
            if (status) {
                SendAcceptRejectFromDriver mSelectedDriver = LoganSquare.parse(jsonObject.getString("record"), SendAcceptRejectFromDriver.class);
                Session.getInstance().setSendAcceptRejectFromDriver(mSelectedDriver);
                L.playRequestAcceptedSound(this);
                prefs.save(getString(R.string.pref_payment_fail), false);
                startActivity(new Intent(this, TripRequestedActivity.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                L.generalInsufficientBalance(this,message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *
     * INVALID SOCKET RESPONSE: LOG OUT
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        // Any invalid-socket event received while this screen is registered logs the user out.
        L.logout(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if an already registered subscriber registers again, so the check guards
        // repeated resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means the two @Subscribe handlers only receive events while the
        // activity is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-slide pair, the reverse of the left-slide used when opening screens from
        // here.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // && binds tighter than ||, so the check is skipped unless a focused EditText exists and
        // the event is UP or MOVE. It is also skipped when the focused view's class name starts
        // with the str_web_kit string.
        if (v == null || ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_MOVE || !(v instanceof EditText) || v.getClass().getName().startsWith(getString(R.string.str_web_kit))) {
            return super.dispatchTouchEvent(ev);
        }
        int scrcoords[] = new int[2];
        v.getLocationOnScreen(scrcoords);
        // Maps raw screen coordinates into the view's parent coordinates. Example: a view at
        // screen x 100 with left 20, touched at raw x 150, gives x = 150 + 20 − 100 = 70. That is
        // inside if 70 ≤ getRight().
        float x = ev.getRawX() + v.getLeft() - scrcoords[0];
        float y = ev.getRawY() + v.getTop() - scrcoords[1];

        if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
            // The event is still dispatched below, so hiding the keyboard doesn't swallow the
            // touch.
            L.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
