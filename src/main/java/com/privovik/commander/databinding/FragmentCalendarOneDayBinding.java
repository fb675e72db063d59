/*
 * Binds fragment_calendar_one_day, whose root is itself the SquireRecyclerView, so bind runs no ID
 * lookup and the root and oneDayCalendar are one object. inflate builds the view and passes it to
 * bind, which only checks for null and casts.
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

public final class FragmentCalendarOneDayBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  @NonNull
  public final SquireRecyclerView oneDayCalendar;

  private FragmentCalendarOneDayBinding(@NonNull SquireRecyclerView rootView,
      @NonNull SquireRecyclerView oneDayCalendar) {
    this.rootView = rootView;
    this.oneDayCalendar = oneDayCalendar;
  }

  /**
   * Returns the list type itself, so callers get a SquireRecyclerView from getRoot without
   * casting.
   */
  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarOneDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarOneDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_one_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarOneDayBinding bind(@NonNull View rootView) {
    // With no child lookups, failure comes only from a null root (NullPointerException with
    // message "rootView") or a root of another type (ClassCastException at the cast below).
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SquireRecyclerView oneDayCalendar = (SquireRecyclerView) rootView;

    // Both fields receive the same instance, so changes made through getRoot and through
    // oneDayCalendar affect the same list.
    return new FragmentCalendarOneDayBinding((SquireRecyclerView) rootView, oneDayCalendar);
  }
}
