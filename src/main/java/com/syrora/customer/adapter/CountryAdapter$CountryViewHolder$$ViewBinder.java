/*
 * Connects the flag image, the name text and the clickable container of a country row to a
 * CountryViewHolder by id, and unbind sets those three fields back to null.
 */
package com.syrora.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syrora.customer.R;

public class CountryAdapter$CountryViewHolder$$ViewBinder<T extends com.syrora.customer.adapter.CountryAdapter.CountryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the row layout lacks the id, and castView throws if the view is
        // not of the field's type.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.addressHintItem, "field 'addressHintItem'");
        target.addressHintItem = finder.castView(view, R.id.addressHintItem, "field 'addressHintItem'");
    }

    @Override public void unbind(T target) {
        target.icon = null;
        target.name = null;
        target.addressHintItem = null;
    }
}
