/*
 * Gives typed access to the calendar date-picker layout, fragment_calendar_date_picker, which
 * holds a custom calendar widget and a today label. inflate builds the tree and passes its root to
 * bind. bind resolves calendarWidget and then today by ID, and throws a NullPointerException
 * naming the first one it cannot find. The finished binding keeps the ConstraintLayout root for
 * getRoot.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.commander.screens.home.calendar.date_picker.widget.CalendarDatePickerWidget;

public final class FragmentCalendarDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarDatePickerWidget calendarWidget;

  @NonNull
  public final TextView today;

  private FragmentCalendarDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarDatePickerWidget calendarWidget, @NonNull TextView today) {
    this.rootView = rootView;
    this.calendarWidget = calendarWidget;
    this.today = today;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root fitting layout params without attaching
    // it; the attach step follows only on request.
    View root = inflater.inflate(R.layout.fragment_calendar_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups record their ID before searching; e.g. if calendarWidget is found but today is
    // not, id is R.id.today when the break runs, and the message names today.
    missingId: {
      id = R.id.calendarWidget;
      CalendarDatePickerWidget calendarWidget = ViewBindings.findChildViewById(rootView, id);
      if (calendarWidget == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type fails with
      // ClassCastException.
      return new FragmentCalendarDatePickerBinding((ConstraintLayout) rootView, calendarWidget,
          today);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
