/*
 * Lets the user pick a country from a list read off the UI thread from a JSON asset, filter it by
 * name, jump through it by first letter and return the current selection to the calling screen.
 * onCreate binds views, injects prefs, registers on the EventBus and starts GetCountryCode. That
 * task's onPostExecute fills the adapter, marks and scrolls to the incoming country, and only then
 * attaches the search watcher, which rebuilds countries from countriesMain on each change. While
 * resumed, the screen also acts on driver accept/reject events, and an invalid socket response
 * logs the user out.
 */
package com.syrora.customer.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fast.viethoa.RecyclerViewFastScroller;
import com.fast.viethoa.models.AlphabetItem;
import com.syrora.customer.R;
import com.syrora.customer.adapter.CountryAdapter;
import com.syrora.customer.bean.CountryCodeDetail;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.event.CountryChooseEvent;
import com.syrora.customer.event.InvalidSocketResponseEvent;
import com.syrora.customer.event.SendAcceptRejectFromDriverEvent;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this instance; onCreate replaces it with the extra_country intent
     * value, onPostExecute matches its phone code, and both performDone and onCountryChooseEvent
     * return whatever it holds when they run.
     */
    public static CountryCodeDetail mSelectedCountry;
    /**
     * Rows currently shown: a filtered list rebuilt from countriesMain by the search watcher,
     * holding the same CountryCodeDetail objects, so setSelected on one is seen through the other.
     */
    List<CountryCodeDetail> countries = new ArrayList<>();
    /**
     * Full parsed list in asset order and never filtered, so its indexes are the positions used by
     * the alphabet scroller and the selection search.
     */
    List<CountryCodeDetail> countriesMain = new ArrayList<>();
    String mJson = null;
    CountryAdapter countryAdapter;
    @Inject
    Prefs prefs;
    /**
     * True only between onResume and onPause, which limits onSendAcceptRejectRequestEvent to the
     * time the screen is in the foreground.
     */
    private boolean isAnyWhereFutureTrip;

    @Bind(R.id.edit_country_search)
    EditText mEditCountrySearch;
    @Bind(R.id.rvCountry)
    RecyclerView rvCountry;
    @Bind(R.id.tvNoRecord)
    SfUiDisplayRegularTextView tvNoRecord;
    @Bind(R.id.ivLeftBack)
    ImageView ivLeftBack;
    @Bind(R.id.txtTitle)
    SfUiDisplayRegularTextView txtTitle;
    @Bind(R.id.txtRightText)
    SfUiDisplayRegularTextView txtRightText;
    @Bind(R.id.fast_scroller)
    RecyclerViewFastScroller fastScroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_country);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it touches the bound views.
        iComponents();
        ((CustomerApp) getApplication()).component().inject(this);//Dependency injection through dagger2
        // Injection happens just before this so prefs is set before any event that uses it can
        // arrive; the isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Read before the task starts because onPostExecute compares each country's phone code
        // against it.
        mSelectedCountry = (CountryCodeDetail) getIntent().getSerializableExtra(getString(R.string.extra_country));
        new GetCountryCode().execute();
    }

    /**
     * Initialization of Components
     */
    private void iComponents() {
        //if the search field is empty then display the fast scroller
        if (TextUtils.isEmpty(L.getEditText(mEditCountrySearch))) {
            fastScroller.setVisibility(View.VISIBLE);
        }
        ivLeftBack.setVisibility(View.VISIBLE);

        txtRightText.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.ph_select_country));
        txtRightText.setVisibility(View.GONE);
        txtRightText.setText(getString(R.string.button_save));
    }

    /**
     * Builds one AlphabetItem per distinct first character, keyed by the index of its first
     * country in countriesMain; null or blank names are skipped. For names Albania, Algeria,
     * Bahamas the items are A at 0 and B at 2, since Algeria's A is already listed.
     */
    private void loadFastRecycler() {
        //load the alphabets for list of country
        ArrayList<AlphabetItem> mAlphabetItems = new ArrayList<>();
        List<String> strAlphabets = new ArrayList<String>();
        for (int i = 0; i < countriesMain.size(); i++) {
            String name = countriesMain.get(i).getName();
            if (name == null || name.trim().isEmpty())
                continue;

            String word = name.substring(0, 1);
            // The check is case-sensitive, so a and A would become separate letters.
            if (!strAlphabets.contains(word)) {
                strAlphabets.add(word);
                mAlphabetItems.add(new AlphabetItem(i, word, false));
            }
        }

        fastScroller.setUpAlphabet(mAlphabetItems);
    }

    /**
     * Closes without calling setResult, so the caller gets the default cancelled result.
     */
    @OnClick(R.id.ivLeftBack)
    public void performCancel() {
        L.hideKeyboard(this);
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @OnClick(R.id.txtRightText)
    public void performDone() {
        L.hideKeyboard(this);
        Intent i = new Intent();
        i.putExtra(getString(R.string.extra_result), mSelectedCountry);
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Any CountryChooseEvent ends the screen the same way performDone does; the event's contents
     * are not read, and only the current mSelectedCountry is returned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryChooseEvent(CountryChooseEvent event) {
        L.hideKeyboard(this);
        Intent i = new Intent();
        i.putExtra(getString(R.string.extra_result), mSelectedCountry);
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Expects the event data to be JSON with status, msg and record keys. When status is true,
     * record is parsed into a SendAcceptRejectFromDriver and stored in the Session, a sound plays,
     * pref_payment_fail is reset to false and TripRequestedActivity opens; otherwise msg is shown
     * through L.generalInsufficientBalance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAcceptRejectRequestEvent(SendAcceptRejectFromDriverEvent event) {
        L.print("TRIP STATUS STAGE RESPONSE ::->" + CountryActivity.class.getName());
        if (isAnyWhereFutureTrip) {
            try {
                JSONObject jsonResponse = new JSONObject(event.getData());
                boolean status = jsonResponse.getBoolean("status");
                String msg = jsonResponse.getString("msg");
                if (status) {
                    SendAcceptRejectFromDriver send_accept_reject_from_driver = LoganSquare.parse(jsonResponse.getString("record"), SendAcceptRejectFromDriver.class);
                    Session.getInstance().setSendAcceptRejectFromDriver(send_accept_reject_from_driver);
                    L.playRequestAcceptedSound(this);
                    prefs.save(getString(R.string.pref_payment_fail), false);
                    Intent intent = new Intent(this, TripRequestedActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                } else {
                    L.generalInsufficientBalance(this, msg);
                }
            } catch (Exception e) {
                // A missing key or malformed JSON stops handling at the failing step after
                // printing the trace.
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidSecretEvent(InvalidSocketResponseEvent event) {
        L.logout(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAnyWhereFutureTrip = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAnyWhereFutureTrip = false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Loads the country asset off the UI thread; the result string is always null and unused,
     * because the lists are filled as a side effect.
     */
    private class GetCountryCode extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread and gives countries a fresh list; countriesMain is not reset
            // here, and the task is started only from onCreate.
            countries = new ArrayList<CountryCodeDetail>();
        }
        @Override
        protected String doInBackground(String... strings) {
            //Read file and get the country code.
            try {
                // The whole asset is read into one buffer sized by available() and decoded as
                // UTF-8; an IOException leaves mJson null, so parsing is skipped and both lists
                // stay empty.
                InputStream is = getApplicationContext().getAssets().open(getString(R.string.str_country_json_file));

                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                mJson = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (!TextUtils.isEmpty(mJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(mJson);
                    // Each element needs name, dial_code and code strings; a JSONException ends
                    // the loop and keeps the countries parsed before the bad element. The same
                    // object goes into both lists.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        CountryCodeDetail country = new CountryCodeDetail();
                        country.setName(obj.getString("name"));
                        country.setPhonecode(obj.getString("dial_code"));
                        country.setIso(obj.getString("code"));
                        countries.add(country);
                        countriesMain.add(country);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            countryAdapter = new CountryAdapter(CountryActivity.this, countries, countriesMain);
            rvCountry.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rvCountry.setAdapter(countryAdapter);
            fastScroller.setRecyclerView(rvCountry);
            loadFastRecycler();
            // Defaults to the arraylength integer resource, which remains the scroll target when
            // no phone code matches.
            int position = getResources().getInteger(R.integer.arraylength);
            for (int i = 0; i < countriesMain.size(); i++) {
                // Every country whose phone code equals the incoming one is marked, and position
                // ends on the last match; at this point countries has the same objects in the same
                // order as countriesMain, so index i names the same country in both.
                if (countriesMain.get(i).getPhonecode().equals(mSelectedCountry.getPhonecode())) {
                    countriesMain.get(i).setSelected(true);
                    countries.get(i).setSelected(true);
                    countryAdapter.notifyDataSetChanged();
                    position = i;
                }
            }
            rvCountry.scrollToPosition(position);
            // Attached only after both lists are filled, so typing earlier leaves the list
            // unchanged.
            mEditCountrySearch.addTextChangedListener(new TextWatcher() {

                // Runs on every text change. The fast scroller is shown only when the query length
                // equals the arraylength resource, because its letter positions index
                // countriesMain, which lines up with the rows only while the list is unfiltered.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //show or hide the fast scroller.
                    if (charSequence.toString().length() == getResources().getInteger(R.integer.arraylength)) {
                        fastScroller.setVisibility(View.VISIBLE);
                    } else {
                        fastScroller.setVisibility(View.GONE);
                    }


                    // Emptied and refilled in place, which keeps the same list object that was
                    // handed to CountryAdapter.
                    countries.clear();
                    // Queries longer than the arraylength resource keep names that contain the
                    // query, ignoring case, so ind matches India and Indonesia; other lengths
                    // restore the full list.
                    if (charSequence.toString().length() > getResources().getInteger(R.integer.arraylength)) {
                        for (int j = 0; j < countriesMain.size(); j++) {
                            if (countriesMain.get(j).getName().toLowerCase().contains((charSequence.toString().toLowerCase()))) {
                                countries.add(countriesMain.get(j));
                            }
                        }
                    } else {
                        countries.addAll(countriesMain);
                    }
                    countryAdapter.notifyDataSetChanged();

                    // When the filtered size equals the arraylength resource, the list is hidden
                    // and tvNoRecord is shown; any other size shows the list again.
                    if (countries.size() == getResources().getInteger(R.integer.arraylength)) {
                        rvCountry.setVisibility(View.GONE);
                        tvNoRecord.setVisibility(View.VISIBLE);

                    } else {
                        tvNoRecord.setVisibility(View.GONE);
                        rvCountry.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }
}
