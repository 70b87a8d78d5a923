/*
 * Lists the invitations under one summary month row, one row per InviteAfriend showing the full
 * name and earn date. SummaryAdapter creates one instance per month row and passes in that key's
 * list. Rows inflate row_summary_detail and fill their fields through ButterKnife.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.InviteAfriend;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.List;
import java.util.Locale;

public class SummaryDetailAdapter extends RecyclerView.Adapter<SummaryDetailAdapter.MyItemHolder> {

    private Context mContext;
    private List<InviteAfriend> inviteAfriendList;

    public SummaryDetailAdapter(Context context, List<InviteAfriend> inviteAfriends) {
        this.mContext = context;
        // The list is kept by reference. The count and every row read it directly, so a null list
        // fails in getItemCount.
        this.inviteAfriendList = inviteAfriends;
        ((CustomerApp) this.mContext.getApplicationContext()).component().inject(this);
    }

    @Override
    public MyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_summary_detail, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onBindViewHolder(MyItemHolder holder, final int position) {
        InviteAfriend inviteAfriend = getSingleInvitation(position);
        // The name is built as first name, a space, then last name, and passed through
        // string_format.
        holder.txtFullName.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.string_format)
                , inviteAfriend.getFname() + " " + inviteAfriend.getLname()));
        // The raw earn date is converted for display by L.getInviteDetailDate.
        holder.txtDate.setText(L.getInviteDetailDate(inviteAfriend.getEarndate()));
    }

    @Override
    public int getItemCount() {
        return inviteAfriendList.size();
    }

    /**
     * position must lie within the list, which RecyclerView guarantees when getItemCount matches
     * the list size.
     */
    private InviteAfriend getSingleInvitation(int position) {
        return inviteAfriendList.get(position);
    }

    class MyItemHolder extends RecyclerView.ViewHolder {
        SfUiDisplaySemiboldTextView txtFullName;

        SfUiDisplaySemiboldTextView txtDate;

        MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
