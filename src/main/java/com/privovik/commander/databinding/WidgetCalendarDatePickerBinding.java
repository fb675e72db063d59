/*
 * Binds the widget_calendar_date_picker layout, a ConstraintLayout with a calendar and next and
 * previous images, to typed fields. inflate builds the tree without attaching it, adds it to
 * parent only on request, and passes the root to bind. bind looks up calendar, next and previous
 * in that order and throws an exception naming the first one absent.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.kizitonwose.calendarview.CalendarView;

public final class WidgetCalendarDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  private WidgetCalendarDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendar, @NonNull ImageView next, @NonNull ImageView previous) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.next = next;
    this.previous = previous;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.widget_calendar_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup; if next is absent, id is R.id.next and previous is
    // never searched.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type yields ClassCastException only
      // after all three views are found.
      return new WidgetCalendarDatePickerBinding((ConstraintLayout) rootView, calendar, next,
          previous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
