/*
 * Bottom sheet that lets the user cancel or invite friends by SMS, Twitter or Facebook. onCreate
 * injects prefs and reads the string argument; onCreateView inflates the layout, binds the click
 * handlers, builds the invite message from the stored user's referral code and sets up the
 * Facebook helper. The Twitter and Facebook actions share that message and first check the
 * network, showing only an alert when offline. Every action dismisses the sheet at the end,
 * whether or not the share went ahead.
 */
package com.syrora.customer.inviteafriend;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.facebook.FacebookHandler;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.Locale;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class FragmentBottomSheet extends BottomSheetDialogFragment {

    /**
     * mString comes from the arguments in onCreate; msgInviteFriend is filled in keyComponents and
     * read by the Twitter and Facebook actions.
     */
    String mString, msgInviteFriend;
    User applicationUser;
    FacebookHandler facebookHandler;
    @Inject
    Prefs prefs;

    /**
     * str is kept under the key "string" in the arguments bundle, which Android restores on
     * recreation, and onCreate reads it back from there.
     */
    static FragmentBottomSheet newInstance(String str) {
        FragmentBottomSheet f = new FragmentBottomSheet();
        Bundle args = new Bundle();
        args.putString("string", str);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomerApp) getActivity().getApplication()).component().inject(this);
        // prefs was injected on the line above, ahead of keyComponents; getArguments() is null
        // unless arguments were set, as newInstance does, and then this line throws.
        mString = getArguments().getString("string");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View fragementView = layoutInflater.inflate(R.layout.bottom_shhet_dialog, viewGroup, false);
        ButterKnife.bind(this, fragementView);
        // Needs prefs, so it can only run after the injection in onCreate.
        keyComponents();
        initFacebook();
        return fragementView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void keyComponents() {
        applicationUser = prefs.getObject(getString(R.string.pref_user_data), User.class);
        // If no user is stored, applicationUser is null and getReferalcode throws; the English
        // locale fixes the formatting whatever the device's language.
        msgInviteFriend = String.format(Locale.ENGLISH, getResources().getString(R.string.ph_msg_invite_friend), applicationUser.getReferalcode());
    }

    private void initFacebook() {
        // A new handler is built each time the view is created, with the app id string passed to
        // getFbKeyHash.
        facebookHandler = new FacebookHandler(getActivity());
        facebookHandler.trackToken();
        facebookHandler.getFbKeyHash(getString(R.string.str_app_id));
    }

    /**
     * Cancel Dialog Action
     */
    public void performCancelDialogAction() {
        // Closes the sheet without taking any other action.
        dismiss();
    }

    /**
     * SMS Action
     */
    public void performSMSAction() {
        // Opens the contact-sharing screen from the host activity before the sheet is dismissed.
        Intent i = new Intent(getActivity(), ShareContactActivity.class);
        getActivity().startActivity(i);
        dismiss();
    }

    /**
     * Twitter Action
     */
    public void performTwitterAction() {
        // When offline only the network alert appears; dismiss runs in both branches.
        if (L.isNetworkAvailable(getActivity())) {
            TweetComposer.Builder builder = new TweetComposer.Builder(getActivity()).text(msgInviteFriend);
            builder.show();
        } else {
            L.networkAlert(getActivity());
        }
        dismiss();
    }

    /**
     * Facebook Action
     */
    public void performFacebookAction() {
        if (L.isNetworkAvailable(getActivity())) {
            // The app name is the title, the invite message the description, and the link is the
            // app's web address string.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle(getString(R.string.app_name))
                    .setContentDescription(msgInviteFriend)
                    .setContentUrl(Uri.parse(getString(R.string.ph_key_web)))
                    .build();

            ShareDialog shareDialog = new ShareDialog(getActivity());
            // AUTOMATIC lets the Facebook SDK choose between the native app and the web dialog.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } else {
            L.networkAlert(getActivity());
        }
        dismiss();
    }
}
