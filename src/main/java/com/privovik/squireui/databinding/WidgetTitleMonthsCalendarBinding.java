/*
 * Binds the widget_title_months_calendar layout, which puts a CalendarView from the kizitonwose
 * calendar library, a title text, and next and previous image views directly into a parent view.
 * inflate attaches the layout to the given parent and binds against that parent. bind checks that
 * all four children exist under the given root before building the binding.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textview.MaterialTextView;
import com.kizitonwose.calendarview.CalendarView;

public final class WidgetTitleMonthsCalendarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the library's CalendarView, so its API is available without a cast.
   */
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final MaterialTextView datesTitle;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  private WidgetTitleMonthsCalendarBinding(@NonNull View rootView, @NonNull CalendarView calendar,
      @NonNull MaterialTextView datesTitle, @NonNull ImageView next, @NonNull ImageView previous) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.datesTitle = datesTitle;
    this.next = next;
    this.previous = previous;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitleMonthsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout's views are added into
    // parent, and parent is then the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_title_months_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTitleMonthsCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The calendar is checked first; if it is missing, id is left at R.id.calendar, and the
      // other three views are not looked up.
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.datesTitle;
      MaterialTextView datesTitle = ViewBindings.findChildViewById(rootView, id);
      if (datesTitle == null) {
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

      // No cast is applied, since this binding keeps its root as a plain View.
      return new WidgetTitleMonthsCalendarBinding(rootView, calendar, datesTitle, next, previous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
