/*
 * Wraps the item_calendar_small_slot layout, whose root is itself an AppCompatTextView. bind does
 * no child lookup: calendarClientName and the root are the same object, so text set through either
 * is shown by the one view.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class ItemCalendarSmallSlotBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView calendarClientName;

  private ItemCalendarSmallSlotBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView calendarClientName) {
    this.rootView = rootView;
    this.calendarClientName = calendarClientName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarSmallSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarSmallSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_calendar_small_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarSmallSlotBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so null is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the client-name view; a root of any other type throws ClassCastException
    // here.
    AppCompatTextView calendarClientName = (AppCompatTextView) rootView;

    return new ItemCalendarSmallSlotBinding((AppCompatTextView) rootView, calendarClientName);
  }
}
