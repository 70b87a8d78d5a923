package com.syrora.customer.favoritsdrivers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrora.customer.R;
import com.syrora.customer.adapter.FavoriteDriverAdapter;
import com.syrora.customer.bean.FavoriteDriver;
import com.syrora.customer.event.FavoriteDriverTabChangeEvent;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The driver list under FavouriteDriversFragment's tabs. Each FavoriteDriverTabChangeEvent (sticky,
 * so the latest one arrives on resume) says which tab is shown and carries every driver: the
 * favourites tab lists only drivers flagged isfavoritedriver, where a tap on the icon removes one;
 * the all-drivers tab lists everyone with an add or remove icon (FavoriteDriverAdapter's modes).
 */
public class DriversFragment extends Fragment {

    @Inject
    Prefs prefs;

    RecyclerView rvDrivers;
    SfUiDisplayRegularTextView txtNoDrivers;

    /**
     * The adapter keeps this list instance, so each event clears and refills it.
     */
    List<FavoriteDriver> driverList = new ArrayList<>();
    FavoriteDriverAdapter driverAdapter;
    Boolean isAllDriver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_drivers, container, false);
        rvDrivers = view.findViewById(R.id.rvDrivers);
        txtNoDrivers = view.findViewById(R.id.txtNoDrivers);
        rvDrivers.setLayoutManager(new LinearLayoutManager(getActivity()));
        txtNoDrivers.setVisibility(View.GONE);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFavoriteDriverTabChangeEvent(FavoriteDriverTabChangeEvent event) {
        boolean allDrivers = !getString(R.string.tab_favourite_drivers).equals(event.getmTab());
        driverList.clear();
        if (event.getAllDriverList() != null) {
            for (FavoriteDriver driver : event.getAllDriverList()) {
                if (allDrivers || driver.isfavoritedriver())
                    driverList.add(driver);
            }
        }
        // The adapter's mode is fixed when it is built, so a change of tab builds a new one.
        if (driverAdapter == null || isAllDriver == null || isAllDriver != allDrivers) {
            isAllDriver = allDrivers;
            driverAdapter = new FavoriteDriverAdapter(getActivity(), driverList, allDrivers);
            rvDrivers.setAdapter(driverAdapter);
        } else {
            driverAdapter.notifyDataSetChanged();
        }
        txtNoDrivers.setText(allDrivers ? R.string.ph_no_drivers : R.string.ph_no_favourite_drivers);
        txtNoDrivers.setVisibility(driverList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
