/*
 * Lists a user's saved payment methods, which are PayPal accounts and cards, and lets the user
 * make one the default or delete one. Binding a row fills its text and icon according to the pay
 * type; for the default row it also saves that payment to Prefs and posts it on the EventBus.
 * Tapping a non-default row asks the server to change the default, and the delete icon opens a
 * confirm dialog that asks the server to delete. Both requests carry the stored user's secret and
 * pkappuid, and on success they make a fragment or activity reload. Prefs must be injected before
 * the user can be read from it.
 */
package com.syrora.customer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syrora.customer.R;
import com.syrora.customer.bean.Payment;
import com.syrora.customer.bean.User;
import com.syrora.customer.network.NetworkRequest;
import com.syrora.customer.network.RestApi;
import com.syrora.customer.paymentmethod.PaymentMethodsFragment;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.utils.AppConstant;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    private Context mContext;
    private List<Payment> mList;
    /**
     * Left null by the two-argument constructor.
     */
    private PaymentMethodsFragment mFragment;

    /**
     * Holds the most recent server call. Each new request overwrites it, and each subscriber's
     * onCompleted unsubscribes whatever the field holds at that moment.
     */
    private Subscription subscription;
    /**
     * Filled by the app component's inject call in each constructor, and null until then.
     */
    @Inject Prefs prefs;
    /**
     * The stored user, read once at construction; its secret and pkappuid go into both kinds of
     * request.
     */
    private User applicationUser;

    /**
     * Keeps the payment-methods fragment, so that RefreshPayment can be called on it after a
     * successful change or delete.
     */
    public PaymentAdapter(Context mContext, PaymentMethodsFragment mFragment, List<Payment> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFragment = mFragment;

        ((CustomerApp) mContext.getApplicationContext()).component().inject(this);
        // Reads the user stored under the pref_user_data key as a User object.
        this.applicationUser = prefs.getObject(this.mContext.getString(R.string.pref_user_data),User.class);
    }

    /**
     * Leaves mFragment null. Which refresh target the callbacks use is decided by
     * AppConstant.IS_FROM_MENU, not by the constructor that was called.
     */
    public PaymentAdapter(Context mContext, List<Payment> mList) {
        this.mContext = mContext;
        this.mList = mList;

        ((CustomerApp) mContext.getApplicationContext()).component().inject(this);
        this.applicationUser = prefs.getObject(this.mContext.getString(R.string.pref_user_data),User.class);
    }

    // Views are assigned by the generated PaymentAdapter$ViewHolder$$ViewBinder.
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * In order: the card or PayPal icon, the delete button, the title line, the second line
         * (PayPal email or expiry), and the clickable row container.
         */
        ImageView mImgRowSelectPayment;
        ImageView ivDeleteCard;
        SfUiDisplaySemiboldTextView mTxtRowSelectPayment;
        SfUiDisplayRegularTextView txtValidThru;
        RelativeLayout mRelativeRowSelectPayment;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the five view fields from itemView; onBindViewHolder relies on them being set.
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public PaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_payment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PaymentAdapter.ViewHolder holder, int position) {

        final Payment payment = mList.get(position);
        // The pay type is trimmed and compared with localized resource strings. A type that
        // matches neither string leaves the text and icon from whatever row this recycled holder
        // showed before.
        if(payment.getPaytype().trim().equals(mContext.getString(R.string.str_paypal))){
            holder.mTxtRowSelectPayment.setText(mContext.getString(R.string.ph_paypal));
            // A PayPal row shows the account email, lowercased, on its second line.
            holder.txtValidThru.setText(payment.getPaypalemail().toLowerCase());
            holder.mImgRowSelectPayment.setImageResource((R.mipmap.paypal_icon));
        } else if(payment.getPaytype().trim().equals(mContext.getString(R.string.str_card))){
            // The title is the text from L.getCardType followed directly by the card number; no
            // separator is added here.
            holder.mTxtRowSelectPayment.setText(L.getCardType(payment.getCardicon())+payment.getCardnumber());
            // Joins the valid-through label, a space, the month as formatted by
            // L.getPaymentFormat, a slash, and the year.
            holder.txtValidThru.setText(mContext.getString(R.string.ph_valid_through)+" "+ L.getPaymentFormat(payment.getCardexpmonth())+"/"+payment.getCardexpyear());
            // The icon resource is looked up by the card icon name after lowercasing and trimming
            // it.
            holder.mImgRowSelectPayment.setImageResource(L.getMipmapResId(mContext,payment.getCardicon().toLowerCase().trim()));

        }

        L.print("CardICON: "+position+" "+payment.getCardicon());

        // A default row hides its delete icon and shows green text. Binding it also saves it under
        // pref_payment and posts it on the EventBus, and this happens again each time the row is
        // rebound, for example while scrolling.
        if(payment.getPaydefault()==1) {
            holder.ivDeleteCard.setVisibility(View.INVISIBLE);
            holder.mTxtRowSelectPayment.setTextColor(ContextCompat.getColor(mContext,R.color.colorThemGreen));
            prefs.save(mContext.getString(R.string.pref_payment),payment);
            EventBus.getDefault().post(payment);
        }
        else {
            // Both branches set visibility and colour because holders are reused across rows.
            holder.ivDeleteCard.setVisibility(View.VISIBLE);
            holder.mTxtRowSelectPayment.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhite));
        }

        // The listener captures this row's pkpayid, so it is replaced on every bind.
        holder.ivDeleteCard.setOnClickListener(v -> setDeletePaymentDialog(payment.getPkpayid()));

        holder.mRelativeRowSelectPayment.setOnClickListener(view -> {
            // Tapping the current default does nothing; only other rows send a change request.
            if (payment.getPaydefault() != 1) {
                processPaymentType(payment.getPkpayid(), AppConstant.IS_FROM_MENU);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Asks the server to make pkpayid the default payment. With no network it only shows an alert.
     * Otherwise it shows a progress dialog, builds the request map, and subscribes on an io
     * thread, with callbacks delivered on the main thread. isFromMenu chooses whether the fragment
     * or the SelectPaymentActivity reloads on success.
     */
    private void processPaymentType(int pkpayid, boolean isFromMenu){
        if(!L.isNetworkAvailable(mContext))
            L.networkAlert(mContext);
        else {
            L.progressDialogShow(mContext);
            final RestApi mRestApi = NetworkRequest.getInstance();
            Map<String, Object> request = new HashMap<>();
            request.put("secret", applicationUser.getSecret());
            request.put("pkappuid", applicationUser.getPkappuid());
            request.put("pkpayid", pkpayid);
            // Adds time-zone data to the same map before the request is sent.
            L.appendTimeZoneObject(request);

            subscription = mRestApi.changeDefaultPaymentType(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            // The shared field holds the most recent request, which may be a later
                            // one than this subscriber's.
                            if (subscription != null)
                                subscription.unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Each outcome hides the progress dialog that was shown before the
                            // call; without this the dialog would stay on screen.
                            L.progressDialogHide();
                            L.generalOkAlert(mContext,mContext.getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> CHANGE DEFAULT PAYMENT RESPONSE::-> "+response);
                            // The response must be JSON with a boolean status and a string msg. A
                            // missing key throws JSONException, which the catch below only prints,
                            // so no alert is shown.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String message = jsonObject.getString("msg");
                                if(status){
                                    // On success the fragment reloads, or, when not called from
                                    // the menu, mContext is cast to SelectPaymentActivity and its
                                    // refresh is called.
                                    if(isFromMenu)
                                        mFragment.RefreshPayment();
                                    else
                                        ((SelectPaymentActivity) mContext).refreshPaymentOption();

                                }else{
                                    // On failure, an invalidSecretStatus of true logs the user
                                    // out; otherwise the server's msg is shown in an alert.
                                    boolean invalidSecret = jsonObject.getBoolean("invalidSecretStatus");
                                    if(invalidSecret)
                                        L.logout(mContext);
                                    else
                                        L.generalOkAlert(mContext, message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Follows the same steps as processPaymentType but calls deletePaymentMethod. Here the refresh
     * target comes from AppConstant.IS_FROM_MENU, read at the moment the response arrives.
     */
    private void processDeletePayment(int pkpayid){
        if(!L.isNetworkAvailable(mContext))
            L.networkAlert(mContext);
        else {
            L.progressDialogShow(mContext);
            final RestApi mRestApi = NetworkRequest.getInstance();
            Map<String, Object> request = new HashMap<>();
            request.put("secret", applicationUser.getSecret());
            request.put("pkappuid", applicationUser.getPkappuid());
            request.put("pkpayid", pkpayid);
            L.appendTimeZoneObject(request);

            subscription = mRestApi.deletePaymentMethod(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            if (subscription != null)
                                subscription.unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            L.progressDialogHide();
                            L.generalOkAlert(mContext,mContext.getResources().getString(R.string.alert_response_error));
                        }

                        @Override
                        public void onNext(String response) {
                            L.progressDialogHide();
                            L.print("RESPONSE : ~> DELETE PAYMENT RESPONSE ::-> "+response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                String message = jsonObject.getString("msg");
                                if(status){
                                    if(AppConstant.IS_FROM_MENU)
                                        mFragment.RefreshPayment();
                                    else
                                        ((SelectPaymentActivity) mContext).deletePaymentOption();
                                }else{
                                    boolean invalidSecret = jsonObject.getBoolean("invalidSecretStatus");
                                    if(invalidSecret)
                                        L.logout(mContext);
                                    else
                                        L.generalOkAlert(mContext, message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }



    /**
     * Shows a confirm dialog. Yes starts the delete request and then closes the dialog; No only
     * closes it.
     */
    private void setDeletePaymentDialog(int pkpayid){

        final Dialog dialog = new Dialog(mContext,R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_delete_payment);

        // Both buttons are looked up in the dialog's layout after setContentView, so both ids must
        // exist in dialog_delete_payment.
        SfUiDisplayBoldTextView btnYes = (SfUiDisplayBoldTextView)dialog.findViewById(R.id.btn_dialog_delete_payment_yes);
        SfUiDisplayBoldTextView btnNo = (SfUiDisplayBoldTextView)dialog.findViewById(R.id.btn_dialog_delete_payment_no);

        btnYes.setOnClickListener(view -> {
            processDeletePayment(pkpayid);
            dialog.dismiss();
        });
        btnNo.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
