/*
 * Shows the user's scheduled trips in a RecyclerView and lets each trip be cancelled. A tap on a
 * row's remove icon reaches performRemoveReservation through the generated binder, which opens a
 * confirmation dialog. Confirming sends a cancel request for that row's trip, signed with the
 * stored user's secret and id. On a successful reply the adapter does not remove the row itself;
 * it clears the owning fragment's schedule list and asks the fragment to fetch trips again.
 */
package com.syrora.customer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.Schedule;
import com.syrora.customer.bean.User;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.scheduledtrips.ScheduledTripsFragment;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScheduledTripsAdapter extends RecyclerView.Adapter<ScheduledTripsAdapter.MyItemHolder> {

    /**
     * Filled by the injection call in the constructor and used only there to load the stored user.
     */
    @Inject Prefs prefs;

    private List<Schedule> scheduleList;
    /**
     * Kept so that onCompleted can unsubscribe the cancel request.
     */
    private Subscription subscriptionCancelFutureTrip;
    private Context mContext;
    private User applicationUser;
    private ScheduledTripsFragment mFragment;

    public ScheduledTripsAdapter(Context context, ScheduledTripsFragment fragment, List<Schedule> scheduleList) {
        mContext = context;
        this.scheduleList = scheduleList;
        mFragment = fragment;
        ((CustomerApp) context.getApplicationContext()).component().inject(this);
        // Must follow injection, since prefs is null until then; the user read here signs every
        // cancel request.
        applicationUser = prefs.getObject(context.getString(R.string.pref_user_data), User.class);
    }

    @Override public MyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scheduled_trips, parent, false);
        return new MyItemHolder(v);
    }

    @Override public void onBindViewHolder(final MyItemHolder holder, int position) {
        Schedule schedule = scheduleList.get(position);
        holder.txtTitle.setText(L.formatToYesterdayOrToday(schedule.getTripdatetime()));
        holder.txtAddress.setText(schedule.getFromaddress());
        // Any ride type other than RIDE_TYPE_ONE_WAY shows "By the Hour". The comparison ignores
        // case, so the one-way value in a different case still shows "One Way".
        holder.txtRideType.setText(schedule.getRidetype().equalsIgnoreCase(Session.RIDE_TYPE_ONE_WAY) ?
            "One Way" : "By the Hour");
        holder.txtCarType.setText(schedule.getCartype());
    }

    @Override public int getItemCount() {
        return scheduleList.size();
    }

    class MyItemHolder extends RecyclerView.ViewHolder {
        SfUiDisplaySemiboldTextView txtTitle;
        SfUiDisplayRegularTextView txtAddress;
        SfUiDisplayRegularTextView txtRideType;
        SfUiDisplayRegularTextView txtCarType;

        MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void performRemoveReservation() {
            // A click can land while the row has no adapter position, for example during removal;
            // the tap is then ignored instead of indexing the list with NO_POSITION.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            setDeleteReservationDialog(getAdapterPosition());
        }
    }

    /**
     * The position is captured when the dialog opens and is used unchanged when Yes is pressed.
     */
    private void setDeleteReservationDialog(final int position) {
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_delete_reservation);
        final SfUiDisplayBoldTextView yesBtn = (SfUiDisplayBoldTextView)
            dialog.findViewById(R.id.btn_dialog_delete_payment_yes);
        final SfUiDisplayBoldTextView noBtn = (SfUiDisplayBoldTextView)
            dialog.findViewById(R.id.btn_dialog_delete_payment_no);
        // Yes starts the cancel request and then closes the dialog; No only closes it.
        yesBtn.setOnClickListener(v -> {
            processCancelFutureTrip(position);
            dialog.dismiss();
        });
        noBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void processCancelFutureTrip(final int position) {
        // Offline, only the network alert shows, and neither the progress dialog nor the request
        // starts.
        if (!L.isNetworkAvailable(mContext))
            L.networkAlert(mContext);
        else {
            L.progressDialogShow(mContext);

            RestApi api = NetworkRequest.getInstance();
            // All values go in as strings, so the numeric ids pass through String.valueOf. pkftid
            // is the trip id at the captured position.
            Map<String, String> map = new HashMap<>();
            map.put("secret", applicationUser.getSecret());
            map.put("pkappuid", String.valueOf(applicationUser.getPkappuid()));
            map.put("pkftid", String.valueOf(scheduleList.get(position).getPkftid()));
            L.appendTimeZoneString(map);

            //api call
            subscriptionCancelFutureTrip = api.cancelFutureTrip(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    // Drops the stored subscription once the request finishes.
                    @Override public void onCompleted() {
                        if (subscriptionCancelFutureTrip != null)
                            subscriptionCancelFutureTrip.unsubscribe();
                    }

                    // Hides the progress dialog and shows the general error; the list is left as
                    // it was.
                    @Override public void onError(Throwable error) {
                        error.printStackTrace();
                        L.progressDialogHide();
                        L.generalOkAlert(mContext, mContext.getString(R.string.alert_response_error));
                    }

                    @Override public void onNext(String response) {
                        L.progressDialogHide();
                        L.print("RESPONSE : ~> CANCEL SCHEDULED TRIP RESPONSE ::-> " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean status = object.getBoolean("status");
                            String msg = object.getString("msg");
                            if (status) {
                                // Success empties the fragment's list and reloads all future trips
                                // through the fragment, rather than removing just the one row.
                                mFragment.scheduleList.clear();
                                mFragment.processGetFutureTrip(true);
                            } else {
                                // Checked only on failure. A missing key throws JSONException,
                                // which is caught below and reported with a general alert.
                                boolean invalidSecretStatus = object.getBoolean("invalidSecretStatus");
                                // An invalid secret logs the user out, and any other failure shows
                                // the server's msg text.
                                if (invalidSecretStatus)
                                    L.logout(mContext);
                                else
                                    L.generalOkAlert(mContext, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.generalOkAlert(mContext, mContext.getString(R.string.alert_response_error));
                        }
                    }
                });
        }
    }
}
