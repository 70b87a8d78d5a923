// Part of the backend stand-in (test scope): the payment processor. It turns card tokens into card
// details and answers every charge UNPAID (the charge fails) unless test code calls setPaid(true).
// Card tokens are "tok_<brand>_<last4>_<MM>_<YY>" (e.g. tok_visa_4242_12_30).
package com.syrora.backend;

import java.util.ArrayList;
import java.util.List;

public final class Billing {
    /** One charge attempt. */
    public static final class Charge {
        public final int pkappuid, pkpayid;
        public final double amount;
        public final String description;
        public final boolean paid;

        Charge(int pkappuid, int pkpayid, double amount, String description, boolean paid) {
            this.pkappuid = pkappuid;
            this.pkpayid = pkpayid;
            this.amount = amount;
            this.description = description;
            this.paid = paid;
        }
    }

    /** Card details behind a token. */
    static final class TokenCard {
        final String brand, last4, month, year;

        TokenCard(String brand, String last4, String month, String year) {
            this.brand = brand;
            this.last4 = last4;
            this.month = month;
            this.year = year;
        }
    }

    private volatile boolean paid;
    private final List<Charge> charges = new ArrayList<>();

    /** Test hook: true makes charges succeed, false (the default) makes them fail. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public synchronized List<Charge> charges() {
        return new ArrayList<>(charges);
    }

    synchronized TokenCard resolve(String token) {
        String[] p = token.split("_");
        if (p.length == 5 && p[0].equals("tok") && p[2].matches("\\d{4}") && p[3].matches("\\d{1,2}") && p[4].matches("\\d{2,4}")) {
            int m = Integer.parseInt(p[3]);
            if (m >= 1 && m <= 12) return new TokenCard(p[1].toLowerCase(), p[2], String.format("%02d", m), p[4]);
        }
        return null;
    }

    synchronized boolean charge(Model.User u, Model.Card card, double amount, String description) {
        boolean ok = card != null && paid;
        charges.add(new Charge(u.pkappuid, card == null ? 0 : card.pkpayid, J.round2(amount), description, ok));
        return ok;
    }
}
