/*
 * Tests the invite screen. Before each test, a PhoneContacts provider registered under the
 * contacts authority answers with three fixed contacts. inviteScreen signs in, has a friend
 * register with the user's referral code and ride once through friendRides, then opens the invite
 * fragment and waits for the friend's row. The tests copy the code, share it by SMS through the
 * contact picker, by Twitter and by Facebook, cover permission refusal and search in the picker,
 * and check that the achievements tab celebrates only once.
 */
package com.syrora.customer.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.model.ShareLinkContent;
import com.google.android.material.tabs.TabLayout;
import com.facebook.share.widget.ShareDialog;
import com.syrora.customer.R;
import com.syrora.customer.inviteafriend.InviteFragment;
import com.syrora.customer.inviteafriend.ShareContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The referral code and invited friends; copy the code; invite by SMS, Twitter or Facebook. */
public class InviteFriendJobTest extends DrawerJobBase {

    /** The phone's contacts, as the contacts provider answers them. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Each row holds an id, a display name and a number; the id links a contact row to its
         * phone row.
         */
        static final String[][] PEOPLE = {{"1", "Zoe Park", "+14155550111"}, {"2", "Al Chen", "+14155550122"}, {"3", "Mo Diaz", "+14155550133"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone-number lookups are told apart from the contact list by their URI prefix, and
            // each kind gets its own columns.
            boolean phones = uri.toString().startsWith(Phone.CONTENT_URI.toString());
            MatrixCursor c = new MatrixCursor(phones ? new String[]{Phone.CONTACT_ID, Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (String[] p : PEOPLE) {
                // Every contact reports that it has a phone number, so the app goes on to look
                // each one up.
                if (!phones) c.addRow(new Object[]{p[0], p[1], 1});
                else if (p[0].equals(args[0])) c.addRow(new Object[]{p[0], p[2]});
            }
            return c;
        }

        /**
         * Only query does any work; the write methods return null or zero.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void device() {
        // Registered under the system contacts authority so that the app's ContentResolver queries
        // reach PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * The invite list; its child 0 is the header with the code, the count and the invite button.
     */
    RecyclerView summary;

    /** The invite screen of a rider whose friend Bea joined with the code and rode. */
    void inviteScreen(String email) throws Exception {
        user = signedIn(email);
        friendRides(email.replace("@", ".bea@"), "Bea");
        home = home();
        open(R.id.nav_invite_friend, InviteFragment.class);
        summary = home.findViewById(R.id.rvReferralUser);
        waitUntil("the invited friend", () -> texts(summary).contains("Bea Friend"));
    }

    /** The header's invite button opens the share sheet; returns its dialog. */
    Dialog shareSheet() {
        // Needs the header laid out as child 0, which holds after inviteScreen's wait.
        summary.getChildAt(0).findViewById(R.id.relInviteFriends).performClick();
        idle();
        // The share sheet is taken as the most recently shown dialog.
        return latestDialog();
    }

    @Test
    public void showsCodeAndFriendsCopiesTheCodeAndSharesIt() throws Exception {
        inviteScreen("invite@example.com");
        String code = user.getReferalcode();
        String message = app().getString(R.string.ph_msg_invite_friend, code);
        List<String> header = texts(summary.getChildAt(0));
        assertTrue(header.toString(), header.containsAll(List.of(" " + code, "1"))); // the code, one friend

        summary.getChildAt(0).findViewById(R.id.txtReferral_code).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text is trimmed before it is compared with the bare code.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());
        assertEquals(app().getString(R.string.ph_invitation_code_copied), ShadowToast.getTextOfLatestToast());

        shareSheet().findViewById(R.id.relSMS).performClick();
        idle();
        ShareContactActivity contacts = next(home, ShareContactActivity.class);
        RecyclerView people = contacts.findViewById(R.id.rvContact);
        // Three contacts, and at least two laid-out rows for the clicks below.
        waitUntil("the contacts", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 3 && people.getChildCount() > 1);
        // Zoe sorts last, so the first two rows are Al and Mo.
        assertEquals(List.of("Al Chen", "+14155550122", "Mo Diaz", "+14155550133"), texts(people).subList(0, 4)); // sorted by name
        assertEquals(View.GONE, contacts.findViewById(R.id.tvNoRecord).getVisibility());
        // Selecting the first two rows chooses Al and Mo.
        people.getChildAt(0).findViewById(R.id.rlMain).performClick();
        people.getChildAt(1).findViewById(R.id.rlMain).performClick();
        contacts.findViewById(R.id.txtRightText).performClick();
        idle();
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Each chosen number is followed by a semicolon, the last one included.
        assertEquals("smsto:+14155550122;+14155550133;", sms.getDataString());
        assertEquals(message, sms.getStringExtra("sms_body"));

        shareSheet().findViewById(R.id.relTwitter).performClick();
        idle();
        Intent tweet = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals(message, tweet.getStringExtra(Intent.EXTRA_TEXT));

        shareSheet().findViewById(R.id.relFacebook).performClick();
        idle();
        // The Facebook post's text and link are read from ShareDialog.lastShown.
        ShareLinkContent post = (ShareLinkContent) ShareDialog.lastShown;
        assertEquals(message, post.getContentDescription());
        assertEquals(app().getString(R.string.ph_key_web), post.getContentUrl().toString());
    }

    @Test
    public void contactsNeedThePermissionAndOnlyShownChosenOnesGetTheSms() throws Exception {
        inviteScreen("sms@example.com");
        // Denied before the picker opens, so the picker asks for the permission when it starts.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_CONTACTS);
        shareSheet().findViewById(R.id.relSMS).performClick();
        idle();
        ShareContactActivity refused = next(home, ShareContactActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        // Robolectric does not answer the request, so the test feeds the denial back.
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(textOf(latestDialog()).contains(app().getString(R.string.alert_permission_check)));
        // No contacts are loaded after the refusal.
        assertEquals(0, ((RecyclerView) refused.findViewById(R.id.rvContact)).getChildCount());

        // Once the permission is granted, reopening the picker loads the list.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shareSheet().findViewById(R.id.relSMS).performClick();
        idle();
        ShareContactActivity contacts = next(home, ShareContactActivity.class);
        RecyclerView people = contacts.findViewById(R.id.rvContact);
        waitUntil("the contacts", () -> people.getAdapter() != null && people.getChildCount() > 1);
        people.getChildAt(0).findViewById(R.id.rlMain).performClick(); // Al, then searched away
        EditText search = contacts.findViewById(R.id.etContactSearch);
        // A search with no match shows the no-record label and hides the list.
        search.setText("xx");
        idle();
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.tvNoRecord).getVisibility());
        assertEquals(View.GONE, people.getVisibility());
        // "zo" matches "Zoe Park" despite the capital Z, so the search ignores case.
        search.setText("zo");
        idle();
        assertEquals(List.of("Zoe Park", "+14155550111"), texts(people));
        people.getChildAt(0).findViewById(R.id.rlMain).performClick();
        contacts.findViewById(R.id.txtRightText).performClick();
        idle();
        // Only Zoe gets the SMS; Al, chosen before the search hid him, is left out.
        assertEquals("smsto:+14155550111;", shadowOf(contacts).getNextStartedActivity().getDataString());
    }

    @Test
    public void achievementsTabShowsProgressAndCelebratesTheFirstReferralOnce() throws Exception {
        inviteScreen("achieve@example.com");
        TabLayout tabs = home.findViewById(R.id.tabInvite);
        // Tab 1 is the achievements tab; opening it hides the summary.
        tabs.getTabAt(1).view.performClick();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.achievement).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.summary).getVisibility());
        Dialog reached = latestDialog();
        assertEquals(app().getString(R.string.str_achievement1), ((TextView) reached.findViewById(R.id.txtAchieveTitle)).getText().toString());
        // One friend joined, worth 500 points.
        assertEquals("1 Riders have joined with your code and you have earned 500 Points so far.",
                ((TextView) reached.findViewById(R.id.txtAchievementContent)).getText().toString());
        reached.findViewById(R.id.txtClose).performClick();
        assertEquals(app().getString(R.string.button_completed), ((TextView) home.findViewById(R.id.txtMiddleValue1)).getText().toString());
        assertEquals("4 left", ((TextView) home.findViewById(R.id.txtMiddleValue2)).getText().toString()); // 5 for the next

        // Opening the screen again rebuilds the fragment, and its achievements tab must not
        // celebrate a second time.
        open(R.id.nav_invite_friend, InviteFragment.class); // again: no second celebration
        waitUntil("the invited friend", () -> texts(home.findViewById(R.id.rvReferralUser)).contains("Bea Friend"));
        ((TabLayout) home.findViewById(R.id.tabInvite)).getTabAt(1).view.performClick();
        idle();
        // Counts every dialog with an achievement title shown during the whole test; a count of
        // one means the second visit showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txtAchieveTitle) != null).count());
    }
}
