/*
 * Holds the item_calendar_day layout: a FrameLayout root with an AppCompatImageView,
 * backgroundCircle, and a MaterialTextView, calendarDayText. inflate creates the views and passes
 * the root to bind, which finds each child by id in order and builds the holder only if both are
 * present.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundCircle;

  @NonNull
  public final MaterialTextView calendarDayText;

  private ItemCalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backgroundCircle, @NonNull MaterialTextView calendarDayText) {
    this.rootView = rootView;
    this.backgroundCircle = backgroundCircle;
    this.calendarDayText = calendarDayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false resolves the layout params from parent yet returns the
    // inflated view. Attaching is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id naming that
    // view. For example, if backgroundCircle is found but calendarDayText is not, the message
    // names calendarDayText.
    missingId: {
      id = R.id.backgroundCircle;
      AppCompatImageView backgroundCircle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle == null) {
        break missingId;
      }

      id = R.id.calendarDayText;
      MaterialTextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      return new ItemCalendarDayBinding((FrameLayout) rootView, backgroundCircle, calendarDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
