/*
 * Event that carries one FavLocDetail, with a getter and setter, as the drop address.
 */
package com.syrora.customer.event;

import com.syrora.customer.bean.FavLocDetail;

public class DropAddressEvent {

    private FavLocDetail favLocDetail;

    /**
     * Keeps the reference it is given, so changes made to the object later are visible to
     * receivers.
     */
    public DropAddressEvent(FavLocDetail favLocDetail) {
        this.favLocDetail = favLocDetail;
    }

    public FavLocDetail getFavLocDetail() {
        return favLocDetail;
    }

    public void setFavLocDetail(FavLocDetail favLocDetail) {
        this.favLocDetail = favLocDetail;
    }
}
