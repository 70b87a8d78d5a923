/*
 * Process-wide singleton holding the booking being built and the trip that follows it: ride and
 * booking type, pickup and drop locations, day, time, duration, car type, promo code, note,
 * request, drivers, the driver's answer and the payment result. getInstance creates it lazily, and
 * reset swaps in a blank object, so references taken before a reset keep the old values. Getters
 * return the stored objects themselves and setters overwrite them without checks. Only the
 * coordinate and trip-date getters derive new text, from the stored Location and Date.
 */
package com.syrora.customer.utils;

import com.syrora.customer.bean.CarTypeDetail;
import com.syrora.customer.bean.Driver;
import com.syrora.customer.bean.Location;
import com.syrora.customer.bean.PromoCode;
import com.syrora.customer.bean.Request;
import com.syrora.customer.bean.SendAcceptRejectFromDriver;
import com.syrora.customer.bean.TripPaymentSuccessToUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * In-memory state of the booking in progress and of the current trip, shared by the screens of
 * one run of the app. Nothing here is persisted.
 */
public class Session {

    /** ridetype values, as sent to and received from the server. */
    public static final String RIDE_TYPE_ONE_WAY = "oneway";
    /**
     * setRidetype does not check its argument against these constants; whatever string it is given
     * is kept.
     */
    public static final String RIDE_TYPE_BY_THE_HOUR = "bythehour";
    /** ridebookingtype values. */
    public static final String RIDE_BOOKING_TYPE_FUTURE = "future";
    public static final String RIDE_BOOKING_TYPE_ON_DEMAND = "ondemand";

    /**
     * Written only under the class lock by getInstance and reset, so two threads cannot each
     * create a first session.
     */
    private static Session instance;

    private String ridetype;
    private String ridebookingtype;
    private Location pickupLocation;
    private Location dropLocation;
    /**
     * Kept apart from date and time; nothing here keeps these three values in step.
     */
    private String pickupDate;
    private Date date;
    private String time;
    private String duration;
    private CarTypeDetail carTypeDetail;
    private PromoCode promoCode;
    private String comment;
    private Request request;
    private List<Driver> listDriver;
    private SendAcceptRejectFromDriver sendAcceptRejectFromDriver;
    private TripPaymentSuccessToUser tripPaymentSuccessToUser;

    private Session() {
    }

    /**
     * The first call creates an empty session, and later calls return that object until reset
     * replaces it.
     */
    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    /**
     * Forgets everything; the next getInstance returns an empty session.
     */
    public static synchronized void reset() {
        // Replaces the object instead of clearing its fields. A screen still holding the old
        // Session keeps reading its values.
        instance = new Session();
    }

    public String getRidetype() {
        return ridetype;
    }

    public void setRidetype(String ridetype) {
        this.ridetype = ridetype;
    }

    public String getRidebookingtype() {
        return ridebookingtype;
    }

    public void setRidebookingtype(String ridebookingtype) {
        this.ridebookingtype = ridebookingtype;
    }

    public Location getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(Location pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public Location getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(Location dropLocation) {
        this.dropLocation = dropLocation;
    }

    /**
     * Coordinates of the pickup and drop locations as text, or null while that location is unset.
     */
    public String getPickupLatitude() {
        // Only the Location itself is null-checked, not the chain below it. A latitude of 12.5
        // comes back as "12.5".
        return pickupLocation == null ? null
                : String.valueOf(pickupLocation.getmResult().getGeometry().getLocation().getLatitude());
    }

    public String getPickupLongitude() {
        return pickupLocation == null ? null
                : String.valueOf(pickupLocation.getmResult().getGeometry().getLocation().getLongitude());
    }

    public String getDropLatitude() {
        return dropLocation == null ? null
                : String.valueOf(dropLocation.getmResult().getGeometry().getLocation().getLatitude());
    }

    public String getDropLongitude() {
        return dropLocation == null ? null
                : String.valueOf(dropLocation.getmResult().getGeometry().getLocation().getLongitude());
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * The picked trip day as yyyy-MM-dd, or null while no day is picked.
     */
    public String getTripDate() {
        // A new formatter is built on each call and uses the default time zone. Month and day are
        // zero-padded, so month 3, day 5 ends in "-03-05".
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /** Pickup time as shown to the user, "hh:mm a". */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** Hire length for by-the-hour rides, such as "3 hours". */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public CarTypeDetail getCarTypeDetail() {
        return carTypeDetail;
    }

    public void setCarTypeDetail(CarTypeDetail carTypeDetail) {
        this.carTypeDetail = carTypeDetail;
    }

    public PromoCode getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(PromoCode promoCode) {
        this.promoCode = promoCode;
    }

    /** The note for the driver. */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * The stored list itself is returned, so a caller's changes are seen by every other reader.
     */
    public List<Driver> getListDriver() {
        return listDriver;
    }

    public void setListDriver(List<Driver> listDriver) {
        this.listDriver = listDriver;
    }

    public SendAcceptRejectFromDriver getSendAcceptRejectFromDriver() {
        return sendAcceptRejectFromDriver;
    }

    /**
     * Set by the trip-accept handlers before they open the trip screen.
     */
    public void setSendAcceptRejectFromDriver(SendAcceptRejectFromDriver sendAcceptRejectFromDriver) {
        this.sendAcceptRejectFromDriver = sendAcceptRejectFromDriver;
    }

    public TripPaymentSuccessToUser getTripPaymentSuccessToUser() {
        return tripPaymentSuccessToUser;
    }

    /**
     * Overwrites any earlier payment result; reset is the only way to clear it.
     */
    public void setTripPaymentSuccessToUser(TripPaymentSuccessToUser tripPaymentSuccessToUser) {
        this.tripPaymentSuccessToUser = tripPaymentSuccessToUser;
    }
}
