/*
 * Checks that a note typed on the note screen shows on the request screen and goes out as the
 * request's comment field, and that clearing it sends an empty comment. Each send is detected by
 * counting the sendRequestFromAppUser messages the backend received before tapping confirm. The
 * first request is cancelled, and the backend is seen to receive the cancel, before the note is
 * edited and confirm is tapped again.
 */
package com.syrora.customer.plan;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.syrora.customer.R;
import com.syrora.customer.home.AddMessageActivity;
import com.syrora.customer.home.KeyRequestActivity;

import org.json.JSONObject;
import org.junit.Test;

/** A note for the driver goes out with the request. */
public class DriverNoteJobTest extends PlanTestBase {

    @Test
    public void noteIsSentAsRequestComment() throws Exception {
        signedIn("note@example.com");
        KeyRequestActivity request = keyRequest(onDemand(home()), "ferry");
        click(request, R.id.linear_home_chat);
        AddMessageActivity note = next(request, AddMessageActivity.class);
        ((EditText) note.findViewById(R.id.edtComment)).setText("Gate code 4321, blue door");
        click(note, R.id.txtRightText);
        // Saving the note closes the note screen right away, so no wait is needed before these
        // checks.
        assertEquals(true, note.isFinishing());
        assertEquals("Gate code 4321, blue door", text(request, R.id.txt_home_chat));

        // This count is taken before the first confirm so the wait can tell a new send from
        // earlier ones. The second send waits for this count plus one.
        int sentBefore = backend.traffic().received("sendRequestFromAppUser").size();
        click(request, R.id.btnConfirm);
        waitUntil("the request sent", () -> backend.traffic().received("sendRequestFromAppUser").size() > sentBefore);
        JSONObject sent = new JSONObject(backend.traffic().lastReceived("sendRequestFromAppUser"));
        assertEquals("Gate code 4321, blue door", sent.getString("requestcomment"));
        int cancels = backend.traffic().received("cancelRequestingKey").size();
        click(request, R.id.btnCancelRequest);
        waitUntil("the request cancelled", () -> backend.traffic().received("cancelRequestingKey").size() > cancels);

        // A cleared note is no longer sent.
        click(request, R.id.linear_home_chat);
        note = next(request, AddMessageActivity.class);
        ((EditText) note.findViewById(R.id.edtComment)).setText("");
        click(note, R.id.txtRightText);
        click(request, R.id.btnConfirm);
        // One send has already come in since sentBefore was counted, so the second send makes the
        // count exceed sentBefore + 1.
        waitUntil("the second request", () -> backend.traffic().received("sendRequestFromAppUser").size() > sentBefore + 1);
        // getString throws when the key is absent, so a cleared note must still be sent, as an
        // empty field.
        assertEquals("", new JSONObject(backend.traffic().lastReceived("sendRequestFromAppUser")).getString("requestcomment"));
    }
}
