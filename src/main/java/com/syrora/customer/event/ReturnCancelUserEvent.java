package com.syrora.customer.event;

/**
 * Socket return_cancelRequestingKey: the payload as JSON text (status, msg).
 */
public class ReturnCancelUserEvent {

    private String mData;

    public ReturnCancelUserEvent(String mData) {
        this.mData = mData;
    }

    public String getmData() {
        return mData;
    }

    public void setmData(String mData) {
        this.mData = mData;
    }
}
