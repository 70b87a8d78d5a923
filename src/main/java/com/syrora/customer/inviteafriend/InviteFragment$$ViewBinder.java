/*
 * Looks up the required tabInvite view in the given source by its id, casts it to the field's type
 * and stores it on the fragment, while unbind clears that reference again.
 */
package com.syrora.customer.inviteafriend;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syrora.customer.R;

public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabInvite, "field 'tabInvite'");
    target.tabInvite = finder.castView(view, R.id.tabInvite, "field 'tabInvite'");
  }

  @Override public void unbind(T target) {
    target.tabInvite = null;
  }
}
