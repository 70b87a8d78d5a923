/*
 * Event carrying one boolean network flag, with an accessor and a setter for it.
 */
package com.syrora.customer.event;

public class NetworkConnectionEvent {

    /**
     * Package-private, so readers outside this package call isNetworkMode().
     */
    boolean isNetworkMode;
    public NetworkConnectionEvent(boolean isNetworkMode) {
      this.isNetworkMode = isNetworkMode;
    }

    public boolean isNetworkMode() {
        return isNetworkMode;
    }

    public void setNetworkMode(boolean networkMode) {
        isNetworkMode = networkMode;
    }
}
