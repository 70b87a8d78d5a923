package com.syrora.customer.network;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the app's backend and of the Google-like web calls.
 * <p>
 * One convention for every call: a form-encoded POST to a path named after the method, relative
 * to the base URL of the {@link NetworkRequest} factory that built the instance. The request map
 * goes out as form fields; the reply body comes back as a plain String (scalars converter) and is
 * parsed by the caller. getCarTypes and getServerTimeStamp hand back the whole Response, as their
 * callers read the HTTP code and the headers.
 */
public interface RestApi {

    @FormUrlEncoded
    @POST("addFavoriteLocation")
    Observable<String> addFavoriteLocation(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("addFutureTrip")
    Observable<String> addFutureTrip(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("addPayment")
    Observable<String> addPayment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("addTripByHour")
    Observable<String> addTripByHour(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("addTripIssue")
    Observable<String> addTripIssue(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cancelFutureTrip")
    Observable<String> cancelFutureTrip(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("changeDefaultPaymentType")
    Observable<String> changeDefaultPaymentType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("changeDeviceTokenAndType")
    Observable<String> changeDeviceTokenAndType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("changePassword")
    Observable<String> changePassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("changePhoneNumber")
    Observable<String> changePhoneNumber(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("checkPromoCode")
    Observable<String> checkPromoCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("deleteFavoriteLocation")
    Observable<String> deleteFavoriteLocation(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("deletePaymentMethod")
    Observable<String> deletePaymentMethod(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("editFavoriteLocation")
    Observable<String> editFavoriteLocation(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("FavouriteDriver")
    Observable<String> FavouriteDriver(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("forgotPassword")
    Observable<String> forgotPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getAllCarType")
    Observable<String> getAllCarType(@FieldMap Map<String, Object> map);

    /** Car types offered at a pickup (and drop); the caller reads the HTTP code and the body. */
    @FormUrlEncoded
    @POST("getCarTypes")
    Observable<Response<String>> getCarTypes(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getDefaultPayment")
    Observable<String> getDefaultPayment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getFareEstimate")
    Observable<String> getFareEstimate(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getFavoriteLocation")
    Observable<String> getFavoriteLocation(@FieldMap Map<String, Object> map);

    /** The user's favourite drivers (auth, tz); record is a list of FavoriteDriver. */
    @FormUrlEncoded
    @POST("getFavouriteDriverList")
    Observable<String> getFavouriteDriverList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getFeedbackReasons")
    Observable<String> getFeedbackReasons(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getFutureTripForUser")
    Observable<String> getFutureTripForUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getHistoryData")
    Observable<String> getHistoryData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getnearbyproviders")
    Observable<String> getnearbyproviders(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getNotificationCount")
    Observable<String> getNotificationCount(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getPaymentTypeByfkappuid")
    Observable<String> getPaymentTypeByfkappuid(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getReferralUser")
    Observable<String> getReferralUser(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getRewardPoint")
    Observable<String> getRewardPoint(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getTripRoute")
    Observable<String> getTripRoute(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("givefeedback")
    Observable<String> givefeedback(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("isVersionForceUpdateAvailable")
    Observable<String> isVersionForceUpdateAvailable(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("loginWithFB")
    Observable<String> loginWithFB(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("logout")
    Observable<String> logout(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("logoutOtherDevice")
    Observable<String> logoutOtherDevice(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("privateTrip")
    Observable<String> privateTrip(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("register")
    Observable<String> register(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("resendVerifyCode")
    Observable<String> resendVerifyCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sendTripEmailReceipt")
    Observable<String> sendTripEmailReceipt(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("serviceProvidedDrop")
    Observable<String> serviceProvidedDrop(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("serviceProvidedPickup")
    Observable<String> serviceProvidedPickup(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tipPayment")
    Observable<String> tipPayment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tripIssueTopics")
    Observable<String> tripIssueTopics(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tripPayment")
    Observable<String> tripPayment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UnFavouriteDriver")
    Observable<String> UnFavouriteDriver(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("updateFBAccount")
    Observable<String> updateFBAccount(@FieldMap Map<String, String> map);

    /** Saves the edited profile fields (auth, tz and the fields); record is the updated User. */
    @FormUrlEncoded
    @POST("updateProfile")
    Observable<String> updateProfile(@FieldMap Map<String, Object> map);

    /** New profile picture, sent as the base64 form field "image" (auth, tz); record is the updated User. */
    @FormUrlEncoded
    @POST("uploadProfileImage")
    Observable<String> uploadProfileImage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userLogin")
    Observable<String> userLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("verifyEmail")
    Observable<String> verifyEmail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("wantNewAreaOfService")
    Observable<String> wantNewAreaOfService(@FieldMap Map<String, String> map);

    // Google-like calls, on the instances of getInstanceGeocode(), getInstanceLatitudeLongitude()
    // and getInstanceTimeZone().

    /** Reverse geocoding of "lat,lng"; Geocoding JSON (results[].formatted_address, geometry). */
    @FormUrlEncoded
    @POST("getGeocode")
    Observable<String> getGeocode(@Field("latlng") String latlng, @Field("key") String key);

    /** Place details of a place id; JSON with result.geometry.location. */
    @FormUrlEncoded
    @POST("getLatitudeLongitude")
    Observable<String> getLatitudeLongitude(@Field("placeid") String placeid, @Field("key") String key);

    /** Time zone of "lat,lng" at a time in epoch seconds; JSON with timeZoneId. */
    @FormUrlEncoded
    @POST("getCurrentTimezone")
    Observable<String> getCurrentTimezone(@Field("location") String location,
                                          @Field("timestamp") long timestamp,
                                          @Field("key") String key);

    /** Any reply of the server; the caller reads its Date header as the server's time. */
    @POST("getServerTimeStamp")
    Observable<Response<String>> getServerTimeStamp();
}
