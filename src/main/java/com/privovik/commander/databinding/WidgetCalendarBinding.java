/*
 * Binds the widget_calendar layout, inflated directly into a required parent that then serves as
 * the root. It exposes typed fields for the calendar, the month caption and its container, the
 * title container, the today label, and the expand, next and previous images. bind resolves these
 * eight views one at a time in a fixed order and throws on the first absent ID, so a binding that
 * is returned holds all eight. The parent itself is stored as root with no cast, so any ViewGroup
 * type works.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.textview.MaterialTextView;
import com.kizitonwose.calendarview.CalendarView;

public final class WidgetCalendarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final MaterialTextView month;

  @NonNull
  public final LinearLayout monthContainer;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final MaterialTextView today;

  private WidgetCalendarBinding(@NonNull View rootView, @NonNull CalendarView calendar,
      @NonNull ImageView expand, @NonNull MaterialTextView month,
      @NonNull LinearLayout monthContainer, @NonNull ImageView next, @NonNull ImageView previous,
      @NonNull LinearLayout titleContainer, @NonNull MaterialTextView today) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.expand = expand;
    this.month = month;
    this.monthContainer = monthContainer;
    this.next = next;
    this.previous = previous;
    this.titleContainer = titleContainer;
    this.today = today;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added under parent by this call, which is why bind is then given
    // parent rather than the value returned by inflate.
    inflater.inflate(R.layout.widget_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: if both month and today are missing, the break
    // happens at month and the message names month only.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.month;
      MaterialTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthContainer;
      LinearLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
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

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.today;
      MaterialTextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // Nothing is cast here; rootView is stored as the plain View received.
      return new WidgetCalendarBinding(rootView, calendar, expand, month, monthContainer, next,
          previous, titleContainer, today);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
