/*
 * Wraps the item_profile_calendar_month layout, whose LinearLayout root holds a single
 * ScheduleCalendarWidget. inflate builds the tree and hands its root to bind. bind looks up the
 * widget by ID and either returns the binding or throws naming the missing ID.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.widgets.calendar.ScheduleCalendarWidget;

public final class ItemProfileCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScheduleCalendarWidget calendarWidget;

  private ItemProfileCalendarMonthBinding(@NonNull LinearLayout rootView,
      @NonNull ScheduleCalendarWidget calendarWidget) {
    this.rootView = rootView;
    this.calendarWidget = calendarWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root and not the parent. The
    // add happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCalendarMonthBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Only one lookup can fail here, so a break always carries R.id.calendarWidget to the throw.
    missingId: {
      id = R.id.calendarWidget;
      ScheduleCalendarWidget calendarWidget = ViewBindings.findChildViewById(rootView, id);
      if (calendarWidget == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new ItemProfileCalendarMonthBinding((LinearLayout) rootView, calendarWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
