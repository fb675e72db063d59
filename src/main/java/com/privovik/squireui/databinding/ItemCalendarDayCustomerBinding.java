/*
 * Holds the item_calendar_day_customer layout, which has the same two child ids as
 * item_calendar_day: backgroundCircle and calendarDayText under a FrameLayout root. inflate builds
 * the views and hands the root to bind. bind resolves each child in turn and returns the holder,
 * or throws naming the first one missing.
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

public final class ItemCalendarDayCustomerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundCircle;

  @NonNull
  public final MaterialTextView calendarDayText;

  private ItemCalendarDayCustomerBinding(@NonNull FrameLayout rootView,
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
  public static ItemCalendarDayCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the inflated root, not parent, while parent
    // still shapes the layout params. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_day_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayCustomerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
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

      // The root is cast to FrameLayout only after both children are found, so a root of another
      // type fails with ClassCastException rather than with the missing-view message.
      return new ItemCalendarDayCustomerBinding((FrameLayout) rootView, backgroundCircle,
          calendarDayText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
