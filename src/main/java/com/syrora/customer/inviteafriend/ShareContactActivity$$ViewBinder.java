/*
 * Connects ShareContactActivity to its layout: bind looks up eight views by resource id on the
 * given source, stores each in the matching activity field, and wires click handlers on three of
 * them to the activity's back, cancel and invite methods; unbind clears the same eight fields.
 * bind must run after the layout is set, because every lookup is required and fails when its id is
 * absent.
 */
package com.syrora.customer.inviteafriend;

import android.view.View;

import butterknife.ButterKnife;

import com.syrora.customer.R;

public class ShareContactActivity$$ViewBinder<T extends com.syrora.customer.inviteafriend.ShareContactActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing; the quoted description names the field
        // and method, so the error says which binding failed.
        view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'performBackAction'");
        target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.performBackAction();
            }
        });
        target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
        target.etContactSearch = finder.castView((View) finder.findRequiredView(source, R.id.etContactSearch, "field 'etContactSearch'"), R.id.etContactSearch, "field 'etContactSearch'");
        view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'performCancelAction'");
        target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
        // The same debouncing applies to the cancel icon, whose handler clears the search text.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.performCancelAction();
            }
        });
        // The right-hand title text acts as the Invite button; its click opens the SMS composer
        // through performInviteAction.
        view = finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText' and method 'performInviteAction'");
        target.txtRightText = finder.castView(view, R.id.txtRightText, "field 'txtRightText'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.performInviteAction();
            }
        });
        target.rvContact = finder.castView((View) finder.findRequiredView(source, R.id.rvContact, "field 'rvContact'"), R.id.rvContact, "field 'rvContact'");
        target.fast_scroller = finder.castView((View) finder.findRequiredView(source, R.id.fast_scroller, "field 'fast_scroller'"), R.id.fast_scroller, "field 'fast_scroller'");
        target.tvNoRecord = finder.castView((View) finder.findRequiredView(source, R.id.tvNoRecord, "field 'tvNoRecord'"), R.id.tvNoRecord, "field 'tvNoRecord'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the view references; any use of them after unbind sees
        // null.
        target.ivLeftBack = null;
        target.txtTitle = null;
        target.etContactSearch = null;
        target.ivCancel = null;
        target.txtRightText = null;
        target.rvContact = null;
        target.fast_scroller = null;
        target.tvNoRecord = null;
    }
}
