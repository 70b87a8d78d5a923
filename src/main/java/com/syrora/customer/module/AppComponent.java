/*
 * Declares the app-wide Dagger component, whose bindings all come from AppModule; Dagger supplies
 * the implementation of this interface. Each inject method is a members-injection entry point. An
 * activity, fragment, adapter or the application object passes itself in, and its @Inject fields
 * are filled from AppModule's providers. Because the component is @Singleton, every @Singleton
 * provider in AppModule hands out one shared instance per component object. So classes injected
 * through the same component object see the same Prefs, Picasso, LinearLayoutManager,
 * LayoutInflater and CheckActualTime. Nothing is injected until a class calls its matching method
 * on a component instance.
 */
package com.syrora.customer.module;

import com.syrora.customer.adapter.FavAdapter;
import com.syrora.customer.adapter.FavoriteDriverAdapter;
import com.syrora.customer.adapter.HelpSupportTopicAdapter;
import com.syrora.customer.adapter.LocationAdapter;
import com.syrora.customer.adapter.PaymentAdapter;
import com.syrora.customer.adapter.PlacesAutoCompleteAdapter;
import com.syrora.customer.adapter.RateReasonAdapter;
import com.syrora.customer.adapter.RecentHomeAdapter;
import com.syrora.customer.adapter.RecentLocationAdapter;
import com.syrora.customer.adapter.ScheduledTripsAdapter;
import com.syrora.customer.adapter.SummaryAdapter;
import com.syrora.customer.adapter.SummaryDetailAdapter;
import com.syrora.customer.favoritsdrivers.DriversFragment;
import com.syrora.customer.favoritsdrivers.FavouriteDriversFragment;
import com.syrora.customer.helpsupport.HelpSupportDetail;
import com.syrora.customer.helpsupport.HelpSupportFragment;
import com.syrora.customer.helpsupport.TripIssueActivity;
import com.syrora.customer.history.HistoryFragment;
import com.syrora.customer.history.HistoryViewRouteActivity;
import com.syrora.customer.home.AddMessageActivity;
import com.syrora.customer.home.AddPromoCodeActivity;
import com.syrora.customer.home.EditLocation;
import com.syrora.customer.home.HomeFragment;
import com.syrora.customer.home.KeyRequestActivity;
import com.syrora.customer.home.LowRateFeedbackFroClientActivity;
import com.syrora.customer.home.TripCompletedActivity;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.inviteafriend.FragmentBottomSheet;
import com.syrora.customer.inviteafriend.InviteAFriendFragment;
import com.syrora.customer.inviteafriend.InviteFragment;
import com.syrora.customer.inviteafriend.ShareContactActivity;
import com.syrora.customer.main.CountryActivity;
import com.syrora.customer.main.CreateAccountActivity;
import com.syrora.customer.main.CreateFBAccountActivity;
import com.syrora.customer.main.CreateProfileActivity;
import com.syrora.customer.main.CreateTermsConditionActivity;
import com.syrora.customer.main.ForgotPasswordActivity;
import com.syrora.customer.main.LoginActivity;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.NotificationTransparent;
import com.syrora.customer.main.OtherFeedback;
import com.syrora.customer.main.RecentLocation;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.main.SplashActivity;
import com.syrora.customer.main.VerificationActivity;
import com.syrora.customer.main.VerificationChangeMobile;
import com.syrora.customer.main.VerificationFail;
import com.syrora.customer.main.WelcomeKeyActivity;
import com.syrora.customer.paymentmethod.AddCardActivity;
import com.syrora.customer.paymentmethod.CardTypeActivity;
import com.syrora.customer.paymentmethod.PaymentMethodsFragment;
import com.syrora.customer.paymentmethod.PaypalActivity;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.rewards.RewardFragment;
import com.syrora.customer.scheduledtrips.ConfirmationActivity;
import com.syrora.customer.scheduledtrips.ScheduledTripsFragment;
import com.syrora.customer.scheduledtrips.SelectAddressActivity;
import com.syrora.customer.scheduledtrips.SelectVehicleType;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.scheduledtrips.TripByHourBaseActivity;
import com.syrora.customer.scheduledtrips.TripByHourFragment;
import com.syrora.customer.settings.AboutKey;
import com.syrora.customer.settings.AddLocation;
import com.syrora.customer.settings.ChangePassword;
import com.syrora.customer.settings.ChooseLocation;
import com.syrora.customer.settings.FavoriteLocation;
import com.syrora.customer.settings.ImageCropActivity;
import com.syrora.customer.settings.MyAccount;
import com.syrora.customer.settings.PrivacyPolicy;
import com.syrora.customer.settings.SettingFragment;
import com.syrora.customer.utils.CustomerApp;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(RewardFragment mContinue);

    void inject(FavoriteDriverAdapter mContinue);

    void inject(SettingFragment mContinue);

    void inject(KeyRequestActivity mContinue);

    void inject(FragmentBottomSheet mContinue);

    void inject(PaymentMethodsFragment mContinue);

    void inject(PaymentAdapter mContinue);

    void inject(ShareContactActivity mContinue);

    void inject(ChooseLocation mContinue);

    void inject(AddCardActivity mContinue);

    void inject(CardTypeActivity mContinue);

    void inject(OtherFeedback mContinue);

    void inject(MyAccount mContinue);

    void inject(PaypalActivity mContinue);

    void inject(CreateTermsConditionActivity mContinue);

    void inject(AboutKey mContinue);

    void inject(CreateFBAccountActivity mContinue);

    void inject(InviteAFriendFragment mContinue);

    void inject(CreateProfileActivity mContinue);

    void inject(InviteFragment mContinue);

    void inject(PrivacyPolicy mContinue);

    void inject(PlacesAutoCompleteAdapter mContinue);

    void inject(TripIssueActivity mContinue);

    void inject(NotificationTransparent mContinue);

    void inject(ChangePassword mContinue);

    void inject(SelectPaymentActivity mContinue);

    void inject(FavoriteLocation mContinue);

    void inject(WelcomeKeyActivity mContinue);

    void inject(ImageCropActivity mContinue);

    void inject(AddLocation mContinue);

    void inject(RateReasonAdapter mContinue);

    void inject(HistoryFragment mContinue);

    void inject(HistoryViewRouteActivity mContinue);

    void inject(RecentLocationAdapter mContinue);

    void inject(SplashActivity mContinue);

    void inject(LoginIntroActivity mContinue);

    void inject(SelectVehicleType mContinue);

    void inject(VerificationActivity mContinue);

    void inject(FavAdapter mContinue);

    void inject(LoginActivity mContinue);

    void inject(CreateAccountActivity mContinue);

    void inject(CountryActivity mContinue);

    void inject(AddPromoCodeActivity mContinue);

    void inject(HelpSupportFragment mContinue);

    void inject(HelpSupportTopicAdapter mContinue);

    void inject(HomeFragment fragment);

    void inject(ConfirmationActivity mContinue);

    void inject(TripRequestedActivity mContinue);

    void inject(LowRateFeedbackFroClientActivity mContinue);

    void inject(TripCompletedActivity mContinue);

    void inject(FavouriteDriversFragment mContinue);

    void inject(DriversFragment mContinue);

    void inject(SummaryDetailAdapter mContinue);

    void inject(AddMessageActivity mContinue);

    void inject(NavigationMenuActivity mContinue);

    void inject(ScheduledTripsAdapter mContinue);

    void inject(ScheduledTripsFragment mContinue);

    void inject(RecentLocation mContinue);

    void inject(TripByHourBaseActivity mContinue);

    void inject(HelpSupportDetail mContinue);

    void inject(TripByHourFragment tripByHourFragment);

    void inject(EditLocation editLocation);


    void inject(LocationAdapter locationAdapter);


    void inject(VerificationFail verificationFail);

    void inject(SummaryAdapter summaryAdapter);

    void inject(VerificationChangeMobile verificationChangeMobile);

    void inject(CustomerApp customerApp);

    void inject(RecentHomeAdapter recentHomeAdapter);

    void inject(ForgotPasswordActivity forgotPasswordActivity);

    void inject(SearchLocationActivity searchLocationActivity);

    void inject(SelectAddressActivity selectAddressActivity);

    /**
     * A new injected class needs a matching overload here. Without one, a call either fails to
     * compile or resolves to a supertype overload that fills only that supertype's fields.
     */
    void inject(TripByHour tripByHour);
}
