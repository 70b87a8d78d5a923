// Part of the backend stand-in (test scope): money over REST. Saved cards (added from a card
// token through Billing) and PayPal accounts (by email), the default card, promo codes (data/promos.json), reward points and
// referrals, and the trip and tip charges, which go through Billing and fail unless a test set it
// to paid.
package com.syrora.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

final class WalletApi {
    private final Backend b;
    private final Store st;

    WalletApi(Backend b) {
        this.b = b;
        this.st = b.store;
    }

    void register(Map<String, HttpFront.Handler> r) {
        r.put("addPayment", this::addPayment);
        r.put("getPaymentTypeByfkappuid", this::getPaymentTypes);
        r.put("changeDefaultPaymentType", this::changeDefault);
        r.put("deletePaymentMethod", this::deletePaymentMethod);
        r.put("getDefaultPayment", this::getDefaultPayment);
        r.put("checkPromoCode", this::checkPromoCode);
        r.put("getRewardPoint", this::getRewardPoint);
        r.put("getReferralUser", this::getReferralUser);
        r.put("tripPayment", this::tripPayment);
        r.put("tipPayment", this::tipPayment);
    }

    private Model.Card card(Req q, Model.User u) throws Req.Fail {
        String id = q.need("pkpayid");
        for (Model.Card c : st.cardsOf(u)) if (String.valueOf(c.pkpayid).equals(id)) return c;
        throw Req.error("Payment method not found");
    }

    private void makeDefault(Model.User u, Model.Card card) {
        for (Model.Card c : st.cardsOf(u)) c.paydefault = c == card ? 1 : 0;
    }

    private JsonObject addPayment(Req q) throws Req.Fail {
        Model.User u = q.user();
        if ("paypal".equals(q.s("paytype"))) return addPaypal(q, u);
        Billing.TokenCard t = b.billing.resolve(q.need("cardstripetoken"));
        if (t == null) throw Req.error("The card could not be verified");
        String year = t.year.length() == 2 ? "20" + t.year : t.year;
        if (YearMonth.of(Integer.parseInt(year), Integer.parseInt(t.month)).isBefore(YearMonth.now())) throw Req.error("This card has expired");
        List<Model.Card> mine = st.cardsOf(u);
        for (Model.Card c : mine) {
            if (c.last4.equals(t.last4) && c.cardexpmonth.equals(t.month) && c.cardexpyear.equals(year)) throw Req.error("This card is already saved");
        }
        Model.Card c = new Model.Card();
        c.pkpayid = st.nextId();
        c.fkappuid = u.pkappuid;
        if (q.has("paytype")) c.paytype = q.s("paytype");
        c.last4 = t.last4;
        c.cardnumber = t.last4;
        c.cardtype = b.data.settings.cardPrefixes.getOrDefault(t.brand, t.brand);
        c.cardicon = q.has("cardicon") ? q.s("cardicon") : t.brand;
        c.cardexpmonth = t.month;
        c.cardexpyear = year;
        c.cardonname = (u.fname + " " + u.lname).trim();
        c.createdt = c.updatedt = J.now();
        st.cards.add(c);
        if (mine.isEmpty() || "1".equals(q.s("paydefault"))) makeDefault(u, c);
        return Req.ok("Your card has been added", "record", J.GSON.toJsonTree(c));
    }

    /** A PayPal account, given by its email (paytype "paypal"): no card token. */
    private JsonObject addPaypal(Req q, Model.User u) throws Req.Fail {
        String email = q.need("paypalemail");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Req.error("Please enter a valid PayPal email");
        List<Model.Card> mine = st.cardsOf(u);
        for (Model.Card c : mine) if (email.equalsIgnoreCase(c.paypalemail)) throw Req.error("This PayPal account is already saved");
        Model.Card c = new Model.Card();
        c.pkpayid = st.nextId();
        c.fkappuid = u.pkappuid;
        c.paytype = "paypal";
        c.paypalemail = email;
        c.last4 = c.cardnumber = c.cardicon = c.cardtype = c.cardexpmonth = c.cardexpyear = "";
        c.createdt = c.updatedt = J.now();
        st.cards.add(c);
        if (mine.isEmpty() || "1".equals(q.s("paydefault"))) makeDefault(u, c);
        return Req.ok("Your PayPal account has been added", "record", J.GSON.toJsonTree(c));
    }

    private JsonObject getPaymentTypes(Req q) throws Req.Fail {
        List<Model.Card> l = st.cardsOf(q.user());
        return Req.ok(l.isEmpty() ? "No payment method added" : "Payment methods", "record", J.GSON.toJsonTree(l));
    }

    private JsonObject changeDefault(Req q) throws Req.Fail {
        Model.User u = q.user();
        makeDefault(u, card(q, u));
        return Req.ok("Your default payment method has been changed");
    }

    private JsonObject deletePaymentMethod(Req q) throws Req.Fail {
        Model.User u = q.user();
        Model.Card c = card(q, u);
        for (Trip t : st.tripsOf(u)) {
            if (t.card == c && (t.active() || t.state == Trip.State.COMPLETED && !t.paid)) throw Req.error("This card is in use for a trip");
        }
        st.cards.remove(c);
        List<Model.Card> rest = st.cardsOf(u);
        if (c.paydefault == 1 && !rest.isEmpty()) makeDefault(u, rest.get(0));
        return Req.ok("Your card has been deleted");
    }

    private JsonObject getDefaultPayment(Req q) throws Req.Fail {
        Model.Card c = st.defaultCard(q.user());
        return Req.ok(c == null ? "No default payment method" : "Default payment method", "data", c == null ? new JsonObject() : J.o("paymentMethod", J.GSON.toJsonTree(c)));
    }

    private JsonObject checkPromoCode(Req q) throws Req.Fail {
        Model.User u = q.user();
        Data.Promo p = b.data.promo(q.need("promocode"));
        if (p == null) throw Req.error("This promo code is not valid");
        if (LocalDate.parse(p.validuntil).isBefore(LocalDate.now())) throw Req.error("This promo code has expired");
        if (u.usedPromos.contains(p.pkpcid)) throw Req.error("You have already used this promo code");
        JsonObject r = Req.ok("Promo code applied");
        r.add("record", J.o("pkpcid", p.pkpcid, "promocode", p.promocode, "discounttype", p.discounttype,
                "flatoffdiscount", (int) p.flatoffdiscount, "percentagediscount", (int) p.percentagediscount,
                "maxdiscount", (int) p.maxdiscount, "minrequiredtripamount", (int) p.minrequiredtripamount));
        return r;
    }

    private JsonObject getRewardPoint(Req q) throws Req.Fail {
        Model.User u = q.user();
        return Req.ok("Reward points", "keypoints", String.valueOf(u.keyrewardpoints), "keyUSD", J.money(u.keyrewardpoints * b.data.settings.pointValueUsd), "userReferralCount", st.referredBy(u).size());
    }

    private JsonObject getReferralUser(Req q) throws Req.Fail {
        Model.User u = q.user();
        JsonArray a = new JsonArray();
        for (Model.User x : st.referredBy(u)) {
            a.add(J.o("pkappuid", x.pkappuid, "fname", x.fname, "lname", x.lname, "joindt", x.joindt,
                    "earndate", x.referralRewarded ? x.referralEarnedDt : x.joindt, "isearned", x.referralRewarded ? "1" : "0",
                    "earnedpoints", x.referralRewarded ? b.data.settings.referralPoints : 0));
        }
        return Req.ok(a.size() == 0 ? "No referred friends yet" : "Referred friends", "record", a, "referralcode", u.referalcode, "referralUSDEarnedPerOneUSDSpent", b.data.settings.referralUSDEarnedPerOneUSDSpent, "points", J.o("referraltaxiride", b.data.settings.referralPoints));
    }

    private static JsonObject payFail(String msg, boolean isPaymentSuccess) {
        return Req.fail(msg, "ispaymentsuccess", isPaymentSuccess);
    }

    private JsonObject tripPayment(Req q) {
        Model.User u;
        try {
            u = q.user();
        } catch (Req.Fail f) {
            f.reply.addProperty("ispaymentsuccess", true);
            return f.reply;
        }
        Trip t = st.trip(u, q.s("pktripid"));
        if (t == null) return payFail("Trip not found", true);
        if (t.state != Trip.State.COMPLETED) return payFail("This trip is not finished", true);
        if (t.paid) return payFail("This trip is already paid", true);
        if (!b.charge(t, "1".equals(q.s("paybycash")))) return payFail("Your payment failed. Please try another card.", false);
        JsonObject r = t.paymentRecord("Payment successful");
        r.addProperty("status", true);
        return r;
    }

    private JsonObject tipPayment(Req q) throws Req.Fail {
        Model.User u = q.user();
        Trip t = st.trip(u, q.need("pktripid"));
        if (t == null) throw Req.error("Trip not found");
        if (t.state != Trip.State.COMPLETED || !t.paid) throw Req.error("Please pay for the trip first");
        if (t.rated && !t.tipFailed) throw Req.error("This trip is already rated");
        int pct = q.has("tippersent") ? q.i("tippersent") : 0;
        if (pct < 0 || pct > 100) throw Req.error("Tip must be between 0 and 100 percent");
        if (!t.rated) {
            t.rate = q.need("rate");
            t.note = q.s("note");
            t.rated = true;
        }
        t.tippersent = pct;
        t.tip = J.round2(t.amount * pct / 100.0);
        t.tipFailed = false;
        if (t.tip > 0 && !"1".equals(q.s("paybycash"))) {
            t.tipCard = st.defaultCard(u);
            t.tipFailed = !b.billing.charge(u, t.tipCard, t.tip, "tip for trip " + t.pktripid);
        }
        return Req.ok(t.tipFailed ? "Thanks for your rating. The tip payment failed." : "Thanks for your rating", "isTipPaymentFail", t.tipFailed);
    }
}
