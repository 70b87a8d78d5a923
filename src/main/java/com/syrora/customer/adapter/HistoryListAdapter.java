/*
 * Shows trip history in a RecyclerView with paging: each non-null History becomes a trip row, and
 * a null entry becomes a loading row. When the loading row is bound as the last position, while
 * more data is flagged and no load is running, the adapter sets isLoading and calls the
 * OnLoadMoreListener. After a page arrives, notifyDataChanged must be called, because it is the
 * only call that clears isLoading again. Tapping a trip row opens HistoryViewRouteActivity with
 * that entry.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.History;
import com.syrora.customer.history.HistoryViewRouteActivity;
import com.syrora.customer.listener.OnLoadMoreListener;
import com.syrora.customer.utils.L;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class HistoryListAdapter extends RecyclerView.Adapter {

    /**
     * These view type codes come from getItemViewType and are checked in onCreateViewHolder; any
     * type other than ITEMVIEW gets a loading row.
     */
    private final int ITEMVIEW = 0, LOADERVIEW = 1;
    /**
     * The field is public and also set by setMoreDataAvailable. While it is false, the loading row
     * shows txtEnd and never asks for more data.
     */
    public boolean isMoreDataAvailable = true;
    private Context mContext;
    private List<History> historyList;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Stops onLoadMore from being called twice: it is set when a load starts in onBindViewHolder
     * and cleared only in notifyDataChanged.
     */
    private boolean isLoading = false;

    public HistoryListAdapter(Context context, List<History> historyList) {
        this.mContext = context;
        this.historyList = historyList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (viewType == ITEMVIEW) {
            View view1 = mInflater.inflate(R.layout.row_help_support, parent, false);
            return new MyItemHolder(mContext, view1, historyList);
        } else {
            View view2 = mInflater.inflate(R.layout.custom_loading_list_item, parent, false);
            return new ProgressHolder(view2);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressHolder) {
            // A load starts only from the last position. Example: ten trips plus a trailing null
            // give a count of 11, so the loader at position 10 passes 10 >= 10. A rebind before
            // notifyDataChanged finds isLoading true and takes the else branch.
            if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && onLoadMoreListener != null) {
                ((ProgressHolder) holder).progress_bar.setVisibility(View.VISIBLE);
                ((ProgressHolder) holder).txtEnd.setVisibility(View.INVISIBLE);
                // The flag is set before the callback, so a bind that happens during onLoadMore
                // cannot start a second load.
                isLoading = true;
                onLoadMoreListener.onLoadMore();
            } else {
                ((ProgressHolder) holder).progress_bar.setVisibility(View.INVISIBLE);
                ((ProgressHolder) holder).txtEnd.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof MyItemHolder) {
            final MyItemHolder myItemHolder = (MyItemHolder) holder;
            History history = historyList.get(position);
            myItemHolder.txtDate.setText(L.formatToYesterdayOrToday(history.getEndtime()));
            // The tip amount is formatted only when it passes the L check and is not the
            // condition_zero string. Float.parseFloat throws NumberFormatException on text that is
            // not a number; in every other case str_default_amount is shown.
            if (!L.isEmptyString(history.getTipTripAmount(), mContext) && !history.getTipTripAmount().equals(mContext.getString(R.string.condition_zero))) {
                myItemHolder.txtTripAmount.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.amount_format), Float.parseFloat(history.getTipTripAmount())));

            } else {
                myItemHolder.txtTripAmount.setText(mContext.getString(R.string.str_default_amount));
            }
            myItemHolder.txtCarType.setText(history.getCartype() + " \u2022 " + history.getCarno());
            // TextUtils.isEmpty is true for both null and an empty URL, and either one loads the
            // bundled default picture. A failed download falls back to the same picture in
            // onError.
            if (TextUtils.isEmpty(history.getDrlargeimg())) {
                Picasso.with(mContext).load(R.mipmap.profile_default_image).into(myItemHolder.ivProfileImage);
            } else {
                Picasso.with(mContext).load(history.getDrlargeimg()).into(myItemHolder.ivProfileImage, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        Picasso.with(mContext).load(R.mipmap.profile_default_image).into(myItemHolder.ivProfileImage);
                    }
                });
            }

            // Any value other than condition_one, condition_zero included, is shown as cancelled.
            if (history.getIsTripComplete().equals(mContext.getString(R.string.condition_one)))
                myItemHolder.txtTripStatus.setText(mContext.getString(R.string.button_complete));
            else
                myItemHolder.txtTripStatus.setText(mContext.getString(R.string.button_cancelled));

            // The first two branches both pass true, so the drop row shows when start is
            // condition_one and the completion flag is condition_one or condition_zero. Any other
            // combination hides it.
            if (history.getStart().equals(mContext.getString(R.string.condition_one)) && history.getIsTripComplete().equals(mContext.getString(R.string.condition_one))) {
                setDPLocation(myItemHolder, history, true);
            } else if (history.getStart().equals(mContext.getString(R.string.condition_one)) && history.getIsTripComplete().equals(mContext.getString(R.string.condition_zero))) {
                setDPLocation(myItemHolder, history, true);
            } else {
                setDPLocation(myItemHolder, history, false);
            }

        }
    }

    /**
     * The pickup address is always filled; isCompleted only decides whether the drop address and
     * its divider are filled and shown or hidden.
     */
    private void setDPLocation(MyItemHolder myItemHolder, History history, boolean isCompleted) {
        myItemHolder.txtPickupAddress.setText(history.getPickUpAddress());

        if (isCompleted) {
            myItemHolder.txtDropAddress.setText(history.getDropAddress());
            // recycled holders may have the drop row hidden
            myItemHolder.drop_address_layout.setVisibility(View.VISIBLE);
            myItemHolder.vLine.setVisibility(View.VISIBLE);
        } else {
            myItemHolder.drop_address_layout.setVisibility(View.GONE);
            myItemHolder.vLine.setVisibility(View.GONE);
        }

    }

    // a null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return historyList.get(position) != null ? ITEMVIEW : LOADERVIEW;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this after a page arrives instead of plain notifyDataSetChanged, because this is the
     * only place that clears isLoading.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    class ProgressHolder extends RecyclerView.ViewHolder {
        SfUiDisplayRegularTextView txtEnd;

        ProgressBar progress_bar;


        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holds the trip row views and the shared history list, so a click can look up the entry at
     * the holder's current adapter position.
     */
    class MyItemHolder extends RecyclerView.ViewHolder {
        int position;
        TextView txtPickupAddress;

        TextView txtDropAddress;

        CircleImageView ivProfileImage;

        TextView txtDate;

        TextView txtCarType;

        TextView txtTripAmount;

        TextView txtTripStatus;

        RelativeLayout drop_address_layout;

        View vLine;

        Context mContext;
        List<History> historyList;

        MyItemHolder(Context context, View itemView, List<History> historyList) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
            this.historyList = historyList;
        }

        void performTripDetailAction() {
            // A holder without a current adapter position ignores the click instead of indexing
            // the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(mContext, HistoryViewRouteActivity.class);
            intent.putExtra(mContext.getString(R.string.extra_help_support_detail), historyList.get(getAdapterPosition()));
            mContext.startActivity(intent);
        }
    }
}
