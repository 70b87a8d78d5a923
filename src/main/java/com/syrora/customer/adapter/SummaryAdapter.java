/*
 * Shows an invitation summary in a RecyclerView: one header row with the user's referral code and
 * an optional total, followed by item rows. Each item row shows one key of inviteKey split into
 * month and year, with a nested list of that key's invitations taken from inviteMap. The
 * constructor must inject Prefs through the application component before it reads the stored User
 * that the header uses. In the header, tapping the code copies it to the clipboard, and tapping
 * the invite area forwards to InviteFriendButtonClickListener.
 */
package com.syrora.customer.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.InviteAfriend;
import com.syrora.customer.bean.User;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values returned by getItemViewType; onCreateViewHolder picks the layout by them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    Context context;
    /**
     * Maps each key in inviteKey to its invitations. A key absent from the map makes get return
     * null, and the header total and the nested adapter then fail on it.
     */
    HashMap<String, List<InviteAfriend>> inviteMap;
    /**
     * This empty list is replaced by the constructor argument. Its order sets the order of the
     * item rows.
     */
    List<String> inviteKey = Lists.newArrayList();
    List<String> list;
    User applicationUser;
    SummaryAdapter.InviteFriendButtonClickListener inviteFriendButtonClickListener;

    @Inject
    Prefs prefs;

    public SummaryAdapter(Context context, HashMap<String, List<InviteAfriend>> stringListHashMap, List<String> strings, SummaryAdapter.InviteFriendButtonClickListener inviteFriendButtonClickListener) {
        this.context = context;
        this.inviteMap = stringListHashMap;
        this.inviteKey = strings;
        ((CustomerApp) this.context.getApplicationContext()).component().inject(this);
        // prefs becomes non-null only after the inject call just above, so this read has to follow
        // it.
        applicationUser = prefs.getObject(context.getString(R.string.pref_user_data), User.class);
        this.inviteFriendButtonClickListener = inviteFriendButtonClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.summary_header, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.row_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;

            L.print("This is an Referral code :-->" + applicationUser.getReferalcode());

            // With more keys than R.integer.arraylength, the header shows the blank invite icon
            // and the total. Otherwise it shows the history icon and hides the logo container.
            if (inviteKey.size() > context.getResources().getInteger(R.integer.arraylength)) {

                headerHolder.ivLogo.setImageResource(R.mipmap.icon_invite_friend_blank);
                headerHolder.relLogo.setVisibility(View.VISIBLE);

                // The total starts at the R.integer.arraylength value and adds the size of each
                // key's list. For lists of 2 and 3 invitations it is that value plus 5.
                Integer totalCount = context.getResources().getInteger(R.integer.arraylength);
                for (String key : inviteKey) {
                    totalCount += this.inviteMap.get(key).size();
                }

                headerHolder.txtTotalCount.setText(String.valueOf(totalCount));

            } else {

                headerHolder.ivLogo.setImageResource(R.mipmap.icon_history);
                headerHolder.relLogo.setVisibility(View.GONE);

            }

            // The code is passed through string_format with a leading space, and that same text is
            // what the copy action later puts on the clipboard.
            headerHolder.txtReferral_code.setText(String.format(Locale.ENGLISH, context.getString(R.string.string_format)
                    , " " + applicationUser.getReferalcode()));


        } else if (holder instanceof ItemHolder) {

            ItemHolder itemHolder = (ItemHolder) holder;
            // Item rows read the key before their position. A key is expected to hold two
            // space-separated words; a key without a space makes parts[1] throw.
            String[] parts = inviteKey.get(position - 1).split(" ");
            itemHolder.txtMonth.setText(parts[ 0 ]);
            itemHolder.txtYear.setText(parts[ 1 ]);
            // Replaces the plain year set just above with the year passed through string_format
            // after a space.
            itemHolder.txtYear.setText(String.format(Locale.ENGLISH, context.getString(R.string.string_format), " " + parts[ 1 ]));
            // A new layout manager and a new SummaryDetailAdapter are built on every bind, so a
            // recycled row's nested list is rebuilt from this key's invitations.
            itemHolder.rvInnerDetail.setLayoutManager(new LinearLayoutManager(context));
            List<InviteAfriend> inviteAfriends = inviteMap.get(inviteKey.get(position - 1));
            SummaryDetailAdapter inviteFriendAdapter = new SummaryDetailAdapter(context, inviteAfriends);
            itemHolder.rvInnerDetail.setAdapter(inviteFriendAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header row.
        return inviteKey.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int pos) {
        // The header is the position equal to R.integer.arraylength, which is read from resources
        // on each call.
        return pos == context.getResources().getInteger(R.integer.arraylength);
    }

    public interface InviteFriendButtonClickListener {

        void onInviteFriendButtonClick();
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        SfUiDisplayBoldTextView txtReferral_code;
        RelativeLayout relLogo;
        ImageView ivLogo;
        SfUiDisplayBoldTextView txtTotalCount;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Copies the displayed text, including the formatting applied in onBindViewHolder, rather
         * than the raw code.
         */
        void performCopyReferralCodeAction() {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label", txtReferral_code.getText().toString());
            clipboard.setPrimaryClip(clip);
            L.toast(context, context.getString(R.string.ph_invitation_code_copied));
        }

        /**
         * Forwards to the listener given in the constructor, which must be non-null for this tap
         * to work.
         */
        void performInviteFriendAction() {
            inviteFriendButtonClickListener.onInviteFriendButtonClick();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        RecyclerView rvInnerDetail;
        SfUiDisplayBoldTextView txtMonth;
        SfUiDisplayRegularTextView txtYear;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
