/*
 * Event that carries one FavLocDetail, with a getter and setter, as the pickup address.
 */
package com.syrora.customer.event;

import com.syrora.customer.bean.FavLocDetail;

public class PickupAddressEvent {

    private FavLocDetail favLocDetail;

    /**
     * Stores the given reference without copying, so later changes to the object reach receivers.
     */
    public PickupAddressEvent(FavLocDetail favLocDetail) {
        this.favLocDetail = favLocDetail;
    }

    public FavLocDetail getFavLocDetail() {
        return favLocDetail;
    }

    public void setFavLocDetail(FavLocDetail favLocDetail) {
        this.favLocDetail = favLocDetail;
    }
}
