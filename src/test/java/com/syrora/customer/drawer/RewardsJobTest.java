/*
 * Tests the Rewards screen opened from the drawer. It is checked against the backend's
 * getRewardPoint reply for a rider with a past trip and a referred friend, and for a new rider
 * with nothing. The last test checks the redeem offer that appears when a ride request is
 * confirmed. Each test builds the backend state first, then opens the fragment and waits for its
 * loaded values before asserting.
 */
package com.syrora.customer.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syrora.customer.R;
import com.syrora.customer.home.KeyRequestActivity;
import com.syrora.customer.inviteafriend.InviteFragment;
import com.syrora.customer.plan.PlanTestBase;
import com.syrora.customer.rewards.RewardFragment;

import org.json.JSONObject;
import org.junit.Test;

/** The reward points and the referral achievement from getRewardPoint. */
public class RewardsJobTest extends DrawerJobBase {

    /**
     * Reads a TextView's current text through the fragment's view, so call it only once open has
     * returned a fragment whose layout exists, or getView() is null.
     */
    String shown(RewardFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsPointsFromRidesAndReferralsAndTheAchievement() throws Exception {
        user = signedIn("rewards@example.com");
        pastTrip("333 Post St", "501 Stanyan St", 37.7694, -122.4862);
        friendRides("friend1@example.com", "Bea");
        // The expected total comes from the server itself, so the screen is compared with the
        // backend's number rather than a fixed figure.
        JSONObject points = post("getRewardPoint", auth());
        assertEquals(1, points.getInt("userReferralCount"));
        home = home();
        RewardFragment f = open(R.id.nav_rewards, RewardFragment.class);
        // The total arrives after a network reply; asserting before this poll would read the
        // initial empty text.
        waitUntil("the points", () -> !shown(f, R.id.txtTotalPoint).isEmpty());
        // The screen appends " Points" to the server's keypoints string, e.g. "750" is shown as
        // "750 Points".
        assertEquals(points.getString("keypoints") + " Points", shown(f, R.id.txtTotalPoint));
        // With one referral the screen shows str_achievement1, while the rider without referrals
        // in the next test sees str_achievement0.
        assertEquals(app().getString(R.string.str_achievement1), shown(f, R.id.txtAchievement));
        // the rides' points and the referral bonus (500) for the friend's first paid ride
        assertTrue(points.toString(), points.getInt("keypoints") > 500);
        assertEquals(app().getString(R.string.navigation_rewards), ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void newRiderHasNoPointsAndNoAchievement() {
        homeAs("norewards@example.com");
        RewardFragment f = open(R.id.nav_rewards, RewardFragment.class);
        waitUntil("the points", () -> !shown(f, R.id.txtTotalPoint).isEmpty());
        // A rider with no rides or referrals sees a literal zero, not an empty field.
        assertEquals("0 Points", shown(f, R.id.txtTotalPoint));
        assertEquals(app().getString(R.string.str_achievement0), shown(f, R.id.txtAchievement));
        f.getView().findViewById(R.id.relInviteAfriend).performClick(); // opens the invitation in the drawer's content
        waitUntil("the invitation", () -> home.getSupportFragmentManager().findFragmentById(R.id.navigation_content) instanceof InviteFragment);
    }

    @Test
    public void pointsAreOfferedOffTheNextRide() throws Exception {
        user = signedIn("redeem@example.com");
        friendRides("friend2@example.com", "Cy"); // the referral bonus: 500 points
        KeyRequestActivity request = PlanTestBase.keyRequest(PlanTestBase.onDemand(home()), "ferry");
        request.findViewById(R.id.btnConfirm).performClick();
        // The offer comes in a dialog after the confirm tap; until then latestDialog may be null
        // or a dialog without txtRedeem, hence both checks.
        waitUntil("the redeem offer", () -> latestDialog() != null && latestDialog().findViewById(R.id.txtRedeem) != null);
        assertEquals(app().getString(R.string.lbl_txt_redeem), ((TextView) latestDialog().findViewById(R.id.txtRedeem)).getText().toString());
    }
}
