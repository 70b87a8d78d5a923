/*
 * Connects a RewardFragment to its inflated layout. bind looks up the two text views by id and
 * assigns them to the fragment's fields, then makes a click on the invite row call
 * performInviteaFriendAction. unbind clears the two view fields.
 */
package com.syrora.customer.rewards;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

public class RewardFragment$$ViewBinder<T extends com.syrora.customer.rewards.RewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.txtTotalPoint, "field 'txtTotalPoint'");
    target.txtTotalPoint = finder.castView(view, R.id.txtTotalPoint, "field 'txtTotalPoint'");
    view = finder.findRequiredView(source, R.id.txtAchievement, "field 'txtAchievement'");
    target.txtAchievement = finder.castView(view, R.id.txtAchievement, "field 'txtAchievement'");
    view = finder.findRequiredView(source, R.id.relInviteAfriend, "method 'performInviteaFriendAction'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // triggers the invitation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.performInviteaFriendAction();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are cleared here; the listener set on the invite row stays on
    // that view.
    target.txtTotalPoint = null;
    target.txtAchievement = null;
  }
}
