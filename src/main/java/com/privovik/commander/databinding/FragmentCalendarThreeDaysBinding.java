/*
 * Binds the three-day calendar layout, fragment_calendar_three_days, to its single RecyclerView.
 * inflate creates the tree and hands its root to bind. bind finds the list by ID under the
 * ConstraintLayout root and either builds the binding or throws a NullPointerException naming the
 * ID. getRoot returns that root for the caller to attach.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class FragmentCalendarThreeDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView threeDaysCalendar;

  private FragmentCalendarThreeDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView threeDaysCalendar) {
    this.rootView = rootView;
    this.threeDaysCalendar = threeDaysCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarThreeDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarThreeDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create layout params; the root is attached afterwards
    // and only on request, so inflate returns the layout root and bind always receives it.
    View root = inflater.inflate(R.layout.fragment_calendar_three_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarThreeDaysBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so the error path can only ever name R.id.threeDaysCalendar.
    missingId: {
      id = R.id.threeDaysCalendar;
      // Declared as a plain RecyclerView, so any RecyclerView subclass with this ID is accepted.
      RecyclerView threeDaysCalendar = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysCalendar == null) {
        break missingId;
      }

      // Unlike the one-day binding, the list is a child here and the root must be a
      // ConstraintLayout; any other root type throws ClassCastException at this cast.
      return new FragmentCalendarThreeDaysBinding((ConstraintLayout) rootView, threeDaysCalendar);
    }
    // Reached only when the lookup above returned null; getResourceName gives the readable name of
    // the list's ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
