/*
 * Holds the item_calendar_day_squire layout: a ConstraintLayout root with a DayCell, dayCell, and
 * a TextView, dayText. inflate creates the views and passes the root to bind, which checks both
 * children before building the holder.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.widgets.DayCell;

public final class ItemCalendarDaySquireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DayCell dayCell;

  @NonNull
  public final TextView dayText;

  private ItemCalendarDaySquireBinding(@NonNull ConstraintLayout rootView,
      @NonNull DayCell dayCell, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.dayCell = dayCell;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDaySquireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDaySquireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides the layout params, but the inflated view is what is returned. When
    // attachToParent is true the view is added to parent by addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_calendar_day_squire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDaySquireBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run dayCell, then dayText, and id holds the one being tried. So a missing dayText
    // after a found dayCell gives a message naming dayText.
    missingId: {
      id = R.id.dayCell;
      DayCell dayCell = ViewBindings.findChildViewById(rootView, id);
      if (dayCell == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCalendarDaySquireBinding((ConstraintLayout) rootView, dayCell, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
