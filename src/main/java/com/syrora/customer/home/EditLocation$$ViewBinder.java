/*
 * Connects the EditLocation screen's layout to its fields and click handlers. bind looks up each
 * required view by id, casts it to its field's type and stores it on the target, then attaches
 * listeners that forward clicks to the target's back, delete, save and change-location methods.
 * unbind later clears the stored view fields.
 */
package com.syrora.customer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldEditText;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

/**
 * Typed on EditLocation or a subclass so that bind can write its package-private view fields and
 * call its action methods directly.
 */
public class EditLocation$$ViewBinder<T extends com.syrora.customer.home.EditLocation> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so every id bound here must exist in screen_edit_location. The same view is then
        // reused for both the field and its click listener.
        view = (View) finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
        target.ivLeftBack = (ImageView) finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // runs performBackAction once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.performBackAction();
            }
        });
        target.txtTitle = (SfUiDisplayRegularTextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
        view = (View) finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performDeleteLocationAction'");
        target.txtRightText = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.performDeleteLocationAction();
            }
        });
        target.edtLocationName = (SfUiDisplaySemiboldEditText) finder.castView((View) finder.findRequiredView(source, R.id.edtLocationName, "field 'edtLocationName'"), R.id.edtLocationName, "field 'edtLocationName'");
        target.edtAddress = (SfUiDisplaySemiboldTextView) finder.castView((View) finder.findRequiredView(source, R.id.edtAddress, "field 'edtAddress'"), R.id.edtAddress, "field 'edtAddress'");
        target.relEditLocationMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relEditLocationMain, "field 'relEditLocationMain'"), R.id.relEditLocationMain, "field 'relEditLocationMain'");
        // relSave and relClick are only given listeners; no field keeps them, so they are not
        // cleared in unbind.
        view = (View) finder.findRequiredView(source, R.id.relSave, "method 'performSaveAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.performSaveAction();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.relClick, "method 'performChangeLocationAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.performChangeLocationAction();
            }
        });
    }

    /**
     * Only the six view fields are set back to null; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.ivLeftBack = null;
        target.txtTitle = null;
        target.txtRightText = null;
        target.edtLocationName = null;
        target.edtAddress = null;
        target.relEditLocationMain = null;
    }
}
