package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * A user who joined with this user's referral code, from getReferralUser. earndate is the date
 * the referral was earned, grouped by L.GetJoinDate.
 */
public class InviteAfriend implements Serializable {
    private String fname;
    private String lname;
    private String earndate;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getEarndate() {
        return earndate;
    }

    public void setEarndate(String earndate) {
        this.earndate = earndate;
    }
}
