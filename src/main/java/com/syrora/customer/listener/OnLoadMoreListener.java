/*
 * Single-method callback, onLoadMore, that an implementer supplies to react when more content is
 * requested.
 */
package com.syrora.customer.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
