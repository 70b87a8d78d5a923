/*
 * Builds and serves the app's dependency graph. A Builder collects an AppModule, build() checks it
 * and constructs the component, and the constructor runs initialize once. initialize wraps two
 * AppModule factories, for Prefs and for CheckActualTime, in ScopedProvider so each yields one
 * cached instance per component. It then creates one MembersInjector per injectable screen,
 * adapter or application class from those providers. Each inject method hands its target to the
 * matching injector, which fills the target's injected fields. Types with nothing to inject go
 * through a no-op injector. The call order is builder(), appModule(...), build(), then any inject
 * call.
 */
package com.syrora.customer.module;

import com.syrora.customer.adapter.FavAdapter;
import com.syrora.customer.adapter.FavoriteDriverAdapter;
import com.syrora.customer.adapter.FavoriteDriverAdapter_MembersInjector;
import com.syrora.customer.adapter.HelpSupportTopicAdapter;
import com.syrora.customer.adapter.LocationAdapter;
import com.syrora.customer.adapter.LocationAdapter_MembersInjector;
import com.syrora.customer.adapter.PaymentAdapter;
import com.syrora.customer.adapter.PaymentAdapter_MembersInjector;
import com.syrora.customer.adapter.PlacesAutoCompleteAdapter;
import com.syrora.customer.adapter.RateReasonAdapter;
import com.syrora.customer.adapter.RecentHomeAdapter;
import com.syrora.customer.adapter.RecentLocationAdapter;
import com.syrora.customer.adapter.RecentLocationAdapter_MembersInjector;
import com.syrora.customer.adapter.ScheduledTripsAdapter;
import com.syrora.customer.adapter.ScheduledTripsAdapter_MembersInjector;
import com.syrora.customer.adapter.SummaryAdapter;
import com.syrora.customer.adapter.SummaryAdapter_MembersInjector;
import com.syrora.customer.adapter.SummaryDetailAdapter;
import com.syrora.customer.favoritsdrivers.DriversFragment;
import com.syrora.customer.favoritsdrivers.DriversFragment_MembersInjector;
import com.syrora.customer.favoritsdrivers.FavouriteDriversFragment;
import com.syrora.customer.favoritsdrivers.FavouriteDriversFragment_MembersInjector;
import com.syrora.customer.helpsupport.HelpSupportDetail;
import com.syrora.customer.helpsupport.HelpSupportDetail_MembersInjector;
import com.syrora.customer.helpsupport.HelpSupportFragment;
import com.syrora.customer.helpsupport.HelpSupportFragment_MembersInjector;
import com.syrora.customer.helpsupport.TripIssueActivity;
import com.syrora.customer.helpsupport.TripIssueActivity_MembersInjector;
import com.syrora.customer.history.HistoryFragment;
import com.syrora.customer.history.HistoryFragment_MembersInjector;
import com.syrora.customer.history.HistoryViewRouteActivity;
import com.syrora.customer.history.HistoryViewRouteActivity_MembersInjector;
import com.syrora.customer.home.AddMessageActivity;
import com.syrora.customer.home.AddMessageActivity_MembersInjector;
import com.syrora.customer.home.AddPromoCodeActivity;
import com.syrora.customer.home.AddPromoCodeActivity_MembersInjector;
import com.syrora.customer.home.EditLocation;
import com.syrora.customer.home.EditLocation_MembersInjector;
import com.syrora.customer.home.HomeFragment;
import com.syrora.customer.home.HomeFragment_MembersInjector;
import com.syrora.customer.home.KeyRequestActivity;
import com.syrora.customer.home.KeyRequestActivity_MembersInjector;
import com.syrora.customer.home.LowRateFeedbackFroClientActivity;
import com.syrora.customer.home.LowRateFeedbackFroClientActivity_MembersInjector;
import com.syrora.customer.home.TripCompletedActivity;
import com.syrora.customer.home.TripCompletedActivity_MembersInjector;
import com.syrora.customer.home.TripRequestedActivity;
import com.syrora.customer.home.TripRequestedActivity_MembersInjector;
import com.syrora.customer.inviteafriend.FragmentBottomSheet;
import com.syrora.customer.inviteafriend.FragmentBottomSheet_MembersInjector;
import com.syrora.customer.inviteafriend.InviteAFriendFragment;
import com.syrora.customer.inviteafriend.InviteAFriendFragment_MembersInjector;
import com.syrora.customer.inviteafriend.InviteFragment;
import com.syrora.customer.inviteafriend.InviteFragment_MembersInjector;
import com.syrora.customer.inviteafriend.ShareContactActivity;
import com.syrora.customer.inviteafriend.ShareContactActivity_MembersInjector;
import com.syrora.customer.main.CountryActivity;
import com.syrora.customer.main.CountryActivity_MembersInjector;
import com.syrora.customer.main.CreateAccountActivity;
import com.syrora.customer.main.CreateFBAccountActivity;
import com.syrora.customer.main.CreateFBAccountActivity_MembersInjector;
import com.syrora.customer.main.CreateProfileActivity;
import com.syrora.customer.main.CreateTermsConditionActivity;
import com.syrora.customer.main.CreateTermsConditionActivity_MembersInjector;
import com.syrora.customer.main.ForgotPasswordActivity;
import com.syrora.customer.main.LoginActivity;
import com.syrora.customer.main.LoginActivity_MembersInjector;
import com.syrora.customer.main.LoginIntroActivity;
import com.syrora.customer.main.LoginIntroActivity_MembersInjector;
import com.syrora.customer.main.NavigationMenuActivity;
import com.syrora.customer.main.NavigationMenuActivity_MembersInjector;
import com.syrora.customer.main.NotificationTransparent;
import com.syrora.customer.main.NotificationTransparent_MembersInjector;
import com.syrora.customer.main.OtherFeedback;
import com.syrora.customer.main.OtherFeedback_MembersInjector;
import com.syrora.customer.main.RecentLocation;
import com.syrora.customer.main.RecentLocation_MembersInjector;
import com.syrora.customer.main.SearchLocationActivity;
import com.syrora.customer.main.SearchLocationActivity_MembersInjector;
import com.syrora.customer.main.SplashActivity;
import com.syrora.customer.main.SplashActivity_MembersInjector;
import com.syrora.customer.main.VerificationActivity;
import com.syrora.customer.main.VerificationActivity_MembersInjector;
import com.syrora.customer.main.VerificationChangeMobile;
import com.syrora.customer.main.VerificationChangeMobile_MembersInjector;
import com.syrora.customer.main.VerificationFail;
import com.syrora.customer.main.VerificationFail_MembersInjector;
import com.syrora.customer.main.WelcomeKeyActivity;
import com.syrora.customer.main.WelcomeKeyActivity_MembersInjector;
import com.syrora.customer.paymentmethod.AddCardActivity;
import com.syrora.customer.paymentmethod.AddCardActivity_MembersInjector;
import com.syrora.customer.paymentmethod.CardTypeActivity;
import com.syrora.customer.paymentmethod.CardTypeActivity_MembersInjector;
import com.syrora.customer.paymentmethod.PaymentMethodsFragment;
import com.syrora.customer.paymentmethod.PaymentMethodsFragment_MembersInjector;
import com.syrora.customer.paymentmethod.PaypalActivity;
import com.syrora.customer.paymentmethod.PaypalActivity_MembersInjector;
import com.syrora.customer.paymentmethod.SelectPaymentActivity;
import com.syrora.customer.paymentmethod.SelectPaymentActivity_MembersInjector;
import com.syrora.customer.rewards.RewardFragment;
import com.syrora.customer.rewards.RewardFragment_MembersInjector;
import com.syrora.customer.scheduledtrips.ConfirmationActivity;
import com.syrora.customer.scheduledtrips.ConfirmationActivity_MembersInjector;
import com.syrora.customer.scheduledtrips.ScheduledTripsFragment;
import com.syrora.customer.scheduledtrips.ScheduledTripsFragment_MembersInjector;
import com.syrora.customer.scheduledtrips.SelectAddressActivity;
import com.syrora.customer.scheduledtrips.SelectAddressActivity_MembersInjector;
import com.syrora.customer.scheduledtrips.SelectVehicleType;
import com.syrora.customer.scheduledtrips.SelectVehicleType_MembersInjector;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.scheduledtrips.TripByHourBaseActivity;
import com.syrora.customer.scheduledtrips.TripByHourBaseActivity_MembersInjector;
import com.syrora.customer.scheduledtrips.TripByHourFragment;
import com.syrora.customer.scheduledtrips.TripByHourFragment_MembersInjector;
import com.syrora.customer.scheduledtrips.TripByHour_MembersInjector;
import com.syrora.customer.settings.AboutKey;
import com.syrora.customer.settings.AboutKey_MembersInjector;
import com.syrora.customer.settings.AddLocation;
import com.syrora.customer.settings.AddLocation_MembersInjector;
import com.syrora.customer.settings.ChangePassword;
import com.syrora.customer.settings.ChangePassword_MembersInjector;
import com.syrora.customer.settings.ChooseLocation;
import com.syrora.customer.settings.ChooseLocation_MembersInjector;
import com.syrora.customer.settings.FavoriteLocation;
import com.syrora.customer.settings.FavoriteLocation_MembersInjector;
import com.syrora.customer.settings.ImageCropActivity;
import com.syrora.customer.settings.ImageCropActivity_MembersInjector;
import com.syrora.customer.settings.MyAccount;
import com.syrora.customer.settings.MyAccount_MembersInjector;
import com.syrora.customer.settings.PrivacyPolicy;
import com.syrora.customer.settings.PrivacyPolicy_MembersInjector;
import com.syrora.customer.settings.SettingFragment;
import com.syrora.customer.settings.SettingFragment_MembersInjector;
import com.syrora.customer.utils.CheckActualTime;
import com.syrora.customer.utils.CustomerApp;
import com.syrora.customer.utils.CustomerApp_MembersInjector;
import com.syrora.customer.utils.Prefs;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements AppComponent by holding every provider and injector in private fields. These are
 * assigned only inside initialize, so the graph does not change after construction. All objects
 * injected through one instance share the same cached providers; a second built component gets its
 * own.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached source of the CheckActualTime object. Only the SearchLocationActivity, ChooseLocation,
   * HomeFragment and SelectAddressActivity injectors receive it; every other injector takes
   * prefsProvider alone.
   */
  private Provider<CheckActualTime> getActualTimeProvider;

  /**
   * Each MembersInjector field serves exactly one target type and is read only by the inject
   * overload for that type. The fields start null and are filled by initialize, which the
   * constructor runs before build() returns the instance. Callers therefore never see an unset
   * injector.
   */
  private MembersInjector<AboutKey> aboutKeyMembersInjector;

  private MembersInjector<AddCardActivity> addCardActivityMembersInjector;

  private MembersInjector<AddLocation> addLocationMembersInjector;

  private MembersInjector<AddMessageActivity> addMessageActivityMembersInjector;

  private MembersInjector<AddPromoCodeActivity> addPromoCodeActivityMembersInjector;

  private MembersInjector<CardTypeActivity> cardTypeActivityMembersInjector;

  private MembersInjector<ChangePassword> changePasswordMembersInjector;

  private MembersInjector<ChooseLocation> chooseLocationMembersInjector;

  private MembersInjector<ConfirmationActivity> confirmationActivityMembersInjector;

  private MembersInjector<CountryActivity> countryActivityMembersInjector;

  private MembersInjector<CreateFBAccountActivity> createFBAccountActivityMembersInjector;

  private MembersInjector<CreateTermsConditionActivity> createTermsConditionActivityMembersInjector;

  /**
   * Injector for the application object itself. It reads from the same prefsProvider as the
   * screens, so the application and the activities injected later receive one shared Prefs
   * instance.
   */
  private MembersInjector<CustomerApp> customerAppMembersInjector;

  private MembersInjector<DriversFragment> driversFragmentMembersInjector;

  private MembersInjector<EditLocation> editLocationMembersInjector;

  private MembersInjector<FavoriteDriverAdapter> favoriteDriverAdapterMembersInjector;

  private MembersInjector<FavoriteLocation> favoriteLocationMembersInjector;

  private MembersInjector<FavouriteDriversFragment> favouriteDriversFragmentMembersInjector;

  private MembersInjector<FragmentBottomSheet> fragmentBottomSheetMembersInjector;

  private MembersInjector<HelpSupportDetail> helpSupportDetailMembersInjector;

  private MembersInjector<HelpSupportFragment> helpSupportFragmentMembersInjector;

  private MembersInjector<HistoryFragment> historyFragmentMembersInjector;

  private MembersInjector<HistoryViewRouteActivity> historyViewRouteActivityMembersInjector;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<ImageCropActivity> imageCropActivityMembersInjector;

  private MembersInjector<InviteAFriendFragment> inviteAFriendFragmentMembersInjector;

  private MembersInjector<InviteFragment> inviteFragmentMembersInjector;

  private MembersInjector<KeyRequestActivity> keyRequestActivityMembersInjector;

  private MembersInjector<LocationAdapter> locationAdapterMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<LoginIntroActivity> loginIntroActivityMembersInjector;

  private MembersInjector<LowRateFeedbackFroClientActivity> lowRateFeedbackFroClientActivityMembersInjector;

  private MembersInjector<MyAccount> myAccountMembersInjector;

  private MembersInjector<NavigationMenuActivity> navigationMenuActivityMembersInjector;

  private MembersInjector<NotificationTransparent> notificationTransparentMembersInjector;

  private MembersInjector<OtherFeedback> otherFeedbackMembersInjector;

  private MembersInjector<PaymentAdapter> paymentAdapterMembersInjector;

  private MembersInjector<PaymentMethodsFragment> paymentMethodsFragmentMembersInjector;

  private MembersInjector<PaypalActivity> paypalActivityMembersInjector;

  /**
   * Cached source of the Prefs object shared by every non-no-op injector in this component. It is
   * assigned first in initialize because each injector created after it captures this field's
   * value at creation time.
   */
  private Provider<Prefs> prefsProvider;

  private MembersInjector<PrivacyPolicy> privacyPolicyMembersInjector;

  private MembersInjector<RecentLocationAdapter> recentLocationAdapterMembersInjector;

  private MembersInjector<RecentLocation> recentLocationMembersInjector;

  private MembersInjector<RewardFragment> rewardFragmentMembersInjector;

  private MembersInjector<ScheduledTripsAdapter> scheduledTripsAdapterMembersInjector;

  private MembersInjector<ScheduledTripsFragment> scheduledTripsFragmentMembersInjector;

  private MembersInjector<SearchLocationActivity> searchLocationActivityMembersInjector;

  private MembersInjector<SelectAddressActivity> selectAddressActivityMembersInjector;

  private MembersInjector<SelectPaymentActivity> selectPaymentActivityMembersInjector;

  private MembersInjector<SelectVehicleType> selectVehicleTypeMembersInjector;

  private MembersInjector<SettingFragment> settingFragmentMembersInjector;

  private MembersInjector<ShareContactActivity> shareContactActivityMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<SummaryAdapter> summaryAdapterMembersInjector;

  private MembersInjector<TripByHourBaseActivity> tripByHourBaseActivityMembersInjector;

  private MembersInjector<TripByHourFragment> tripByHourFragmentMembersInjector;

  private MembersInjector<TripByHour> tripByHourMembersInjector;

  private MembersInjector<TripCompletedActivity> tripCompletedActivityMembersInjector;

  private MembersInjector<TripIssueActivity> tripIssueActivityMembersInjector;

  private MembersInjector<TripRequestedActivity> tripRequestedActivityMembersInjector;

  private MembersInjector<VerificationActivity> verificationActivityMembersInjector;

  private MembersInjector<VerificationChangeMobile> verificationChangeMobileMembersInjector;

  private MembersInjector<VerificationFail> verificationFailMembersInjector;

  private MembersInjector<WelcomeKeyActivity> welcomeKeyActivityMembersInjector;

  /**
   * Private, so build() is the only way in, and build() rejects a missing AppModule first.
   * initialize can therefore read builder.appModule without seeing null.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Entry point of the required sequence. The returned Builder must get an AppModule through
   * appModule(...) before build() will succeed.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each factory create call reads the provider field's current value. If an
   * injector that takes a provider were moved above that provider's assignment, it would be handed
   * null instead of the provider. prefsProvider is set first for that reason, and
   * getActualTimeProvider is set before SearchLocationActivity, its first user.
   */
  private void initialize(final Builder builder) {  
    // ScopedProvider caches the first result of the AppModule prefs factory and returns it on each
    // later get(). For example, injecting HomeFragment and then LoginActivity hands both the same
    // Prefs object, and the module's prefs method runs only once.
    this.prefsProvider = ScopedProvider.create(AppModule_PrefsFactory.create(builder.appModule));
    // Fragment injectors from here through DriversFragment take only prefsProvider, so those
    // fragments get just the shared Prefs.
    this.historyFragmentMembersInjector = HistoryFragment_MembersInjector.create(prefsProvider);
    this.fragmentBottomSheetMembersInjector =
        FragmentBottomSheet_MembersInjector.create(prefsProvider);
    this.paymentMethodsFragmentMembersInjector =
        PaymentMethodsFragment_MembersInjector.create(prefsProvider);
    this.scheduledTripsFragmentMembersInjector =
        ScheduledTripsFragment_MembersInjector.create(prefsProvider);
    this.favouriteDriversFragmentMembersInjector =
        FavouriteDriversFragment_MembersInjector.create(prefsProvider);
    this.helpSupportFragmentMembersInjector =
        HelpSupportFragment_MembersInjector.create(prefsProvider);
    this.inviteAFriendFragmentMembersInjector =
        InviteAFriendFragment_MembersInjector.create(prefsProvider);
    this.inviteFragmentMembersInjector = InviteFragment_MembersInjector.create(prefsProvider);
    this.settingFragmentMembersInjector = SettingFragment_MembersInjector.create(prefsProvider);
    this.driversFragmentMembersInjector = DriversFragment_MembersInjector.create(prefsProvider);
    // The application class is wired the same way as a screen, through the one shared
    // prefsProvider.
    this.customerAppMembersInjector = CustomerApp_MembersInjector.create(prefsProvider);
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(prefsProvider);
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(prefsProvider);
    this.welcomeKeyActivityMembersInjector =
        WelcomeKeyActivity_MembersInjector.create(prefsProvider);
    this.createFBAccountActivityMembersInjector =
        CreateFBAccountActivity_MembersInjector.create(prefsProvider);
    this.createTermsConditionActivityMembersInjector =
        CreateTermsConditionActivity_MembersInjector.create(prefsProvider);
    this.addCardActivityMembersInjector = AddCardActivity_MembersInjector.create(prefsProvider);
    this.lowRateFeedbackFroClientActivityMembersInjector =
        LowRateFeedbackFroClientActivity_MembersInjector.create(prefsProvider);
    this.paypalActivityMembersInjector = PaypalActivity_MembersInjector.create(prefsProvider);
    // Set here, after the injectors that need only Prefs and immediately before
    // SearchLocationActivity, the first injector that also needs CheckActualTime. Like Prefs, it
    // is cached so all four users share one instance.
    this.getActualTimeProvider = ScopedProvider.create(AppModule_GetActualTimeFactory.create(builder.appModule));
    // One of four injectors built with both providers; the target receives the shared Prefs and
    // the shared CheckActualTime.
    this.searchLocationActivityMembersInjector =
        SearchLocationActivity_MembersInjector.create(prefsProvider, getActualTimeProvider);
    this.tripCompletedActivityMembersInjector =
        TripCompletedActivity_MembersInjector.create(prefsProvider);
    this.verificationChangeMobileMembersInjector =
        VerificationChangeMobile_MembersInjector.create(prefsProvider);
    this.tripRequestedActivityMembersInjector =
        TripRequestedActivity_MembersInjector.create(prefsProvider);
    this.verificationActivityMembersInjector =
        VerificationActivity_MembersInjector.create(prefsProvider);
    this.verificationFailMembersInjector = VerificationFail_MembersInjector.create(prefsProvider);
    this.historyViewRouteActivityMembersInjector =
        HistoryViewRouteActivity_MembersInjector.create(prefsProvider);
    this.aboutKeyMembersInjector = AboutKey_MembersInjector.create(prefsProvider);
    this.imageCropActivityMembersInjector = ImageCropActivity_MembersInjector.create(prefsProvider);
    this.notificationTransparentMembersInjector =
        NotificationTransparent_MembersInjector.create(prefsProvider);
    this.addLocationMembersInjector = AddLocation_MembersInjector.create(prefsProvider);
    this.changePasswordMembersInjector = ChangePassword_MembersInjector.create(prefsProvider);
    // Second injector built with both providers, so ChooseLocation sees the same CheckActualTime
    // instance as SearchLocationActivity.
    this.chooseLocationMembersInjector =
        ChooseLocation_MembersInjector.create(prefsProvider, getActualTimeProvider);
    this.favoriteLocationMembersInjector = FavoriteLocation_MembersInjector.create(prefsProvider);
    this.myAccountMembersInjector = MyAccount_MembersInjector.create(prefsProvider);
    this.privacyPolicyMembersInjector = PrivacyPolicy_MembersInjector.create(prefsProvider);
    this.otherFeedbackMembersInjector = OtherFeedback_MembersInjector.create(prefsProvider);
    this.addMessageActivityMembersInjector =
        AddMessageActivity_MembersInjector.create(prefsProvider);
    this.addPromoCodeActivityMembersInjector =
        AddPromoCodeActivity_MembersInjector.create(prefsProvider);
    this.keyRequestActivityMembersInjector =
        KeyRequestActivity_MembersInjector.create(prefsProvider);
    this.helpSupportDetailMembersInjector =
        HelpSupportDetail_MembersInjector.create(prefsProvider);
    this.tripIssueActivityMembersInjector =
        TripIssueActivity_MembersInjector.create(prefsProvider);
    this.recentLocationMembersInjector = RecentLocation_MembersInjector.create(prefsProvider);
    this.navigationMenuActivityMembersInjector =
        NavigationMenuActivity_MembersInjector.create(prefsProvider);
    this.selectPaymentActivityMembersInjector =
        SelectPaymentActivity_MembersInjector.create(prefsProvider);
    this.editLocationMembersInjector = EditLocation_MembersInjector.create(prefsProvider);
    this.loginIntroActivityMembersInjector =
        LoginIntroActivity_MembersInjector.create(prefsProvider);
    this.cardTypeActivityMembersInjector = CardTypeActivity_MembersInjector.create(prefsProvider);
    this.countryActivityMembersInjector = CountryActivity_MembersInjector.create(prefsProvider);
    this.shareContactActivityMembersInjector =
        ShareContactActivity_MembersInjector.create(prefsProvider);
    // HomeFragment also takes both providers, sharing the single cached Prefs and CheckActualTime
    // with the location screens.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(prefsProvider, getActualTimeProvider);
    this.rewardFragmentMembersInjector = RewardFragment_MembersInjector.create(prefsProvider);
    // The adapter injectors from here through SummaryAdapter take only prefsProvider, so these
    // list adapters read the same Prefs instance as the screens that host them.
    this.locationAdapterMembersInjector = LocationAdapter_MembersInjector.create(prefsProvider);
    this.paymentAdapterMembersInjector = PaymentAdapter_MembersInjector.create(prefsProvider);
    this.recentLocationAdapterMembersInjector =
        RecentLocationAdapter_MembersInjector.create(prefsProvider);
    this.scheduledTripsAdapterMembersInjector =
        ScheduledTripsAdapter_MembersInjector.create(prefsProvider);
    this.favoriteDriverAdapterMembersInjector =
        FavoriteDriverAdapter_MembersInjector.create(prefsProvider);
    this.summaryAdapterMembersInjector = SummaryAdapter_MembersInjector.create(prefsProvider);
    // The last of the four injectors that take both providers.
    this.selectAddressActivityMembersInjector =
        SelectAddressActivity_MembersInjector.create(prefsProvider, getActualTimeProvider );
    // The remaining trip-by-hour and scheduling injectors need only Prefs. They are created last,
    // but their position has no effect because they depend only on prefsProvider, which is already
    // set.
    this.tripByHourMembersInjector = TripByHour_MembersInjector.create(prefsProvider);
    this.selectVehicleTypeMembersInjector =
        SelectVehicleType_MembersInjector.create(prefsProvider);
    this.confirmationActivityMembersInjector =
        ConfirmationActivity_MembersInjector.create(prefsProvider);
    this.tripByHourFragmentMembersInjector =
        TripByHourFragment_MembersInjector.create(prefsProvider);
    this.tripByHourBaseActivityMembersInjector =
        TripByHourBaseActivity_MembersInjector.create(prefsProvider);
  }

  /**
   * Delegates to the HistoryFragment injector, which writes the shared Prefs into the fragment's
   * injected fields. Those fields stay unset until this call returns, so it must run before the
   * fragment reads them.
   */
  @Override
  public void inject(HistoryFragment historyFragment) {  
    historyFragmentMembersInjector.injectMembers(historyFragment);
  }

  /**
   * Same pattern: the bottom sheet's injected fields receive the cached Prefs from this component.
   */
  @Override
  public void inject(FragmentBottomSheet fragmentBottomSheet) {  
    fragmentBottomSheetMembersInjector.injectMembers(fragmentBottomSheet);
  }

  @Override
  public void inject(PaymentMethodsFragment paymentMethodsFragment) {  
    paymentMethodsFragmentMembersInjector.injectMembers(paymentMethodsFragment);
  }

  @Override
  public void inject(ScheduledTripsFragment scheduledTripsFragment) {  
    scheduledTripsFragmentMembersInjector.injectMembers(scheduledTripsFragment);
  }

  /**
   * Fills the favourite-drivers fragment from prefsProvider. Calling it again on the same object
   * rewrites the fields with the same cached Prefs instance.
   */
  @Override
  public void inject(FavouriteDriversFragment favouriteDriversFragment) {  
    favouriteDriversFragmentMembersInjector.injectMembers(favouriteDriversFragment);
  }

  @Override
  public void inject(HelpSupportFragment helpSupportFragment) {  
    helpSupportFragmentMembersInjector.injectMembers(helpSupportFragment);
  }

  @Override
  public void inject(InviteAFriendFragment inviteAFriendFragment) {  
    inviteAFriendFragmentMembersInjector.injectMembers(inviteAFriendFragment);
  }

  @Override
  public void inject(InviteFragment inviteFragment) {  
    inviteFragmentMembersInjector.injectMembers(inviteFragment);
  }

  @Override
  public void inject(SettingFragment settingFragment) {  
    settingFragmentMembersInjector.injectMembers(settingFragment);
  }

  @Override
  public void inject(DriversFragment driversFragment) {  
    driversFragmentMembersInjector.injectMembers(driversFragment);
  }

  /**
   * Injects the application object. Because the provider is scoped, the Prefs it receives is the
   * same object later given to each activity and fragment injected through this component.
   */
  @Override
  public void inject(CustomerApp customerApp) {  
    customerAppMembersInjector.injectMembers(customerApp);
  }

  /**
   * The splash screen gets its Prefs through this call; the object is only as complete as its
   * injector makes it once this returns.
   */
  @Override
  public void inject(SplashActivity splashActivity) {  
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {  
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(WelcomeKeyActivity welcomeKeyActivity) {  
    welcomeKeyActivityMembersInjector.injectMembers(welcomeKeyActivity);
  }

  /**
   * CreateAccountActivity has no injector field. The no-op injector leaves the instance unchanged,
   * so this call has no effect on the object and exists only to satisfy the AppComponent method.
   */
  @Override
  public void inject(CreateAccountActivity createAccountActivity) {  
    MembersInjectors.<CreateAccountActivity>noOp().injectMembers(createAccountActivity);
  }

  /**
   * No-op as well: ForgotPasswordActivity receives nothing from this component, and any Prefs it
   * uses must come from elsewhere.
   */
  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {  
    MembersInjectors.<ForgotPasswordActivity>noOp().injectMembers(forgotPasswordActivity);
  }

  @Override
  public void inject(CreateFBAccountActivity createFBAccountActivity) {  
    createFBAccountActivityMembersInjector.injectMembers(createFBAccountActivity);
  }

  @Override
  public void inject(CreateTermsConditionActivity createTermsConditionActivity) {  
    createTermsConditionActivityMembersInjector.injectMembers(createTermsConditionActivity);
  }

  @Override
  public void inject(AddCardActivity addCardActivity) {  
    addCardActivityMembersInjector.injectMembers(addCardActivity);
  }

  @Override
  public void inject(LowRateFeedbackFroClientActivity lowRateFeedbackFroClientActivity) {  
    lowRateFeedbackFroClientActivityMembersInjector.injectMembers(lowRateFeedbackFroClientActivity);
  }

  @Override
  public void inject(PaypalActivity paypalActivity) {  
    paypalActivityMembersInjector.injectMembers(paypalActivity);
  }

  /**
   * The injector for this activity holds both providers, so the activity receives the shared Prefs
   * and the shared CheckActualTime in one call.
   */
  @Override
  public void inject(SearchLocationActivity searchLocationActivity) {  
    searchLocationActivityMembersInjector.injectMembers(searchLocationActivity);
  }

  @Override
  public void inject(TripCompletedActivity tripCompletedActivity) {  
    tripCompletedActivityMembersInjector.injectMembers(tripCompletedActivity);
  }

  @Override
  public void inject(VerificationChangeMobile verificationChangeMobile) {  
    verificationChangeMobileMembersInjector.injectMembers(verificationChangeMobile);
  }

  @Override
  public void inject(TripRequestedActivity tripRequestedActivity) {  
    tripRequestedActivityMembersInjector.injectMembers(tripRequestedActivity);
  }

  @Override
  public void inject(VerificationActivity verificationActivity) {  
    verificationActivityMembersInjector.injectMembers(verificationActivity);
  }

  /**
   * Delegates to the VerificationFail injector; like the other verification screens, it gets only
   * the shared Prefs.
   */
  @Override
  public void inject(VerificationFail verificationFail) {  
    verificationFailMembersInjector.injectMembers(verificationFail);
  }

  @Override
  public void inject(HistoryViewRouteActivity historyViewRouteActivity) {  
    historyViewRouteActivityMembersInjector.injectMembers(historyViewRouteActivity);
  }

  @Override
  public void inject(AboutKey aboutKey) {  
    aboutKeyMembersInjector.injectMembers(aboutKey);
  }

  @Override
  public void inject(ImageCropActivity imageCropActivity) {  
    imageCropActivityMembersInjector.injectMembers(imageCropActivity);
  }

  @Override
  public void inject(NotificationTransparent notificationTransparent) {  
    notificationTransparentMembersInjector.injectMembers(notificationTransparent);
  }

  @Override
  public void inject(AddLocation addLocation) {  
    addLocationMembersInjector.injectMembers(addLocation);
  }

  @Override
  public void inject(ChangePassword changePassword) {  
    changePasswordMembersInjector.injectMembers(changePassword);
  }

  /**
   * Routed to the two-provider injector, so ChooseLocation gets CheckActualTime alongside Prefs.
   */
  @Override
  public void inject(ChooseLocation chooseLocation) {  
    chooseLocationMembersInjector.injectMembers(chooseLocation);
  }

  @Override
  public void inject(FavoriteLocation favoriteLocation) {  
    favoriteLocationMembersInjector.injectMembers(favoriteLocation);
  }

  @Override
  public void inject(MyAccount myAccount) {  
    myAccountMembersInjector.injectMembers(myAccount);
  }

  @Override
  public void inject(PrivacyPolicy privacyPolicy) {  
    privacyPolicyMembersInjector.injectMembers(privacyPolicy);
  }

  @Override
  public void inject(OtherFeedback otherFeedback) {  
    otherFeedbackMembersInjector.injectMembers(otherFeedback);
  }

  @Override
  public void inject(AddMessageActivity addMessageActivity) {  
    addMessageActivityMembersInjector.injectMembers(addMessageActivity);
  }

  @Override
  public void inject(AddPromoCodeActivity addPromoCodeActivity) {  
    addPromoCodeActivityMembersInjector.injectMembers(addPromoCodeActivity);
  }

  @Override
  public void inject(KeyRequestActivity keyRequestActivity) {  
    keyRequestActivityMembersInjector.injectMembers(keyRequestActivity);
  }

  @Override
  public void inject(HelpSupportDetail helpSupportDetail) {  
    helpSupportDetailMembersInjector.injectMembers(helpSupportDetail);
  }

  @Override
  public void inject(TripIssueActivity tripIssueActivity) {  
    tripIssueActivityMembersInjector.injectMembers(tripIssueActivity);
  }

  /**
   * Fills the RecentLocation screen from prefsProvider; this is a different injector from the one
   * used for RecentLocationAdapter.
   */
  @Override
  public void inject(RecentLocation recentLocation) {  
    recentLocationMembersInjector.injectMembers(recentLocation);
  }

  @Override
  public void inject(NavigationMenuActivity navigationMenuActivity) {  
    navigationMenuActivityMembersInjector.injectMembers(navigationMenuActivity);
  }

  /**
   * No-op: CreateProfileActivity is accepted but nothing is written into it.
   */
  @Override
  public void inject(CreateProfileActivity createProfileActivity) {  
    MembersInjectors.<CreateProfileActivity>noOp().injectMembers(createProfileActivity);
  }

  @Override
  public void inject(SelectPaymentActivity selectPaymentActivity) {  
    selectPaymentActivityMembersInjector.injectMembers(selectPaymentActivity);
  }

  @Override
  public void inject(EditLocation editLocation) {  
    editLocationMembersInjector.injectMembers(editLocation);
  }

  @Override
  public void inject(LoginIntroActivity loginIntroActivity) {  
    loginIntroActivityMembersInjector.injectMembers(loginIntroActivity);
  }

  @Override
  public void inject(CardTypeActivity cardTypeActivity) {  
    cardTypeActivityMembersInjector.injectMembers(cardTypeActivity);
  }

  @Override
  public void inject(CountryActivity countryActivity) {  
    countryActivityMembersInjector.injectMembers(countryActivity);
  }

  @Override
  public void inject(ShareContactActivity shareContactActivity) {  
    shareContactActivityMembersInjector.injectMembers(shareContactActivity);
  }

  /**
   * HomeFragment is filled with both cached objects; repeated calls hand back the same two
   * instances, not new ones.
   */
  @Override
  public void inject(HomeFragment homeFragment) {  
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(RewardFragment rewardFragment) {  
    rewardFragmentMembersInjector.injectMembers(rewardFragment);
  }

  /**
   * Adapters are injected through the same component, so an adapter and its hosting screen share
   * one Prefs instance.
   */
  @Override
  public void inject(LocationAdapter locationAdapter) {  
    locationAdapterMembersInjector.injectMembers(locationAdapter);
  }

  @Override
  public void inject(PaymentAdapter paymentAdapter) {  
    paymentAdapterMembersInjector.injectMembers(paymentAdapter);
  }

  /**
   * No-op injector; PlacesAutoCompleteAdapter is left untouched.
   */
  @Override
  public void inject(PlacesAutoCompleteAdapter placesAutoCompleteAdapter) {  
    MembersInjectors.<PlacesAutoCompleteAdapter>noOp().injectMembers(placesAutoCompleteAdapter);
  }

  /**
   * No-op; RateReasonAdapter receives nothing from this component.
   */
  @Override
  public void inject(RateReasonAdapter rateReasonAdapter) {  
    MembersInjectors.<RateReasonAdapter>noOp().injectMembers(rateReasonAdapter);
  }

  /**
   * No-op; FavAdapter is passed through unchanged.
   */
  @Override
  public void inject(FavAdapter favAdapter) {  
    MembersInjectors.<FavAdapter>noOp().injectMembers(favAdapter);
  }

  @Override
  public void inject(RecentLocationAdapter recentLocationAdapter) {  
    recentLocationAdapterMembersInjector.injectMembers(recentLocationAdapter);
  }

  /**
   * No-op; HelpSupportTopicAdapter gets no fields set.
   */
  @Override
  public void inject(HelpSupportTopicAdapter helpSupportTopicAdapter) {  
    MembersInjectors.<HelpSupportTopicAdapter>noOp().injectMembers(helpSupportTopicAdapter);
  }

  @Override
  public void inject(ScheduledTripsAdapter scheduledTripsAdapter) {  
    scheduledTripsAdapterMembersInjector.injectMembers(scheduledTripsAdapter);
  }

  @Override
  public void inject(FavoriteDriverAdapter favoriteDriverAdapter) {  
    favoriteDriverAdapterMembersInjector.injectMembers(favoriteDriverAdapter);
  }

  /**
   * No-op; RecentHomeAdapter gets no fields set, unlike RecentLocationAdapter, which has a real
   * injector.
   */
  @Override
  public void inject(RecentHomeAdapter recentHomeAdapter) {  
    MembersInjectors.<RecentHomeAdapter>noOp().injectMembers(recentHomeAdapter);
  }

  @Override
  public void inject(SummaryAdapter summaryAdapter) {  
    // SummaryAdapter receives the shared Prefs, while SummaryDetailAdapter below goes through a
    // no-op.
    summaryAdapterMembersInjector.injectMembers(summaryAdapter);
  }

  @Override
  public void inject(SummaryDetailAdapter summaryDetailAdapter) {  
    // No-op; SummaryDetailAdapter is left as passed.
    MembersInjectors.<SummaryDetailAdapter>noOp().injectMembers(summaryDetailAdapter);
  }

  /**
   * The fourth two-provider injector; SelectAddressActivity gets both cached objects.
   */
  @Override
  public void inject(SelectAddressActivity selectAddressActivity) {  
    selectAddressActivityMembersInjector.injectMembers(selectAddressActivity);
  }

  @Override
  public void inject(TripByHour tripByHour) {  
    tripByHourMembersInjector.injectMembers(tripByHour);
  }

  @Override
  public void inject(SelectVehicleType selectVehicleType) {  
    selectVehicleTypeMembersInjector.injectMembers(selectVehicleType);
  }

  @Override
  public void inject(ConfirmationActivity confirmationActivity) {  
    confirmationActivityMembersInjector.injectMembers(confirmationActivity);
  }

  @Override
  public void inject(TripByHourFragment tripByHourFragment) {  
    tripByHourFragmentMembersInjector.injectMembers(tripByHourFragment);
  }

  /**
   * The base trip-by-hour activity has its own injector, separate from the TripByHour and
   * TripByHourFragment ones, though all three draw on the same prefsProvider.
   */
  @Override
  public void inject(TripByHourBaseActivity tripByHourBaseActivity) {  
    tripByHourBaseActivityMembersInjector.injectMembers(tripByHourBaseActivity);
  }

  /**
   * Collects the single AppModule the graph needs. It can only be obtained from
   * DaggerAppComponent.builder() because its constructor is private.
   */
  public static final class Builder {

    /**
     * Stays null until appModule(...) is called; build() treats null as not yet set.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Each call constructs a new component with new scoped providers. Two components built from
     * the same Builder therefore hand out different Prefs and CheckActualTime instances, even
     * though they share one AppModule.
     */
    public AppComponent build() {
      // Fails fast with IllegalStateException, naming the module class, when appModule(...) was
      // never called, instead of letting initialize pass a null module to the factories.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * fails here rather than later in build(). A second call replaces the stored module. It
     * returns this so calls can be chained before build().
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
