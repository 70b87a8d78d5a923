/*
 * Connects a favorite-driver row's name, car type, photo and remove icon views to the matching
 * holder fields, and routes taps on the remove icon to the holder's remove action. unbind later
 * clears those field references.
 */
package com.syrora.customer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;
import com.syrora.customer.view.SfUiDisplaySemiboldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FavoriteDriverAdapter$MyItemHolder$$ViewBinder<T extends FavoriteDriverAdapter.MyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the row layout lacks this id, so each id used here
    // must stay in the row layout.
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (SfUiDisplaySemiboldTextView) finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtCarType, "field 'txtCarType'");
    target.txtCarType = (SfUiDisplayRegularTextView) finder.castView(view, R.id.txtCarType, "field 'txtCarType'");
    view = finder.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage'");
    target.ivProfileImage = (CircleImageView) finder.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'");
    view = finder.findRequiredView(source, R.id.ivRemove, "field 'ivRemove' and method 'performRemoveReservationAction'");
    target.ivRemove = (ImageView) finder.castView(view, R.id.ivRemove, "field 'ivRemove'");
    // The debouncing listener ignores further taps that arrive before the current one is handled,
    // so a quick double tap cannot open the confirm dialog twice or send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performRemoveReservationAction();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays set on the remove icon view.
   */
  @Override
  public void unbind(T target) {
    target.txtName = null;
    target.txtCarType = null;
    target.ivProfileImage = null;
    target.ivRemove = null;
  }
}
