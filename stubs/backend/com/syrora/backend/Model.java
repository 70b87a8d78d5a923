// Part of the backend stand-in (test scope): the records the backend keeps in memory (rider
// accounts, saved cards, favourite locations, scheduled trips). Field names are the JSON keys the
// app reads, so Gson writes them as they are; transient fields stay on the server.
package com.syrora.backend;

import java.util.LinkedHashSet;
import java.util.Set;

final class Model {
    private Model() {
    }

    /** A rider account; serialised as the app's User record. */
    static final class User {
        int pkappuid, verified, islogin, pushstatus = 1, keyrewardpoints, timesofreferalcodeused;
        String secret = "", fname = "", lname = "", email = "", phone = "", onlyphoneno = "", countrycode = "",
                phonecode = "", dob = "", referalcode = "", regtype = "", devicetype = "", fbid = "", googleid = "",
                authcustomerprofileid = "", address = "", imgname = "", smallimg = "", mediumimg = "", largeimg = "",
                originalimg = "", appusmallimg = "", appumediumimg = "", appulargeimg = "", appuoriginalimg = "",
                joindt = "", triptotalmidistance = "0", createdt = "", updatedt = "";
        transient String password = "", verifyCode, devicetoken = "", referralEarnedDt;
        transient Integer referredBy;
        transient boolean referralRewarded;
        transient final Set<Integer> favouriteDrivers = new LinkedHashSet<>();
        transient final Set<Integer> usedPromos = new LinkedHashSet<>();
        transient byte[] image;

        boolean loggedIn() {
            return islogin == 1;
        }
    }

    /** A saved card, serialised as the app's Payment record. */
    static final class Card {
        int pkpayid, fkappuid, paydefault, isvalidcard = 1;
        String paytype = "card", cardnumber, cardicon, cardtype, cardexpmonth, cardexpyear, cardonname = "",
                paypalemail = "", createdt, updatedt;
        transient String last4;
    }

    /** A favourite location, serialised as the app's FavLocDetail. */
    static final class FavLoc {
        int pkflocid, pkappuid;
        String floctitle, flocaddress, floclatitude, floclongitude, createdt, updatedt;
        transient String kind; // home, work or custom
    }

    /** A scheduled trip (one-way reservation or by the hour), serialised as the app's Schedule. */
    static final class FutureTrip {
        int pkftid, fkappuid, fkctid;
        String cartype, ridetype, tripdatetime, timezonestr, fromaddress, toaddress = "", fromlatitude, fromlongitude,
                tolatitude = "", tolongitude = "", ridebookingdurationhours = "", noofpassengers = "1",
                iskeypointsredeem = "0", fareestimate, createdt;
        String pkpcid = "", frndname = "", frndphone = "", requestcomment = "";
    }
}
