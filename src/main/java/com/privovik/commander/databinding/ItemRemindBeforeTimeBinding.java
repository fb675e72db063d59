/*
 * Gives typed access to the two MaterialAutoCompleteTextView children of the
 * R.layout.item_remind_before_time layout, whose root is a LinearLayout. inflate hands the new
 * view tree to bind, which resolves both by id and throws naming the first one not found.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class ItemRemindBeforeTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView hoursView;

  @NonNull
  public final MaterialAutoCompleteTextView minutesView;

  private ItemRemindBeforeTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView hoursView,
      @NonNull MaterialAutoCompleteTextView minutesView) {
    this.rootView = rootView;
    this.hoursView = hoursView;
    this.minutesView = minutesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindBeforeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindBeforeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since attaching is done by addView
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.item_remind_before_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindBeforeTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id names, hours_view and minutes_view, differ in form from the field names, so a
      // search for one spelling does not find the other.
      id = R.id.hours_view;
      MaterialAutoCompleteTextView hoursView = ViewBindings.findChildViewById(rootView, id);
      if (hoursView == null) {
        break missingId;
      }

      id = R.id.minutes_view;
      MaterialAutoCompleteTextView minutesView = ViewBindings.findChildViewById(rootView, id);
      if (minutesView == null) {
        break missingId;
      }

      return new ItemRemindBeforeTimeBinding((LinearLayout) rootView, hoursView, minutesView);
    }
    // Reached only after a break: with hoursView found and minutesView absent, id holds
    // R.id.minutes_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
