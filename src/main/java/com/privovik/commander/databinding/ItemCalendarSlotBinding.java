/*
 * Holds typed references to the item_calendar_slot layout: a ConstraintLayout root with
 * calendarClientName, calendarServiceName and an icons LinearLayout. The inflate overloads produce
 * the tree and call bind, which resolves the three children in order and builds the instance only
 * if every one is found.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemCalendarSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView calendarClientName;

  @NonNull
  public final AppCompatTextView calendarServiceName;

  @NonNull
  public final LinearLayout icons;

  private ItemCalendarSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView calendarClientName,
      @NonNull AppCompatTextView calendarServiceName, @NonNull LinearLayout icons) {
    this.rootView = rootView;
    this.calendarClientName = calendarClientName;
    this.calendarServiceName = calendarServiceName;
    this.icons = icons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so the root gets parent-based layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_calendar_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookup order is client name, service name, icons; a break leaves id on the first missing
    // one, so with only icons absent the message names icons.
    missingId: {
      id = R.id.calendarClientName;
      // A view with this ID that is not an AppCompatTextView throws ClassCastException at this
      // assignment.
      AppCompatTextView calendarClientName = ViewBindings.findChildViewById(rootView, id);
      if (calendarClientName == null) {
        break missingId;
      }

      id = R.id.calendarServiceName;
      AppCompatTextView calendarServiceName = ViewBindings.findChildViewById(rootView, id);
      if (calendarServiceName == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      // Runs only if all three lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemCalendarSlotBinding((ConstraintLayout) rootView, calendarClientName,
          calendarServiceName, icons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
