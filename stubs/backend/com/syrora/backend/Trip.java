// Part of the backend stand-in (test scope): one ride from request to history, with the three
// shapes the app reads: the live-trip record (SendAcceptRejectFromDriver), the payment record
// (TripPaymentSuccessToUser) and the history row (History).
package com.syrora.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Trip {
    enum State { REQUESTED, ACCEPTED, ARRIVED, STARTED, COMPLETED, CANCELLED }

    int pktripid, pkreqid;
    Model.User user;
    Driver driver;
    Data.CarType car;
    State state = State.REQUESTED;
    double fromLat, fromLng;
    Double toLat, toLng;
    String fromaddress = "", toaddress = "", type = "", ridetype = "", requestcomment = "", frndname = "", frndphone = "";
    Integer pkpcid;
    boolean redeemPoints, favFirst, paid, rated, tipFailed, isPrivate, payByCash;
    String requestdt = J.now(), acceptdt = "", arrivedt = "", starttime = "", endtime = "", rate = "", note = "";
    final List<double[]> route = new ArrayList<>();
    final Set<Integer> declinedBy = new LinkedHashSet<>();
    final List<String> feedback = new ArrayList<>();
    double miles, fare, baseAmount, distanceAmount, timeAmount, bookingfee, promoDiscount, pointsDiscount, amount, tip;
    int pointsUsed, minutes, cancelbyuser, tippersent;
    Model.Card card, tipCard;

    boolean active() {
        return state == State.ACCEPTED || state == State.ARRIVED || state == State.STARTED;
    }

    boolean started() {
        return state == State.STARTED || state == State.COMPLETED && !starttime.isEmpty();
    }

    private static String amt(double v) {
        return v == 0 ? "0" : J.money(v);
    }

    private static String s(Double d) {
        return d == null ? "" : String.valueOf(d);
    }

    /** The live-trip record sent with sendAcceptRejectFromDriver and the other trip events. */
    JsonObject record(String msg) {
        Data.DriverSeed d = driver.seed;
        double toPickup = Geo.miles(driver.lat, driver.lng, fromLat, fromLng);
        boolean toDrop = state == State.STARTED && toLat != null;
        double journey = toDrop ? Geo.miles(driver.lat, driver.lng, toLat, toLng) : toPickup;
        return J.o("pktripid", pktripid, "pkreqid", String.valueOf(pkreqid), "fknbprid", String.valueOf(d.pkdrid),
                "type", type, "ridetype", ridetype, "ridebookingdurationhours", "", "starttime", starttime, "endtime", endtime,
                "tripcompleted", state == State.COMPLETED ? "1" : "0", "triphashid", "T" + pktripid + "R" + pkreqid,
                "tripmapviewurl", "", "paytype", payByCash ? "cash" : card == null ? "" : card.paytype,
                "pkpayid", card == null ? "" : String.valueOf(card.pkpayid), "noofpassengers", "1",
                "frndname", frndname, "frndphone", frndphone,
                "pkdrid", d.pkdrid, "fkdrid", String.valueOf(d.pkdrid), "fname", d.fname, "lname", d.lname, "phone", d.phone,
                "email", d.email, "drlatitude", String.valueOf(driver.lat), "drlongitude", String.valueOf(driver.lng),
                "drheading", String.valueOf(Math.round(driver.heading)), "drimgname", "", "drsmallimg", "", "drmediumimg", "",
                "drlargeimg", "", "droriginalimg", "", "rate", d.rate,
                "pkcarid", d.pkcarid, "pkctid", car.pkctid, "actualpkctid", car.pkctid, "cartype", car.cartype,
                "carname", d.carname, "carmake", d.carmake, "carmodel", d.carmodel, "caryear", d.caryear, "carno", d.carno,
                "maxpeople", car.maxpeople, "minfare", (int) car.minfare, "base_distance", (int) car.base_distance,
                "base_price", car.base_price, "fare_estimate_extra_price", (int) car.fare_estimate_extra_price,
                "pricepermile", car.pricepermile, "priceperminute", car.priceperminute,
                "fromaddress", fromaddress, "fromlatitude", String.valueOf(fromLat), "fromlongitude", String.valueOf(fromLng),
                "toaddress", toaddress, "tolatitude", s(toLat), "tolongitude", s(toLng),
                "userlatitude", String.valueOf(fromLat), "userlongitude", String.valueOf(fromLng),
                "distance", J.money(toPickup), "journeyDistance", J.money(journey),
                "journeyDuration", Geo.minutes(journey, driver.fleet.b.data.settings.averageSpeedMph) + " mins",
                "journeyToLatitude", toDrop ? s(toLat) : String.valueOf(fromLat),
                "journeyToLongitude", toDrop ? s(toLng) : String.valueOf(fromLng),
                "textAddressStart", fromaddress, "textAddressEnd", toaddress,
                "intrip", state == State.STARTED ? "1" : "0",
                "isdriverarrivedatpickuplocation", arrivedt.isEmpty() ? "0" : "1",
                "istripstart", starttime.isEmpty() ? "0" : "1",
                "pkappuid", String.valueOf(user.pkappuid), "msg", msg);
    }

    /** The paid-trip record of tripPaymentSuccessToUser, tripPayment and tripNotRated. */
    JsonObject paymentRecord(String msg) {
        String end = endtime.isEmpty() ? J.now() : endtime;
        return J.o("pktripid", pktripid, "pkdrid", driver.seed.pkdrid, "pkappuid", String.valueOf(user.pkappuid),
                "type", type, "tripdate", end.substring(0, 10), "triphour", end.substring(11, 16),
                "starttime", starttime, "endtime", end, "tripendtime", end,
                "tripstartaddress", fromaddress, "tripstopaddress", toaddress,
                "actualtripamount", J.money(amount), "tripamount", J.money(fare + bookingfee), "bookingfee", J.money(bookingfee),
                "tripTotalLengthMI", J.money(miles), "loyaltyUserDiscount", J.money(pointsDiscount), "loyaltycostoff", pointsUsed,
                "isfavoritedriver", user.favouriteDrivers.contains(driver.seed.pkdrid) ? "1" : "0",
                "ispaymentsuccess", paid ? "true" : "false", "cancelbyuser", cancelbyuser,
                "drsmallimg", "", "drmediumimg", "", "drlargeimg", "", "droriginalimg", "", "msg", msg);
    }

    /** One row of getHistoryData. */
    JsonObject history(Data.Promo promo) {
        Data.DriverSeed d = driver.seed;
        boolean done = state == State.COMPLETED;
        return J.o("pktripid", String.valueOf(pktripid), "pkdrid", String.valueOf(d.pkdrid), "drfname", d.fname,
                "drlname", d.lname, "drsmallimg", "", "drmediumimg", "", "drlargeimg", "", "droriginalimg", "",
                "carno", d.carno, "cartype", car.cartype, "type", type, "ridetype", ridetype, "ridebookingdurationhours", "",
                "start", starttime.isEmpty() ? "0" : "1", "isTripComplete", done ? "1" : "0",
                "starttime", starttime, "endtime", endtime, "requestacceptrejectdt", acceptdt,
                "driverarrivedatpickuplocationdt", arrivedt, "isdriverarrivedatpickuplocation", arrivedt.isEmpty() ? "0" : "1",
                "pickUpAddress", fromaddress, "pickUpLatitude", String.valueOf(fromLat), "pickUpLongitude", String.valueOf(fromLng),
                "dropAddress", toaddress, "dropLatitude", s(toLat), "dropLongitude", s(toLng),
                "distancemiles", J.money(miles), "amountofbaseprice", amt(baseAmount), "amountofremaindistance", amt(distanceAmount),
                "amountoftime", amt(timeAmount), "minfare", amt(car.minfare), "bookingfee", amt(bookingfee),
                "cancellationfee", "0", "waitingfare", "0", "extrahourfare", "0", "durationfare", "0",
                "futuretripmile", "0", "futuretripmileamount", "0", "futuretripminuteamount", "0",
                "promocode", promo == null ? "" : promo.promocode, "promodiscount", amt(promoDiscount),
                "discounttype", promo == null ? "" : promo.discounttype,
                "flatoffdiscount", promo == null ? "0" : amt(promo.flatoffdiscount),
                "percentagediscount", promo == null ? "0" : amt(promo.percentagediscount),
                "maxdiscount", promo == null ? "0" : amt(promo.maxdiscount),
                "minrequiredtripamount", promo == null ? "0" : amt(promo.minrequiredtripamount),
                "keypointsused", String.valueOf(pointsUsed), "keypointsdiscountamount", amt(pointsDiscount),
                "tipamount", amt(tip), "tipTripAmount", amt(done ? amount + tip : 0),
                "paytype", card == null ? "" : card.paytype, "cardnumber", card == null ? "" : card.cardnumber,
                "cardtype", card == null ? "" : card.cardtype, "cardicon", card == null ? "" : card.cardicon,
                "paypalemail", "", "ispaybycash", payByCash ? "1" : "0", "iscanceltrippaymentrequire", "0",
                "tippaytype", tipCard == null ? "" : tipCard.paytype, "tipcardnumber", tipCard == null ? "" : tipCard.cardnumber,
                "tipcardtype", tipCard == null ? "" : tipCard.cardtype, "tipcardicon", tipCard == null ? "" : tipCard.cardicon,
                "tippaypalemail", "", "isfavoritedriver", user.favouriteDrivers.contains(d.pkdrid) ? "1" : "0");
    }
}
