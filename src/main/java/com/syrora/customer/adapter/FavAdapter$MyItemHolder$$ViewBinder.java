/*
 * Binds the name and address text views of a favorite-location row into a MyItemHolder, and routes
 * clicks on the row's content container to the holder's performOnItemAction.
 */
package com.syrora.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;

public class FavAdapter$MyItemHolder$$ViewBinder<T extends com.syrora.customer.adapter.FavAdapter.MyItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtFavLocName, "field 'txtFavLocName'");
        target.txtFavLocName = finder.castView(view, R.id.txtFavLocName, "field 'txtFavLocName'");
        view = finder.findRequiredView(source, R.id.txtFavLocAddress, "field 'txtFavLocAddress'");
        target.txtFavLocAddress = finder.castView(view, R.id.txtFavLocAddress, "field 'txtFavLocAddress'");
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap runs the action once. unbind does not remove this listener; it clears only the two
        // text fields.
        view = finder.findRequiredView(source, R.id.rlContent, "method 'performOnItemAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.performOnItemAction();
            }
        });
    }

    @Override public void unbind(T target) {
        target.txtFavLocName = null;
        target.txtFavLocAddress = null;
    }
}
