/*
 * Binds each CarTypeDetail of the given list to a fixed-width row showing its name, formatted fare
 * estimate and picture, and reports taps back to the owning SelectVehicleType. RecyclerView calls
 * onCreateViewHolder to inflate a row and set its width, then onBindViewHolder to fill it.
 * StripeHolder looks up the three views once per row, so rebinding does no view lookups. The list
 * is kept by reference, so a caller that changes it must notify the adapter.
 */
package com.syrora.customer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syrora.customer.R;
import com.syrora.customer.bean.CarTypeDetail;
import com.syrora.customer.scheduledtrips.SelectVehicleType;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.List;
import java.util.Locale;

/**
 * The strip of the other car types under SelectVehicleType's carousel (the list excludes the card
 * shown above it). Rows are itemWidth pixels wide; a tap scrolls the carousel to that type through
 * onItemClick(pkctid).
 */
public class CarTypeStripeAdapter extends RecyclerView.Adapter<CarTypeStripeAdapter.StripeHolder> {

    private final SelectVehicleType activity;
    private final List<CarTypeDetail> carTypeDetails;
    private final int itemWidth;

    public CarTypeStripeAdapter(SelectVehicleType activity, List<CarTypeDetail> carTypeDetails, int itemWidth) {
        this.activity = activity;
        this.carTypeDetails = carTypeDetails;
        this.itemWidth = itemWidth;
    }

    @Override
    public StripeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params of the
        // parent's type without adding it, so getLayoutParams() on the next line is not null.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_car_type_stripe, parent, false);
        // Every row takes the width passed to the constructor instead of the width set in the
        // layout.
        view.getLayoutParams().width = itemWidth;
        return new StripeHolder(view);
    }

    @Override
    public void onBindViewHolder(final StripeHolder holder, int position) {
        CarTypeDetail detail = carTypeDetails.get(position);
        holder.txtStripeCarType.setText(detail.getCartype());
        // Locale.ENGLISH keeps the fare's digits and decimal point the same whatever the device
        // language is.
        holder.txtStripeFare.setText(String.format(Locale.ENGLISH, activity.getString(R.string.amount_format), detail.getFareestimate()));
        // An empty or null picture path shows the bundled sample image and sends no request.
        if (TextUtils.isEmpty(detail.getCartypepicturepath())) {
            holder.ivStripeCarImage.setImageResource(R.mipmap.ic_car_sample);
        } else {
            Picasso.with(activity).load(detail.getCartypepicturepath()).into(holder.ivStripeCarImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // A failed download falls back to the same sample image, so a bad picture URL
                    // still shows a car.
                    holder.ivStripeCarImage.setImageResource(R.mipmap.ic_car_sample);
                }
            });
        }
        // The position is read when the tap happens, not captured at bind time, because items can
        // move after binding; NO_POSITION means the row is being removed or is not laid out yet,
        // so the tap is dropped.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION)
                activity.onItemClick(carTypeDetails.get(adapterPosition).getPkctid());
        });
    }

    @Override
    public int getItemCount() {
        return carTypeDetails.size();
    }

    static class StripeHolder extends RecyclerView.ViewHolder {
        ImageView ivStripeCarImage;
        SfUiDisplaySemiboldTextView txtStripeCarType;
        SfUiDisplayRegularTextView txtStripeFare;

        StripeHolder(View itemView) {
            super(itemView);
            ivStripeCarImage = itemView.findViewById(R.id.ivStripeCarImage);
            txtStripeCarType = itemView.findViewById(R.id.txtStripeCarType);
            txtStripeFare = itemView.findViewById(R.id.txtStripeFare);
        }
    }
}
