/*
 * Tests payment methods opened from the drawer. It covers adding a card by scan or by typing,
 * changing the default, and deleting after a question. It also covers adding PayPal with its email
 * checks, and refusing bad card details without any request. Each change on screen is
 * cross-checked through saved() with the server's getPaymentTypeByfkappuid records. rows() is
 * public and static because other tests reuse its forced layout to read list items. Screens are
 * reached with next after a tap and left with backTo.
 */
package com.syrora.customer.paymentmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.scheduledtrips.TripByHour;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

/** Payment methods from TripByHour's drawer (list, add a card or PayPal, default, delete). */
public class PaymentMethodsJobTest extends AppTestBase {

    /** The rows a list shows, laid out as the screen draws them. */
    public static List<View> rows(View list) {
        // The argument must be a RecyclerView; any other view throws ClassCastException.
        RecyclerView rv = (RecyclerView) list;
        // Without a measure and layout pass the list has no child views under test; an exact 1080
        // width and at most 1920 height give a phone-sized area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        // Only attached children are returned, so a list taller than the 1920 area yields just the
        // rows that fit.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    static JSONObject saved(User u, int i) {
        try {
            // Each call reads the server's list anew; i indexes the records in the order the
            // server returns them.
            JSONArray l = post("getPaymentTypeByfkappuid", "pkappuid", String.valueOf(u.getPkappuid()), "secret", u.getSecret()).getJSONArray("record");
            // An index past the end gives null, which the deletion check relies on.
            return i < l.length() ? l.getJSONObject(i) : null;
        } catch (Exception e) {
            // Checked failures become an AssertionError, so the helper also works inside waitUntil
            // lambdas and still fails the test.
            throw new AssertionError(e);
        }
    }

    AddCardActivity addCard(TripByHour home) {
        home.findViewById(R.id.ivRightBack).performClick(); // the header's "+"
        return next(home, AddCardActivity.class);
    }

    void enter(AddCardActivity card, String number, String expiry, String cvv) {
        ((EditText) card.findViewById(R.id.edit_credit_card_number)).setText(number);
        ((EditText) card.findViewById(R.id.edit_credit_card_expiration)).setText(expiry);
        ((EditText) card.findViewById(R.id.edit_credit_card_cvv)).setText(cvv);
        // txtRightText is the header's save action; idle lets validation, any alert and any save
        // request run.
        card.findViewById(R.id.txtRightText).performClick();
        idle();
    }

    void refused(AddCardActivity card, String number, String expiry, String cvv, int field, int alert) {
        enter(card, number, expiry, cvv);
        // The alert is set as the field's error; String.valueOf turns that CharSequence into text,
        // or "null" when no error was set.
        assertEquals(card.getString(alert), String.valueOf(((EditText) card.findViewById(field)).getError()));
    }

    List<View> listed(TripByHour home, int n) {
        // Polls with a fresh layout each time, since rows appear only after the list reloads.
        waitUntil(n + " payment rows", () -> rows(home.findViewById(R.id.rvPaymentMethods)).size() == n);
        return rows(home.findViewById(R.id.rvPaymentMethods));
    }

    @Test
    public void addTwoCardsSetDefaultAndDeleteOne() throws Exception {
        User user = signedIn("cards@example.com");
        TripByHour home = home();
        drawer(home, R.id.nav_payment);
        waitUntil("the empty list", () -> home.findViewById(R.id.txtNoPaymentMethod).getVisibility() == View.VISIBLE);

        // A card from a card.io scan: it fills the number and the expiry; the CVV is typed.
        AddCardActivity card = addCard(home);
        card.findViewById(R.id.txt_credit_card_scan).performClick();
        idle(); // the frame after a tap (ButterKnife ignores a second tap before it)
        // The scan is started for a result, and the test answers it with a CreditCard extra in
        // card.io's result key.
        Intent scan = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(card).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new CreditCard("4242424242424242", 12, 2030, "123", null, null)));
        List<String> fields = texts(card.getWindow().getDecorView());
        // The number is shown in dashed groups of four and the expiry as MM/YY: 4242424242424242
        // with 12 and 2030 gives "4242-4242-4242-4242" and "12/30".
        assertTrue(fields.toString(), fields.contains("4242-4242-4242-4242") && fields.contains("12/30"));
        ((EditText) card.findViewById(R.id.edit_credit_card_cvv)).setText("123");
        card.findViewById(R.id.txtRightText).performClick();
        // The add screen finishes only after the card is saved.
        waitUntil("the card saved", card::isFinishing);
        backTo(home);
        // A card row shows the brand, the last four digits and the expiry as month name and year,
        // so 12 and 2030 become Dec/2030.
        assertEquals("[VISA ending in 4242, Valid thru Dec/2030]", texts(listed(home, 1).get(0)).toString());
        // The server keeps only the last four digits of the number.
        assertEquals("4242", saved(user, 0).getString("cardnumber"));

        // A typed Mastercard; the newest card becomes the default (it has no delete icon).
        card = addCard(home);
        enter(card, "5555555555554444", "11/29", "321");
        waitUntil("the second card saved", card::isFinishing);
        backTo(home);
        List<View> rows = listed(home, 2);
        // The default row keeps its delete icon's space but hides it with INVISIBLE; the newest
        // card is row 1.
        assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.ivDeleteCard).getVisibility());
        assertEquals(1, saved(user, 1).getInt("paydefault"));

        // A tap on the Visa row makes it the default again.
        rows.get(0).findViewById(R.id.relItemView).performClick();
        // Both sides must agree: the Visa record becomes the default, and the Mastercard row gets
        // its delete icon back.
        waitUntil("the Visa as default", () -> saved(user, 0).optInt("paydefault") == 1
                && listed(home, 2).get(1).findViewById(R.id.ivDeleteCard).getVisibility() == View.VISIBLE);

        // Deleting the Mastercard asks first: No keeps it, Yes deletes it.
        View master = listed(home, 2).get(1);
        master.findViewById(R.id.ivDeleteCard).performClick();
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_no).performClick();
        // After No the Mastercard record is still on the server.
        assertEquals("4444", saved(user, 1).getString("cardnumber"));
        master.findViewById(R.id.ivDeleteCard).performClick();
        latestDialog().findViewById(R.id.btn_dialog_delete_payment_yes).performClick();
        assertEquals("[VISA ending in 4242, Valid thru Dec/2030]", texts(listed(home, 1).get(0)).toString());
        assertNull(saved(user, 1));
    }

    @Test
    public void paypalThroughTheAddPaymentMethodRow() throws Exception {
        User user = signedIn("paypal@example.com");
        TripByHour home = home();
        drawer(home, R.id.nav_payment);
        home.findViewById(R.id.rlAddPaymentMethod).performClick();
        CardTypeActivity type = next(home, CardTypeActivity.class);
        type.findViewById(R.id.rlCardTypePaypal).performClick();
        PaypalActivity paypal = next(type, PaypalActivity.class);
        EditText email = paypal.findViewById(R.id.edtPaypalEmail);
        // The count of addPayment requests so far, to prove the refused emails send nothing.
        int sent = backend.traffic().requests("addPayment").size();
        assertEquals("paypal@example.com", email.getText().toString()); // the account's email to start with

        email.setText("");
        paypal.findViewById(R.id.txtRightText).performClick();
        // An empty email gives alert_email, and one without a domain gives alert_valid_email; both
        // appear in dialogs, which must be dismissed before the next try.
        assertTrue(textOf(latestDialog()).contains(paypal.getString(R.string.alert_email)));
        latestDialog().dismiss();
        email.setText("ada.paypal");
        paypal.findViewById(R.id.txtRightText).performClick();
        assertTrue(textOf(latestDialog()).contains(paypal.getString(R.string.alert_valid_email)));
        latestDialog().dismiss();
        assertEquals(sent, backend.traffic().requests("addPayment").size());

        email.setText("ada.paypal@example.com");
        paypal.findViewById(R.id.txtRightText).performClick();
        waitUntil("PayPal saved", paypal::isFinishing);
        backTo(type); // the type screen closes too once a method was added
        assertTrue(type.isFinishing());
        backTo(home);
        assertEquals("[PayPal, ada.paypal@example.com]", texts(listed(home, 1).get(0)).toString());
        JSONObject paypalSaved = saved(user, 0);
        // One joined string checks the type, the email and the default flag together; the only
        // method is saved as the default.
        assertEquals("paypal ada.paypal@example.com 1", paypalSaved.getString("paytype") + " " + paypalSaved.getString("paypalemail") + " " + paypalSaved.getInt("paydefault"));
    }

    @Test
    public void wrongCardDetailsShowTheirAlertsAndSendNothing() {
        signedIn("badcard@example.com");
        TripByHour home = home();
        drawer(home, R.id.nav_payment);
        AddCardActivity card = addCard(home);
        // The baseline count shows afterwards that no refused entry reached the server.
        int sent = backend.traffic().requests("addPayment").size();
        refused(card, "", "", "", R.id.edit_credit_card_number, R.string.alert_required_fields);
        refused(card, "4242424242", "12/30", "123", R.id.edit_credit_card_number, R.string.alert_card); // too short
        refused(card, "4242424242424242", "13/30", "123", R.id.edit_credit_card_expiration, R.string.alert_card_expiry);
        refused(card, "4242424242424242", "01/20", "123", R.id.edit_credit_card_expiration, R.string.alert_card_expiry); // past
        refused(card, "4242424242424242", "12", "123", R.id.edit_credit_card_expiration, R.string.alert_card_expiry); // "12/", no year
        refused(card, "4242424242424242", "12/30", "12", R.id.edit_credit_card_cvv, R.string.alert_cvv);
        enter(card, "4242424242424241", "12/30", "123"); // a known brand, but Stripe refuses the number
        // A card that passes the field checks but is refused at tokenising gets a dialog, not a
        // field error.
        assertTrue(textOf(latestDialog()).contains(card.getString(R.string.enter_valid_card_details)));
        assertEquals(sent, backend.traffic().requests("addPayment").size());
        // After the refusals the add screen stays open for a correction.
        assertTrue(!card.isFinishing());
    }
}
