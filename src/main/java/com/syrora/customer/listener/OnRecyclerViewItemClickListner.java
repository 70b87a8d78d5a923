/*
 * Single-method callback that hands an implementer the int position of a clicked item.
 */
package com.syrora.customer.listener;

public interface OnRecyclerViewItemClickListner {
    void onItemClick(int pos);
}
