/*
 * Lists recent locations by name, and when not in favorites mode turns a tap into a chosen pickup
 * or drop address. The tap builds a FavLocDetail from the row's name and coordinates and posts it
 * as a pickup or drop event, depending on AppConstant.ADDRESS_TYPE. It then closes the hosting
 * screen when screenName matches one of two activity class names. In favorites mode the rows are
 * display only.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.FavLocDetail;
import com.syrora.customer.event.DropAddressEvent;
import com.syrora.customer.event.PickupAddressEvent;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.models.RecentLocationModel;
import com.syrora.customer.scheduledtrips.SelectAddressActivity;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentHomeAdapter extends RecyclerView.Adapter<RecentHomeAdapter.MyItemHolder> {

    private Context mContext;
    private List<RecentLocationModel> recentLocationModelList;
    /**
     * When true, tapping a row does nothing.
     */
    private boolean isFromFavorites;
    /**
     * Compared with activity class names to decide which screen to close. mContext must be an
     * instance of that activity for the cast to succeed.
     */
    private String screenName;

    public RecentHomeAdapter(Context context, List<RecentLocationModel> favoritelist, boolean Check, String currentScreenName) {
        mContext = context;
        recentLocationModelList = favoritelist;
        isFromFavorites = Check;
        screenName = currentScreenName;
        ((CustomerApp) mContext.getApplicationContext()).component().inject(this);
    }

    @Override
    public MyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_location, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onBindViewHolder(MyItemHolder holder, int position) {
        final RecentLocationModel rideDataHome = getItemLocation(position);
        // Only the name is shown; the coordinates are read when the row is tapped.
        holder.txtRecentName.setText(rideDataHome.recentName);
    }

    private RecentLocationModel getItemLocation(int position) {
        return recentLocationModelList.get(position);
    }

    @Override
    public int getItemCount() {
        return recentLocationModelList.size();
    }

    // Views and the click handler are wired by the generated RecentHomeAdapter$MyItemHolder$$ViewBinder.
    class MyItemHolder extends RecyclerView.ViewHolder {
        SfUiDisplaySemiboldTextView txtRecentName;

        MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void performRecentNameAction() {
            // Runs only outside favorites mode.
            if (!isFromFavorites) {
                final FavLocDetail item = new FavLocDetail();
                // getAdapterPosition gives the row's current place in the list, which can differ
                // from the position it was bound at. It is read three times here, once for each
                // field.
                item.setFlocaddress(recentLocationModelList.get(getAdapterPosition()).recentName);
                item.setFloclatitude(recentLocationModelList.get(getAdapterPosition()).latitude);
                item.setFloclongitude(recentLocationModelList.get(getAdapterPosition()).longitude);
                // An ADDRESS_TYPE that matches neither string posts no event, but the code still
                // goes on to close the screen.
                if (AppConstant.ADDRESS_TYPE.equals(mContext.getString(R.string.str_pickup))) {
                    EventBus.getDefault().post(new PickupAddressEvent(item));
                } else if (AppConstant.ADDRESS_TYPE.equals(mContext.getString(R.string.str_drop))) {
                    EventBus.getDefault().post(new DropAddressEvent(item));
                }
                // The screen is closed through the host's onBackPressed. Any other screenName
                // leaves the screen open.
                if (screenName.equals(SearchLocationActivity.class.getName())) {
                    ((SearchLocationActivity) mContext).onBackPressed();
                } else if (screenName.equals(SelectAddressActivity.class.getName())) {
                    ((SelectAddressActivity) mContext).onBackPressed();
                }
            }
        }
    }
}
