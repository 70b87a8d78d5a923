/*
 * Lists help topics by title in a RecyclerView and opens TripIssueActivity for the topic that is
 * tapped. The adapter and each holder share one list reference, so on a click the holder finds the
 * topic by its adapter position. Clicks reach performOnItemAction through the ButterKnife binding
 * made in the holder constructor. The click path casts the stored Context to HelpSupportDetail to
 * read its trip history, so the adapter must be built with that activity as its context.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.HelpTopic;
import com.syrora.customer.helpsupport.HelpSupportDetail;
import com.syrora.customer.helpsupport.TripIssueActivity;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.List;

public class HelpSupportTopicAdapter extends RecyclerView.Adapter<HelpSupportTopicAdapter.MyItemHolder> {
    private Context mContext;
    private List<HelpTopic> arrHelpTopicData;

    /**
     * Keeps the caller's list by reference rather than a copy. The inject call casts the
     * application context to CustomerApp, so any other application class fails here with a
     * ClassCastException.
     */
    public HelpSupportTopicAdapter(Context context, List<HelpTopic> arrHelpTopicData) {
        this.mContext = context;
        this.arrHelpTopicData = arrHelpTopicData;
        ((CustomerApp) context.getApplicationContext()).component().inject(this);
    }

    @Override
    public MyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_topics, parent, false);
        return new MyItemHolder(mContext, view1, arrHelpTopicData);
    }

    @Override
    public void onBindViewHolder(MyItemHolder holder, int position) {
        HelpTopic helpTopicData = arrHelpTopicData.get(position);
        // Only the first title is shown here; the second and third titles are read only when the
        // row is clicked.
        holder.txtTopicTitle.setText(helpTopicData.getTitlefirst());
    }

    @Override
    public int getItemCount() {
        return arrHelpTopicData.size();
    }

    class MyItemHolder extends RecyclerView.ViewHolder {
        Context mContext;
        List<HelpTopic> arrHelpTopicData;

        SfUiDisplaySemiboldTextView txtTopicTitle;

        MyItemHolder(Context context, View itemView, List<HelpTopic> arrHelpTopicData) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.arrHelpTopicData = arrHelpTopicData;
            this.mContext = context;

        }

        void performOnItemAction() {
            Intent i = new Intent(mContext, TripIssueActivity.class);
            // The trip id and end time come from the host HelpSupportDetail's history, not from
            // the topic row; the topic's own id and titles are added after them.
            i.putExtra(mContext.getString(R.string.extra_topics_trip_id), ((HelpSupportDetail) mContext).history.getPktripid());
            i.putExtra(mContext.getString(R.string.extra_topics_title), ((HelpSupportDetail) mContext).history.getEndtime());
            i.putExtra(mContext.getString(R.string.extra_topics_pktitid), arrHelpTopicData.get(getAdapterPosition()).getPktitid());
            i.putExtra(mContext.getString(R.string.extra_help_tag_title), arrHelpTopicData.get(getAdapterPosition()).getTitlethird());
            i.putExtra(mContext.getString(R.string.extra_help_tag), arrHelpTopicData.get(getAdapterPosition()).getTitlesecond());
            mContext.startActivity(i);
        }
    }
}
