/*
 * Shows car types as RecyclerView rows, each with a name and a passenger capacity, and highlights
 * the row whose position equals the index given at construction. Each row holds a selected layout
 * and an unselected layout, and exactly one of them is shown. Tapping an unselected row posts a
 * ChangeCarEvent with that row's position on the default EventBus. The adapter itself never
 * changes which index is highlighted.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.event.ChangeCarEvent;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeCarAdapter extends RecyclerView.Adapter<ChangeCarAdapter.ChangeCarViewHolder> {
    private List<CarModel> carList;
    private Context context;
    private int currentCarIndex;

    public class ChangeCarViewHolder extends RecyclerView.ViewHolder {
        SfUiDisplayRegularTextView tvCarName;
        SfUiDisplayMediumTextView tvPassenger;
        RelativeLayout rrUnSelected;
        SfUiDisplayBoldTextView tvCarNameSelected;
        SfUiDisplayMediumTextView tvPassengerSelected;
        RelativeLayout rrSelected;
        View carTypeDivider;

        public ChangeCarViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ChangeCarAdapter(List<CarModel> carList, Context context, int currentCarIndex) {
        this.carList = carList;
        this.context = context;
        this.currentCarIndex = currentCarIndex;
    }

    @Override
    public ChangeCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.change_car_row, parent, false);
        return new ChangeCarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChangeCarViewHolder holder, final int position) {
        CarModel car = carList.get(position);
        holder.tvCarName.setText(car.cartype);
        // The capacity line is the string resource followed directly by maxpeople, with no
        // separator added here. Both layouts get the same text, so switching visibility needs no
        // rebinding.
        holder.tvPassenger.setText(context.getString(R.string.capacity_passenger) + car.maxpeople);
        holder.tvCarNameSelected.setText(car.cartype);
        holder.tvPassengerSelected.setText(context.getString(R.string.capacity_passenger) + car.maxpeople);

        // Rows are recycled, so both branches set both visibilities; a reused holder would
        // otherwise keep the previous row's state.
        if (position==currentCarIndex) {
            holder.rrSelected.setVisibility(View.VISIBLE);
            holder.rrUnSelected.setVisibility(View.GONE);
        }else {
            holder.rrSelected.setVisibility(View.GONE);
            holder.rrUnSelected.setVisibility(View.VISIBLE);
        }

        // The divider is hidden only on the last row. With three cars, position 2 hides it and
        // positions 0 and 1 show it.
        if (position== carList.size()-1) {
            holder.carTypeDivider.setVisibility(View.GONE);
        }else {
            holder.carTypeDivider.setVisibility(View.VISIBLE);
        }

        // Only the unselected layout listens for clicks, so tapping the already selected row posts
        // nothing.
        holder.rrUnSelected.setOnClickListener(v -> {
            EventBus.getDefault().post(new ChangeCarEvent(position));
        });


    }

    @Override
    public int getItemCount() {
        return carList.size();
    }
}
