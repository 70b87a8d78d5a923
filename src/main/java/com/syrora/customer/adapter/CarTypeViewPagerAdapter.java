/*
 * Binds each CarTypeDetail to a fixed-width card with its name, description, fare estimate,
 * passenger and luggage capacity and picture, and turns taps into calls to
 * SelectVehicleType.onItemClick. The argument is chosen at tap time from the RecyclerView's
 * LinearLayoutManager. A tap on the card at the first visible position sends SUBMIT_SELECTED, and
 * a tap on any other card sends that card's pkctid. onCreateViewHolder sets the card width and
 * onBindViewHolder fills the views cached by CarTypeHolder. The list is read by reference in
 * getItemCount and in the click handler.
 */
package com.syrora.customer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syrora.customer.R;
import com.syrora.customer.bean.CarTypeDetail;
import com.syrora.customer.scheduledtrips.SelectVehicleType;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.List;
import java.util.Locale;

/**
 * The big car-type cards of SelectVehicleType's snapping carousel, each itemWidth pixels wide. A
 * tap on the card the carousel has settled on continues with that type (onItemClick(-255555));
 * a tap on a neighbouring card scrolls to it (onItemClick(pkctid)).
 */
public class CarTypeViewPagerAdapter extends RecyclerView.Adapter<CarTypeViewPagerAdapter.CarTypeHolder> {

    /** The id SelectVehicleType reads as "continue with the selected car type". */
    private static final int SUBMIT_SELECTED = -255555;

    private final SelectVehicleType activity;
    private final List<CarTypeDetail> carTypeDetails;
    private final int itemWidth;

    public CarTypeViewPagerAdapter(SelectVehicleType activity, List<CarTypeDetail> carTypeDetails, int itemWidth) {
        this.activity = activity;
        this.carTypeDetails = carTypeDetails;
        this.itemWidth = itemWidth;
    }

    @Override
    public CarTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_car_type_pager, parent, false);
        // Every card takes the width passed to the constructor instead of the width set in the
        // layout.
        view.getLayoutParams().width = itemWidth;
        return new CarTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final CarTypeHolder holder, int position) {
        CarTypeDetail detail = carTypeDetails.get(position);
        holder.txtCarTypeName.setText(detail.getCartype());
        holder.txtCarTypeDescription.setText(detail.getDescription());
        // Locale.ENGLISH keeps the fare's digits and decimal point the same whatever the device
        // language is.
        holder.txtCarTypeFare.setText(String.format(Locale.ENGLISH, activity.getString(R.string.amount_format), detail.getFareestimate()));
        // The ph_car_type_capacity format takes two arguments, filled in order with maxpeople and
        // then maxluggage.
        holder.txtCarTypeCapacity.setText(String.format(Locale.ENGLISH, activity.getString(R.string.ph_car_type_capacity), detail.getMaxpeople(), detail.getMaxluggage()));
        // An empty or null picture path shows the bundled sample image and sends no request.
        if (TextUtils.isEmpty(detail.getCartypepicturepath())) {
            holder.ivCarTypeImage.setImageResource(R.mipmap.ic_car_sample);
        } else {
            Picasso.with(activity).load(detail.getCartypepicturepath()).into(holder.ivCarTypeImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // A failed download falls back to the same sample image, so a bad picture URL
                    // still shows a car.
                    holder.ivCarTypeImage.setImageResource(R.mipmap.ic_car_sample);
                }
            });
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because items can move after binding; NO_POSITION
            // means the card is being removed or is not laid out yet.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // SelectVehicleType submits the first visible card, so only that one submits.
            RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With the carousel settled on position 2, a tap on card 2 submits. A tap on card 3
            // sends card 3's pkctid instead. A null manager also falls through to the pkctid
            // branch.
            if (manager != null && manager.findFirstVisibleItemPosition() == adapterPosition) {
                activity.onItemClick(SUBMIT_SELECTED);
            } else {
                activity.onItemClick(carTypeDetails.get(adapterPosition).getPkctid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return carTypeDetails.size();
    }

    static class CarTypeHolder extends RecyclerView.ViewHolder {
        ImageView ivCarTypeImage;
        SfUiDisplayBoldTextView txtCarTypeName;
        SfUiDisplayRegularTextView txtCarTypeDescription;
        SfUiDisplayBoldTextView txtCarTypeFare;
        SfUiDisplayRegularTextView txtCarTypeCapacity;

        CarTypeHolder(View itemView) {
            super(itemView);
            ivCarTypeImage = itemView.findViewById(R.id.ivCarTypeImage);
            txtCarTypeName = itemView.findViewById(R.id.txtCarTypeName);
            txtCarTypeDescription = itemView.findViewById(R.id.txtCarTypeDescription);
            txtCarTypeFare = itemView.findViewById(R.id.txtCarTypeFare);
            txtCarTypeCapacity = itemView.findViewById(R.id.txtCarTypeCapacity);
        }
    }
}
