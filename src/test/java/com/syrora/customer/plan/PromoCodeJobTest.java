/*
 * Tests a promo code entered from the request screen. A valid code is checked in upper case, shown
 * on the request screen, and its id is sent with the request. An empty code is refused without any
 * backend check. An unknown code is refused with the promo screen left open. Both tests reach the
 * request screen through onDemand and keyRequest with a ferry drop-off.
 */
package com.syrora.customer.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syrora.customer.R;
import com.syrora.customer.home.AddPromoCodeActivity;
import com.syrora.customer.home.KeyRequestActivity;

import org.json.JSONObject;
import org.junit.Test;

/** A promo code for the ride, from the request screen. */
public class PromoCodeJobTest extends PlanTestBase {

    /**
     * Opens the promo screen from the request screen's row, types the code and taps the right-hand
     * text to submit. The screen is returned so callers can wait for it to finish or to show a
     * refusal.
     */
    AddPromoCodeActivity promoScreen(KeyRequestActivity request, String code) {
        click(request, R.id.rlPromoCode);
        AddPromoCodeActivity promo = next(request, AddPromoCodeActivity.class);
        ((EditText) promo.findViewById(R.id.edtPromoCode)).setText(code);
        click(promo, R.id.txtRightText);
        return promo;
    }

    @Test
    public void validCodeAppliesToTheRequest() throws Exception {
        signedIn("promo@example.com");
        KeyRequestActivity request = keyRequest(onDemand(home()), "ferry");
        AddPromoCodeActivity promo = promoScreen(request, "welcome5");
        waitUntil("the code accepted", promo::isFinishing);
        // The code was typed as "welcome5" yet is checked and shown as "WELCOME5", so it is
        // upper-cased before the check.
        assertEquals("WELCOME5", backend.traffic().lastRequest("checkPromoCode").get("promocode"));
        assertEquals("WELCOME5", text(request, R.id.txtPromoCode));

        int sentBefore = backend.traffic().received("sendRequestFromAppUser").size();
        click(request, R.id.btnConfirm);
        waitUntil("the request sent", () -> backend.traffic().received("sendRequestFromAppUser").size() > sentBefore);
        JSONObject sent = new JSONObject(backend.traffic().lastReceived("sendRequestFromAppUser"));
        // The request carries the accepted code's id as pkpcid, not the code text.
        assertEquals("1", sent.getString("pkpcid"));
        // The request is cancelled, and the backend is seen to receive the cancel, before the test
        // ends.
        int cancels = backend.traffic().received("cancelRequestingKey").size();
        click(request, R.id.btnCancelRequest);
        waitUntil("the request cancelled", () -> backend.traffic().received("cancelRequestingKey").size() > cancels);
    }

    @Test
    public void emptyOrUnknownCodeIsRefused() {
        signedIn("badpromo@example.com");
        KeyRequestActivity request = keyRequest(onDemand(home()), "ferry");
        int checks = backend.traffic().requests("checkPromoCode").size();
        AddPromoCodeActivity promo = promoScreen(request, "");
        dialogWith(request.getString(R.string.alert_empty_promo_code));
        // An unchanged count shows that the empty code is refused on the device, before any
        // checkPromoCode request.
        assertEquals(checks, backend.traffic().requests("checkPromoCode").size());

        ((EditText) promo.findViewById(R.id.edtPromoCode)).setText("nosuchcode");
        click(promo, R.id.txtRightText);
        dialogWith("This promo code is not valid");
        // An unknown code keeps the promo screen open and leaves the request screen's placeholder
        // in place.
        assertTrue(!promo.isFinishing());
        assertEquals(request.getString(R.string.ph_add_promo_code), text(request, R.id.txtPromoCode));
    }
}
