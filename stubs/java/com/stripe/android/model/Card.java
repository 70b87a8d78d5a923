// Stand-in for Stripe's Card: number, expiry and CVC, checked on the device.
package com.stripe.android.model;

import java.util.Calendar;

public final class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    /** A two-digit year (27) means that year of the current century (2027). */
    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear != null && expYear >= 0 && expYear < 100
                ? Calendar.getInstance().get(Calendar.YEAR) / 100 * 100 + expYear : expYear;
        this.cvc = cvc == null ? null : cvc.trim();
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    /** 12 to 19 digits passing the Luhn check. */
    public boolean validateNumber() {
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Month 1-12, and the month not already over. */
    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        return expYear > year || (expYear == year && expMonth >= now.get(Calendar.MONTH) + 1);
    }

    /** 3 or 4 digits. */
    public boolean validateCVC() {
        return cvc != null && cvc.matches("\\d{3,4}");
    }

    public String getLast4() {
        return number != null && number.length() >= 4 ? number.substring(number.length() - 4) : number;
    }

    /** The brand by the number's prefix, as Stripe names it in tokens. */
    public String getBrand() {
        String n = number == null ? "" : number;
        return n.startsWith("4") ? "visa" : n.matches("5[1-5].*|2[2-7].*") ? "mastercard" : n.matches("3[47].*") ? "amex"
                : n.matches("6(011|5).*") ? "discover" : n.matches("35.*") ? "jcb" : n.matches("3[068].*") ? "diners" : "unknown";
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }
}
