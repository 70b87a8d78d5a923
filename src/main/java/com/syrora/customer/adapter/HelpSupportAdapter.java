/*
 * Shows a paged list of past trips for help and support, with a footer row that asks for the next
 * page. A null entry in the list marks the footer, and getItemViewType maps it to LOADERVIEW.
 * Binding that footer in the last position calls the load-more listener once, guarded by isLoading
 * until notifyDataChanged clears it. setMoreDataAvailable(false) stops further requests. Tapping a
 * trip row opens the detail screen for that trip with a slide animation.
 */
package com.syrora.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.History;
import com.syrora.customer.helpsupport.HelpSupportDetail;
import com.syrora.customer.listener.OnLoadMoreListener;
import com.syrora.customer.utils.L;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

/**
 * <h1>HelpSupport Adapter</h1>
 * <p>
 * This Adapter is used to inflate  HelpSupportAdapter List
 */
public class HelpSupportAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<History> historyList;
    private Activity activity;
    /**
     * ITEMVIEW is for a trip; LOADERVIEW is for the null footer entry.
     */
    private final int ITEMVIEW = 0, LOADERVIEW = 1;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * isLoading blocks a second load-more call while one is pending; only notifyDataChanged resets
     * it.
     */
    private boolean isLoading = false;
    public boolean isMoreDataAvailable = true;

    public HelpSupportAdapter(Context mContext, List<History> historyList) {
        this.mContext = mContext;
        // The context must be an Activity. The cast throws otherwise, and the activity is needed
        // for the transition after a detail screen opens.
        activity = (Activity) mContext;
        this.historyList = historyList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == ITEMVIEW) {
            View rowView = inflater.inflate(R.layout.row_help_support, parent, false);
            return new MyItemHolder(mContext, rowView, historyList);
        } else {
            View rowView = inflater.inflate(R.layout.footer_help_support, parent, false);
            return new ProgressHolder(rowView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProgressHolder) {
            ProgressHolder viewHolder = (ProgressHolder) holder;
            // The footer shows and fires load-more only when it is in the last position, more data
            // is allowed, no load is pending and a listener is set. For example, with 10 trips and
            // a footer at index 10, binding index 10 sets isLoading and calls onLoadMore. A rebind
            // before notifyDataChanged then just hides the footer.
            if (position >= getItemCount() - 1) {
                if (isMoreDataAvailable && !isLoading) {
                    if (onLoadMoreListener != null) {
                        viewHolder.relFooter.setVisibility(View.VISIBLE);
                        // Set before the callback so a rebind triggered inside onLoadMore cannot
                        // start a second load.
                        isLoading = true;
                        onLoadMoreListener.onLoadMore();
                    } else {
                        viewHolder.relFooter.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.relFooter.setVisibility(View.GONE);
                }
            } else {
                viewHolder.relFooter.setVisibility(View.GONE);
            }
        } else if (holder instanceof MyItemHolder) {
            final MyItemHolder myItemHolder = (MyItemHolder) holder;
            final History history = historyList.get(position);
            myItemHolder.txtDate.setText(L.formatToYesterdayOrToday(history.getEndtime()));

            // An amount counts only if it is non-empty and not the condition_zero string. It is
            // then parsed as a float and formatted with amount_format using Locale.ENGLISH rather
            // than the device locale. Text that is not a number makes parseFloat throw here.
            if (!L.isEmptyString(history.getTipTripAmount(), mContext) && !history.getTipTripAmount().equals(mContext.getString(R.string.condition_zero))) {
                myItemHolder.txtTripAmount.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.amount_format), Float.parseFloat(history.getTipTripAmount())));
            } else {
                myItemHolder.txtTripAmount.setText(mContext.getString(R.string.str_default_amount));
            }

            // Car type and car number are joined by a bullet character with a space on each side.
            myItemHolder.txtCarType.setText(history.getCartype() + " \u2022 " + history.getCarno());
            // A missing large image, or a failed download, falls back to the default profile
            // picture.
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
            // The condition_one value shows complete and any other value shows cancelled; a null
            // flag throws here.
            if (history.getIsTripComplete().equals(mContext.getString(R.string.condition_one))) {
                myItemHolder.txtTripStatus.setText(mContext.getString(R.string.button_complete));
            } else {
                myItemHolder.txtTripStatus.setText(mContext.getString(R.string.button_cancelled));
            }

            // The drop block shows when start equals condition_one and the complete flag equals
            // condition_one or condition_zero; any other combination hides it. For example, start
            // condition_one with complete condition_zero still shows the drop address.
            if (history.getStart().equals(mContext.getString(R.string.condition_one)) && history.getIsTripComplete().equals(mContext.getString(R.string.condition_one))) {
                setDPLocation(myItemHolder, history, true);
            } else if (history.getStart().equals(mContext.getString(R.string.condition_one)) && history.getIsTripComplete()
                    .equals(mContext.getString(R.string.condition_zero))) {
                setDPLocation(myItemHolder, history, true);
            } else {
                setDPLocation(myItemHolder, history, false);
            }
        }
    }

    /**
     * The pickup address is set on every call, but the drop text is set only when shown, so a
     * hidden block keeps old text from a recycled row.
     */
    private void setDPLocation(MyItemHolder holder, History history, boolean isDropLocationAvailable) {
        holder.txtPickupAddress.setText(history.getPickUpAddress());
        if (isDropLocationAvailable) {
            holder.drop_address_layout.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);
            holder.txtDropAddress.setText(history.getDropAddress());
        } else {
            holder.drop_address_layout.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.GONE);
        }
    }

    /* *
     * To get the ItemView type History or null
     * It Detects that History is present or not */
    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer placeholder; every non-null History is a trip row.
        return historyList.get(position) != null ? ITEMVIEW : LOADERVIEW;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /* *
     * To Set On Load More List Listener
     * It Detects that load more is required or not */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Refreshes all rows and re-arms load-more. Without this call, isLoading stays true and no
     * further page is requested.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * To set if loader has reached to end
     *
     * @param isMoreDataAvailable - true has more data available
     */
    public void setMoreDataAvailable(boolean isMoreDataAvailable) {
        this.isMoreDataAvailable = isMoreDataAvailable;
    }

    class ProgressHolder extends RecyclerView.ViewHolder {
        RelativeLayout relFooter;

        ProgressHolder(View footerView) {
            super(footerView);
            ButterKnife.bind(this, footerView);
        }
    }

    /* *
     * It Holds View History Of TripDetail   */
    class MyItemHolder extends RecyclerView.ViewHolder {
        TextView txtPickupAddress;
        TextView txtDropAddress;
        CircleImageView ivProfileImage;
        TextView txtDate;
        TextView txtCarType;
        TextView txtTripAmount;
        TextView txtTripStatus;
        RelativeLayout drop_address_layout;
        View vLine;
        int position;
        Context mContext;
        List<History> historyList;

        MyItemHolder(Context mContext, View itemView, List<History> historyList) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
            this.historyList = historyList;
        }

        /**
         * The position is read at tap time; NO_POSITION means the row is being removed or is not
         * laid out, so nothing opens.
         */
        void performTripDetailAction() {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Intent helpSupportDetailIntent = new Intent(mContext, HelpSupportDetail.class);
            helpSupportDetailIntent.putExtra(mContext.getString(R.string.extra_help_support_detail), historyList.get(adapterPosition));
            mContext.startActivity(helpSupportDetailIntent);
            // The slide animation is applied on the adapter's activity right after startActivity,
            // which is when overridePendingTransition takes effect.
            activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        }
    }
}
