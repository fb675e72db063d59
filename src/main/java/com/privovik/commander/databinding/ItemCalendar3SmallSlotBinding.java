/*
 * Binds the item_calendar_3_small_slot layout, a FrameLayout with only a client name text. It uses
 * the same calendarClientName ID as the larger slot layout, but each binding resolves it only
 * within its own root.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemCalendar3SmallSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView calendarClientName;

  private ItemCalendar3SmallSlotBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView calendarClientName) {
    this.rootView = rootView;
    this.calendarClientName = calendarClientName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendar3SmallSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendar3SmallSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the layout root; when attachToParent is
    // true it is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.item_calendar_3_small_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendar3SmallSlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarClientName;
      AppCompatTextView calendarClientName = ViewBindings.findChildViewById(rootView, id);
      if (calendarClientName == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new ItemCalendar3SmallSlotBinding((FrameLayout) rootView, calendarClientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
