/*
 * Wires the views of one car-type row into a ChangeCarViewHolder and releases them again. bind
 * looks up each view by id in the given source view and stores it in the matching holder field,
 * and unbind clears those same seven fields. bind must run before the holder's fields are read,
 * and after unbind they are null.
 */
package com.syrora.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syrora.customer.R;

public class ChangeCarAdapter$ChangeCarViewHolder$$ViewBinder<T extends com.syrora.customer.adapter.ChangeCarAdapter.ChangeCarViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field if the row layout has no
        // view with this id, so the layout must contain every id used here. castView then casts
        // the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tvCarName, "field 'tvCarName'");
        target.tvCarName = finder.castView(view, R.id.tvCarName, "field 'tvCarName'");
        view = finder.findRequiredView(source, R.id.tvPassenger, "field 'tvPassenger'");
        target.tvPassenger = finder.castView(view, R.id.tvPassenger, "field 'tvPassenger'");
        view = finder.findRequiredView(source, R.id.rrUnSelected, "field 'rrUnSelected'");
        target.rrUnSelected = finder.castView(view, R.id.rrUnSelected, "field 'rrUnSelected'");
        view = finder.findRequiredView(source, R.id.tvCarNameSelected, "field 'tvCarNameSelected'");
        target.tvCarNameSelected = finder.castView(view, R.id.tvCarNameSelected, "field 'tvCarNameSelected'");
        view = finder.findRequiredView(source, R.id.tvPassengerSelected, "field 'tvPassengerSelected'");
        target.tvPassengerSelected = finder.castView(view, R.id.tvPassengerSelected, "field 'tvPassengerSelected'");
        view = finder.findRequiredView(source, R.id.rrSelected, "field 'rrSelected'");
        target.rrSelected = finder.castView(view, R.id.rrSelected, "field 'rrSelected'");
        // The divider field is a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.carTypeDivider, "field 'carTypeDivider'");
        target.carTypeDivider = view;
    }

    @Override public void unbind(T target) {
        target.tvCarName = null;
        target.tvPassenger = null;
        target.rrUnSelected = null;
        target.tvCarNameSelected = null;
        target.tvPassengerSelected = null;
        target.rrSelected = null;
        target.carTypeDivider = null;
    }
}
