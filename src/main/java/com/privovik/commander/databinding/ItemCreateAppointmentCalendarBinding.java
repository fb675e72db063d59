/*
 * Wraps the item_create_appointment_calendar layout, whose root is a BookingCalendarWidget with no
 * children bound here. The inflate overloads create that widget and pass it to bind, which rejects
 * null and casts.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.commander.screens.booking_flow.creating.widget.BookingCalendarWidget;

public final class ItemCreateAppointmentCalendarBinding implements ViewBinding {
  @NonNull
  private final BookingCalendarWidget rootView;

  private ItemCreateAppointmentCalendarBinding(@NonNull BookingCalendarWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BookingCalendarWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true then adds the widget and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_create_appointment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentCalendarBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root from producing a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BookingCalendarWidget makes this cast throw ClassCastException.
    return new ItemCreateAppointmentCalendarBinding((BookingCalendarWidget) rootView);
  }
}
