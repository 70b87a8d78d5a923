/*
 * Shows feedback reasons in a list, one row per reason, with its text and a border that marks
 * selection. getView reuses a recycled row together with the holder kept in its tag. It then sets
 * the text and background from the item's reason and isSelected fields, so a changed flag only
 * appears after the list redraws.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.FeedbackReason;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.ArrayList;
import java.util.List;

public class RateReasonAdapter extends BaseAdapter {
    private Context context;
    private List<FeedbackReason> arrFeedbackList;


    /**
     * Takes a raw ArrayList and keeps it by reference as List<FeedbackReason>. Every element must
     * be a FeedbackReason, or getView fails when it reaches that element.
     */
    public RateReasonAdapter(Context context, ArrayList arrFeedbackList) {
        this.context = context;
        this.arrFeedbackList = arrFeedbackList;

        ((CustomerApp) context.getApplicationContext()).component().inject(this);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks for an item from it.
        if (arrFeedbackList != null)
            return arrFeedbackList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return arrFeedbackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.feedback_reason_list_raw, parent, false);
            holder = new ViewHolder(view);
            // The holder is kept on the view's tag so a recycled view skips the id lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final FeedbackReason item = arrFeedbackList.get(position);
        holder.txtReason.setText(item.reason);
        // Both branches set the background because a recycled row keeps the background it had
        // last.
        if (item.isSelected)
            holder.rlTripIssue.setBackgroundResource(R.drawable.active_border_green);
        else
            holder.rlTripIssue.setBackgroundResource(R.drawable.border_rounded_transparent_green);

        return view;
    }

    // Views are assigned by the generated RateReasonAdapter$ViewHolder$$ViewBinder.
    class ViewHolder {
        SfUiDisplaySemiboldTextView txtReason;
        RelativeLayout rlTripIssue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
