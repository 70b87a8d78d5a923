/*
 * Lists countries with a flag and a name, marks the selected one with a background color, and
 * reports a tap through CountryActivity's static selected-country field plus a CountryChooseEvent
 * on the default EventBus. Two lists are kept. mCountryList is the one shown and counted, and
 * countriesMain is the full list whose selected flags a tap rewrites. The Filter replaces the
 * shown list in publishResults and refreshes the rows.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fast.viethoa.RecyclerViewFastScroller;
import com.syrora.customer.R;
import com.syrora.customer.bean.CountryCodeDetail;
import com.syrora.customer.event.CountryChooseEvent;
import com.syrora.customer.main.CountryActivity;
import com.syrora.customer.utils.L;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> implements Filterable,
        RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Rows shown and counted; replaced as a whole by the filter's publishResults.
     */
    private List<CountryCodeDetail> mCountryList;
    private Context mContext;
    /**
     * Full country list; a tap clears the selected flag on every entry here except the tapped one.
     */
    private List<CountryCodeDetail> countriesMain;


    public CountryAdapter(Context context, List<CountryCodeDetail> countries, List<CountryCodeDetail> countryMain) {
        mContext = context;
        mCountryList = countries;
        countriesMain = countryMain;

    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);

        return new CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, final int position) {

        try {
            // The flag drawable name is the lower-cased ISO code followed by the str_flag suffix
            // string, which L.getDrawableResId turns into a resource id. Any exception here, such
            // as a null ISO code, is printed, and the row keeps whatever icon it already had.
            String uri = mCountryList.get(position).getIso().toLowerCase() + mContext.getString(R.string.str_flag);
            int imageResource = L.getDrawableResId(mContext, uri);
            holder.icon.setImageResource(imageResource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.name.setText(mCountryList.get(position).getName());
        // Both branches set the background because holders are reused across positions.
        if (mCountryList.get(position).isSelected()) {
            holder.addressHintItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorSelectedCountry));
        } else {
            holder.addressHintItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorTransparent));
        }

        holder.addressHintItem.setOnClickListener(view -> {
            for (int i = 0; i < countriesMain.size(); i++) {
                // Entries are matched by reference, not equals, so the shown list must hold the
                // same CountryCodeDetail objects as countriesMain for a tap to mark anything.
                if (countriesMain.get(i) == mCountryList.get(position)) {
                    countriesMain.get(i).setSelected(true);
                    CountryActivity.mSelectedCountry = countriesMain.get(i);
                } else {
                    countriesMain.get(i).setSelected(false);
                }
                notifyDataSetChanged();
            }
            holder.addressHintItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelectedCountry));
            // The static selection is set to the tapped shown entry before the event is posted, so
            // it is already in place when the event goes out.
            try {
                CountryActivity.mSelectedCountry = mCountryList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new CountryChooseEvent());
        });
    }

    @Override
    public int getItemCount() {
        return mCountryList.size();
    }

    @Override
    public String getTextToShowInBubble(int position) {
        return null;
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        SfUiDisplaySemiboldTextView name;

        RelativeLayout addressHintItem;


        CountryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return null;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mCountryList = (ArrayList<CountryCodeDetail>) results.values;

                notifyDataSetChanged();
            }
        };
    }
}
