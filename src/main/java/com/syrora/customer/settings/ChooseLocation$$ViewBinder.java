/*
 * Copies the views of the choose_location layout into ChooseLocation's fields by id and wires two
 * debounced click handlers: ivCancel calls performSearchCancelAction and ivLeftBack calls
 * performBackAction. bind must run after the content view is set, because every lookup is
 * required. unbind clears the same seven fields so the activity stops holding its views.
 */
package com.syrora.customer.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularAutoCompleteTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class ChooseLocation$$ViewBinder<T extends com.syrora.customer.settings.ChooseLocation> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the two views that need both a field and a click listener, so the looked-up
        // view can be cast into its field and then given its listener.
        View view;
        // findRequiredView fails with an error that quotes this field and method description when
        // the id is absent from the layout, rather than returning null.
        view = (View) finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'performSearchCancelAction'");
        target.ivCancel = (ImageView) finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performSearchCancelAction();
            }
        });
        target.rvSearchLocation = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvSearchLocation, "field 'rvSearchLocation'"), R.id.rvSearchLocation, "field 'rvSearchLocation'");
        target.rvRecent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvRecent, "field 'rvRecent'"), R.id.rvRecent, "field 'rvRecent'");
        view = (View) finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
        target.ivLeftBack = (ImageView) finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performBackAction();
            }
        });
        target.txtTitle = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
        target.etSearch = (SfUiDisplayRegularAutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
        target.relChooseLocation = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relChooseLocation, "field 'relChooseLocation'"), R.id.relChooseLocation, "field 'relChooseLocation'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind stay attached to the views
        // themselves.
        target.ivCancel = null;
        target.rvSearchLocation = null;
        target.rvRecent = null;
        target.ivLeftBack = null;
        target.txtTitle = null;
        target.etSearch = null;
        target.relChooseLocation = null;
    }
}
