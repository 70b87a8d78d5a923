/*
 * Connects a SelectVehicleType screen to its layout. bind looks up each view by resource id in the
 * given source, casts it to the matching field's type and stores it on the target. It also sends
 * the back arrow's clicks to the screen's onViewClicked. unbind later clears those same fields.
 * bind must run after the layout is set, since every lookup here is required.
 */
package com.syrora.customer.scheduledtrips;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

public class SelectVehicleType$$ViewBinder<T extends SelectVehicleType> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is missing from the source, and the description text
    // names the field and method affected.
    view = finder.findRequiredView(source, R.id.ivLeftBack, "field 'ivLeftBack' and method 'onViewClicked'");
    target.ivLeftBack = finder.castView(view, R.id.ivLeftBack, "field 'ivLeftBack'");
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap on the back arrow reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtLeftText = finder.castView(finder.findRequiredView(source, R.id.txtLeftText, "field 'txtLeftText'"), R.id.txtLeftText, "field 'txtLeftText'");
    target.relLeftButton = finder.castView(finder.findRequiredView(source, R.id.relLeftButton, "field 'relLeftButton'"), R.id.relLeftButton, "field 'relLeftButton'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.ivRightBack = finder.castView(finder.findRequiredView(source, R.id.ivRightBack, "field 'ivRightBack'"), R.id.ivRightBack, "field 'ivRightBack'");
    target.txtRightText = finder.castView(finder.findRequiredView(source, R.id.txtRightText, "field 'txtRightText'"), R.id.txtRightText, "field 'txtRightText'");
    target.relRightButton = finder.castView(finder.findRequiredView(source, R.id.relRightButton, "field 'relRightButton'"), R.id.relRightButton, "field 'relRightButton'");
    // The RecyclerView with id rec goes into the field recyclerView, the only field here whose
    // name differs from its id.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rec, "field 'recyclerView'"), R.id.rec, "field 'recyclerView'");
    target.recChangeCarType = finder.castView(finder.findRequiredView(source, R.id.recChangeCarType, "field 'recChangeCarType'"), R.id.recChangeCarType, "field 'recChangeCarType'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Sets to null each of the eleven fields that bind filled, so the screen no longer holds its
    // views.
    target.ivLeftBack = null;
    target.txtLeftText = null;
    target.relLeftButton = null;
    target.txtTitle = null;
    target.ivRightBack = null;
    target.txtRightText = null;
    target.relRightButton = null;
    target.recyclerView = null;
    target.recChangeCarType = null;
    target.tvEmpty = null;
    target.scrollView = null;
  }
}
