/*
 * Tests help and support from the drawer. The issueScreen helper makes one finished trip, opens
 * help, picks that trip and its second topic, and lands on the trip issue screen. The tests then
 * send a description or try to send an empty one, and tap the call support button with CALL_PHONE
 * granted or denied. The helper sets the base's user and home fields itself rather than calling
 * homeAs, because pastTrip must run after sign-in and before home().
 */
package com.syrora.customer.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrora.customer.R;
import com.syrora.customer.helpsupport.HelpSupportDetail;
import com.syrora.customer.helpsupport.HelpSupportFragment;
import com.syrora.customer.helpsupport.TripIssueActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Report an issue with a trip (trip, topic, description), and call support. */
public class HelpSupportJobTest extends DrawerJobBase {

    /** Help from the drawer, the user's only trip, its first topic: the issue screen. */
    TripIssueActivity issueScreen(String email) throws Exception {
        user = signedIn(email);
        pastTrip("333 Post St", "501 Stanyan St", 37.7694, -122.4862);
        home = home();
        HelpSupportFragment f = open(R.id.nav_help_support, HelpSupportFragment.class);
        // While help is open, the title bar's right text is the call support button; the same view
        // is tapped later to dial.
        assertEquals(app().getString(R.string.button_call_support), ((TextView) home.findViewById(R.id.txtRightText)).getText().toString());
        RecyclerView trips = f.getView().findViewById(R.id.rvHelpSupport);
        waitUntil("the trip", () -> trips.getChildCount() == 2); // the trip and the end-of-list row
        assertTrue(texts(trips).contains("333 Post St"));
        trips.getChildAt(0).findViewById(R.id.relTripDetail).performClick();
        HelpSupportDetail detail = next(home, HelpSupportDetail.class);
        RecyclerView topics = detail.findViewById(R.id.rvTopics);
        // Waits for the adapter's four topics and for at least two laid-out rows, because the
        // click below uses the second child.
        waitUntil("the topics", () -> topics.getAdapter().getItemCount() == 4 && topics.getChildCount() > 1);
        assertEquals(List.of("I was charged the wrong amount", "I lost an item"), texts(topics).subList(0, 2));
        // Picks the second topic, whose title and tag the first test checks on the issue screen.
        topics.getChildAt(1).findViewById(R.id.rlTripIssue).performClick();
        return next(detail, TripIssueActivity.class);
    }

    @Test
    public void reportsAnIssueWithATripAndCallsSupport() throws Exception {
        TripIssueActivity issue = issueScreen("help@example.com");
        assertEquals("Describe the item and where you sat", ((TextView) issue.findViewById(R.id.txtHelpTitle)).getText().toString());
        assertEquals("Lost and found", ((TextView) issue.findViewById(R.id.txtHelpTitleTag)).getText().toString());
        ((EditText) issue.findViewById(R.id.edtComment)).setText("Black umbrella on the back seat");
        issue.findViewById(R.id.txtRightText).performClick();
        waitUntil("the thanks", () -> latestDialog() instanceof AlertDialog && textOf(latestDialog()).contains("Our support team will contact you"));
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(issue.isFinishing());
        List<String> issues = backend.stored("tripIssues");
        JSONObject stored = new JSONObject(issues.get(issues.size() - 1));
        // Both sides are widened to long so that assertEquals compares numbers.
        assertEquals((long) user.getPkappuid(), stored.getInt("pkappuid"));
        assertEquals("2", stored.getString("pktitid"));
        assertEquals("Black umbrella on the back seat", stored.getString("description"));
        // The user has only this one trip, so the first history row from the backend gives the id
        // the issue must carry.
        assertEquals(post("getHistoryData", auth()).getJSONArray("record").getJSONObject(0).getInt("pktripid"), stored.getInt("pktripid"));
        idle();

        home.findViewById(R.id.txtRightText).performClick(); // "Call support", CALL_PHONE granted
        idle();
        // Robolectric records started intents, so the dial intent is checked without any phone
        // app.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());
    }

    @Test
    public void emptyDescriptionSendsNothingAndRefusedCallPermissionDialsNot() throws Exception {
        TripIssueActivity issue = issueScreen("nohelp@example.com");
        // Baseline count of addTripIssue requests; neither empty send below may add to it.
        int sent = backend.traffic().requests("addTripIssue").size();
        TextView send = issue.findViewById(R.id.txtRightText);
        // Send shows the hint colour while the field is empty and turns green once text is typed;
        // it is tapped once before typing and once after clearing.
        assertEquals(issue.getColor(R.color.colorTextHint), send.getCurrentTextColor());
        send.performClick();
        idle();
        ((EditText) issue.findViewById(R.id.edtComment)).setText("x");
        assertEquals(issue.getColor(R.color.colorThemGreen), send.getCurrentTextColor());
        ((EditText) issue.findViewById(R.id.edtComment)).setText("");
        send.performClick();
        idle();
        assertEquals(sent, backend.traffic().requests("addTripIssue").size());
        assertTrue(!issue.isFinishing());

        // With CALL_PHONE denied, the call button must ask for it instead of dialling.
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.txtRightText).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CALL_PHONE), List.of(asked.requestedPermissions));
        // Robolectric does not answer permission requests, so the test feeds the denial back to
        // the activity itself.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // Drains every started intent and requires that none of them is a dial.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertTrue(i.toString(), !Intent.ACTION_DIAL.equals(i.getAction()));
        }
        assertTrue(textOf(latestDialog()).contains(app().getString(R.string.alert_permission_check)));
    }
}
