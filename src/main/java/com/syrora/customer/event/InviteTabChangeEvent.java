/*
 * Event that bundles the data for an invite tab change: a mode string, a key list, a map from
 * string keys to lists of InviteAfriend, a flat InviteAfriend list and a referral rate kept as
 * text.
 */
package com.syrora.customer.event;

import com.syrora.customer.bean.InviteAfriend;

import java.util.HashMap;
import java.util.List;

public class InviteTabChangeEvent {

    /**
     * Fields are package-private, so code outside this package must use the accessors.
     */
    String tabMode;
    List<String> inviteKey;
    /**
     * Typed as HashMap rather than Map, so callers must pass that class or a subclass of it.
     */
    HashMap<String, List<InviteAfriend>> inviteMap;
    List<InviteAfriend> inviteAfriendList;
    /**
     * Kept as a String, so any formatting of the rate is decided by whoever builds the event.
     */
    String referralUSDEarnedPerOneUSDSpent;

    /**
     * Every argument is stored by reference; receivers see the same lists and map that the poster
     * holds.
     */
    public InviteTabChangeEvent(String tabMode, List<String> inviteKey, HashMap<String, List<InviteAfriend>> inviteMap, List<InviteAfriend> inviteAfriendList, String referralUSDEarnedPerOneUSDSpent) {
        this.tabMode = tabMode;
        this.inviteKey = inviteKey;
        this.inviteMap = inviteMap;
        this.inviteAfriendList = inviteAfriendList;
        this.referralUSDEarnedPerOneUSDSpent = referralUSDEarnedPerOneUSDSpent;
    }

    public String getTabMode() {
        return tabMode;
    }

    public void setTabMode(String tabMode) {
        this.tabMode = tabMode;
    }

    public List<String> getInviteKey() {
        return inviteKey;
    }

    public void setInviteKey(List<String> inviteKey) {
        this.inviteKey = inviteKey;
    }

    public HashMap<String, List<InviteAfriend>> getInviteMap() {
        return inviteMap;
    }

    public void setInviteMap(HashMap<String, List<InviteAfriend>> inviteMap) {
        this.inviteMap = inviteMap;
    }

    public List<InviteAfriend> getInviteAfriendList() {
        return inviteAfriendList;
    }

    public void setInviteAfriendList(List<InviteAfriend> inviteAfriendList) {
        this.inviteAfriendList = inviteAfriendList;
    }

    public String getReferralUSDEarnedPerOneUSDSpent() {
        return referralUSDEarnedPerOneUSDSpent;
    }

    public void setReferralUSDEarnedPerOneUSDSpent(String referralUSDEarnedPerOneUSDSpent) {
        this.referralUSDEarnedPerOneUSDSpent = referralUSDEarnedPerOneUSDSpent;
    }
}
