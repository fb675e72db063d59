/*
 * Wraps the item_calendar_day layout, whose root is itself a recycler view; the binding exposes
 * that one view twice, as getRoot() and as dayRecycler.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.list.SquireRecyclerView;

public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  @NonNull
  public final SquireRecyclerView dayRecycler;

  private ItemCalendarDayBinding(@NonNull SquireRecyclerView rootView,
      @NonNull SquireRecyclerView dayRecycler) {
    this.rootView = rootView;
    this.dayRecycler = dayRecycler;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming "rootView", even though the parameter
    // is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root view is the day recycler, so both fields refer to the
    // same object, and the cast throws ClassCastException if the root is any other type.
    SquireRecyclerView dayRecycler = (SquireRecyclerView) rootView;

    return new ItemCalendarDayBinding((SquireRecyclerView) rootView, dayRecycler);
  }
}
