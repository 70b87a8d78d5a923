/*
 * Lists saved favorite locations with title and address, and on a row tap either opens the
 * location for editing or hands it back as a pickup or drop address. The isFromFavorites flag,
 * fixed at construction, picks the branch. True starts EditLocation with the location's fields as
 * extras. False posts a PickupAddressEvent or DropAddressEvent, chosen by the global
 * AppConstant.ADDRESS_TYPE, and then closes the current activity. The holder reads the tapped
 * row's data from the same list the adapter binds.
 */
package com.syrora.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.FavLocDetail;
import com.syrora.customer.event.DropAddressEvent;
import com.syrora.customer.event.PickupAddressEvent;
import com.syrora.customer.home.EditLocation;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.MyItemHolder> {


    private List<FavLocDetail> favLocDetailList;
    private Context mContext;
    private Activity activity;
    private boolean isFromFavorites;

    /**
     * The context must be an Activity, because it is cast here for the slide transition and the
     * back press; any other context throws ClassCastException.
     */
    public FavAdapter(Context mContext, List<FavLocDetail> favLocDetailList, boolean isFromFavorites) {
        this.mContext = mContext;
        this.favLocDetailList = favLocDetailList;
        this.activity = (Activity) mContext;
        this.isFromFavorites = isFromFavorites;
        ((CustomerApp) this.mContext.getApplicationContext()).component().inject(this);
    }

    @Override
    public MyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_favorite, parent, false);

        // Each holder gets the adapter's list so its click handler can read the tapped entry by
        // adapter position.
        return new MyItemHolder(mContext, itemView, favLocDetailList);
    }

    @Override
    public void onBindViewHolder(FavAdapter.MyItemHolder holder, int position) {
        final FavLocDetail detail = favLocDetailList.get(position);
        holder.txtFavLocName.setText(detail.getFloctitle());
        holder.txtFavLocAddress.setText(detail.getFlocaddress());
    }

    @Override
    public int getItemCount() {
        return favLocDetailList.size();
    }


    class MyItemHolder extends RecyclerView.ViewHolder {
        Context mContext;
        List<FavLocDetail> favLocDetailList;

        SfUiDisplaySemiboldTextView txtFavLocName;
        SfUiDisplayRegularTextView txtFavLocAddress;

        MyItemHolder(Context mContext, View itemView, List<FavLocDetail> favLocDetailList) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.favLocDetailList = favLocDetailList;
            this.mContext = mContext;

        }

        /**
         * Reads the entry at getAdapterPosition at click time rather than a position captured at
         * bind time, so it follows the row's current place in the list.
         */
        public void performOnItemAction() {
            if (isFromFavorites) {
                // Sets the shared static location type to the custom string before the edit screen
                // is started.
                AppConstant.FAVORITE_LOCATION_TYPE = mContext.getString(R.string.str_custom);
                Intent intent = new Intent(mContext, EditLocation.class);
                intent.putExtra(mContext.getString(R.string.extra_location_title), favLocDetailList.get(getAdapterPosition()).getFloctitle());
                intent.putExtra(mContext.getString(R.string.extra_edit_location), true);
                intent.putExtra(mContext.getString(R.string.extra_location_id), favLocDetailList.get(getAdapterPosition()).getPkflocid());
                intent.putExtra(mContext.getString(R.string.extra_location_address), favLocDetailList.get(getAdapterPosition()).getFlocaddress());
                intent.putExtra(mContext.getString(R.string.extra_location_latitude), favLocDetailList.get(getAdapterPosition()).getFloclatitude());
                intent.putExtra(mContext.getString(R.string.extra_location_longitude), favLocDetailList.get(getAdapterPosition()).getFloclongitude());
                mContext.startActivity(intent);
                // The slide animation is applied to this activity right after startActivity.
                activity.overridePendingTransition(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left);
            } else {

                //Here we post event for location set
                if (AppConstant.ADDRESS_TYPE.equals(mContext.getString(R.string.str_pickup))) {
                    EventBus.getDefault().post(new PickupAddressEvent(favLocDetailList.get(getAdapterPosition())));
                } else if (AppConstant.ADDRESS_TYPE.equals(mContext.getString(R.string.str_drop))) {
                    EventBus.getDefault().post(new DropAddressEvent(favLocDetailList.get(getAdapterPosition())));
                }
                // Runs in both address cases and also when ADDRESS_TYPE matches neither string; in
                // that case the screen closes without posting an event.
                activity.onBackPressed();
            }
        }
    }
}
