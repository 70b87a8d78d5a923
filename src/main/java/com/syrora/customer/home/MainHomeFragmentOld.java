/*
 * Builds the home tab strip, with one tab per car type from CarModel.getAllCarDetails, and hosts a
 * HomeFragment for the first car. onCreateView binds the views, publishes the top section through
 * AppConstant, loads the user and builds the tabs. After that the child fragment is never
 * replaced. Instead, each tab selection posts a TabChangeEvent carrying the car at the tab's
 * position. This relies on tabs being added in carList order.
 */
package com.syrora.customer.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.event.TabChangeEvent;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MainHomeFragmentOld extends Fragment implements TabLayout.OnTabSelectedListener {

    TabLayout tabLayout;
    public RelativeLayout rlHomeTopSection;
    @Inject
    Prefs prefs;

    User applicationUser;
    /**
     * Replaced in setCarTabDetail. Its index order matches the tab positions.
     */
    List<CarModel> carList = Lists.newArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.screen_fragment_main_home, container, false);
        ButterKnife.bind(this, rootView);
        // Stored in a static AppConstant field, which keeps the view from the most recent
        // onCreateView.
        AppConstant.rlHomeTopSection = rlHomeTopSection;
        keyComponents();
        setCarTabDetail();
        return rootView;
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
    }

    private void setCarTabDetail() {
        // Clears the video-animation flag whenever it is set.
        if (prefs.getBoolean(getString(R.string.pref_is_video_animation), false)) {
            prefs.save(getString(R.string.pref_is_video_animation), false);
        }

        carList = CarModel.getAllCarDetails();
        // Tabs and the child fragment are created only when the car count exceeds the arraylength
        // resource value. Otherwise the screen has no tabs and no HomeFragment.
        if (carList.size() > getResources().getInteger(R.integer.arraylength)) {
            for (int i = 0; i < carList.size(); i++) {
                SfUiDisplaySemiboldTextView carTabView = (SfUiDisplaySemiboldTextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
                carTabView.setText(carList.get(i).cartype);
                // Each tab's tag is its index into carList.
                tabLayout.addTab(tabLayout.newTab().setCustomView(carTabView).setTag(i));
            }

            // More cars than the car_list resource value makes the strip scrollable; otherwise all
            // tabs are laid out at once in fixed mode.
            if (carList.size() > getResources().getInteger(R.integer.car_list)) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            tabLayout.addOnTabSelectedListener(this);
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.colorThemGreen));


            // The first car is handed over as a Serializable argument under the pref_car_id key,
            // before any tab is selected.
            HomeFragment fragment = new HomeFragment();
            replaceFragment(fragment, carList.get(0));
        }

    }


    /**
     * Uses the child fragment manager, so the HomeFragment lives inside this fragment's
     * main_home_content container.
     */
    private void replaceFragment(Fragment fragment, CarModel carModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(getString(R.string.pref_car_id), carModel);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.main_home_content, fragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // With no network only the alert shows and no event is posted. Any exception, such as one
        // from an out-of-range position, is only printed.
        L.print("onTabSelected :-->TAB POSITION->" + tab.getPosition());
        try {
            if (L.isNetworkAvailable(getActivity())) {
                EventBus.getDefault().post(new TabChangeEvent(carList.get(tab.getPosition())));
            } else {
                L.networkAlert(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onResume() {
        // The host must be either NavigationMenuActivity or TripByHour; any other host makes the
        // cast throw.
        if (getActivity() instanceof NavigationMenuActivity) {
            ((NavigationMenuActivity) getActivity()).setCustomActionBar(getString(R.string.ph_home));
        } else {
            ((TripByHour) getActivity()).setCustomActionBar(getString(R.string.ph_home));
        }
        super.onResume();
    }
}
