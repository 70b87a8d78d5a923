/*
 * Shows contacts in a RecyclerView, one row per contact with name, number and a checkbox, and lets
 * the user toggle each contact's selection. onCreateViewHolder inflates row_share_contact, and the
 * holder fills its fields through ButterKnife. onBindViewHolder copies the name, number and
 * selected flag from mContactDetail into the row and attaches click handlers. Selection is stored
 * on the ContactDetail objects themselves, and the list is kept by reference, so a caller holding
 * the same list sees every toggle.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fast.viethoa.RecyclerViewFastScroller;
import com.syrora.customer.R;
import com.syrora.customer.bean.ContactDetail;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.ArrayList;
import java.util.List;

public class ShareContactAdapter extends RecyclerView.Adapter<ShareContactAdapter.ShareContactHolder> implements Filterable, RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Rows are drawn from this list and their selected flags are toggled in it. publishResults in
     * the filter can replace it with another list.
     */
    private List<ContactDetail> mContactDetail;
    private List<ContactDetail> contactDetails;
    private Context mContext;

    public ShareContactAdapter(Context context, List<ContactDetail> contactDetail, List<ContactDetail> ContactDetails) {
        this.mContext = context;
        this.mContactDetail = contactDetail;
        this.contactDetails = ContactDetails;
    }

    @Override
    public ShareContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_share_contact, parent, false);
        return new ShareContactHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShareContactHolder holder, final int position) {

        String name = mContactDetail.get(position).getContactName();
        // Only the first character is uppercased: "anna lee" shows as "Anna lee". The isEmpty
        // check keeps substring(0, 1) from throwing on an empty name.
        holder.txtContactName.setText(name.isEmpty() ? name : name.substring(0, 1).toUpperCase() + name.substring(1));
        holder.txtContact.setText(mContactDetail.get(position).getContactNumber());
        // Both branches set the checkbox explicitly because holders are recycled, and a checked
        // state from a previously bound row would otherwise carry over.
        if (mContactDetail.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The lambda keeps the position it was bound with. notifyDataSetChanged rebinds every row,
        // so each checkbox is redrawn from its item's flag.
        holder.checkBox.setOnClickListener(v -> {
            mContactDetail.get(position).setSelected(!mContactDetail.get(position).isSelected());
            notifyDataSetChanged();
        });

        // A tap anywhere on the row flips the same flag as the checkbox.
        holder.rlMain.setOnClickListener(view -> {
            mContactDetail.get(position).setSelected(!mContactDetail.get(position).isSelected());
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return mContactDetail.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return null;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // The published values are cast to an ArrayList of contacts and become the list
                // that is shown and counted.
                mContactDetail = (ArrayList<ContactDetail>) results.values;
                ShareContactAdapter.this.notifyDataSetChanged();

            }
        };
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        return null;
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through the generated
     * ViewBinder.
     */
    class ShareContactHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlMain;
        CheckBox checkBox;
        SfUiDisplaySemiboldTextView txtContactName;
        SfUiDisplayRegularTextView txtContact;

        ShareContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
