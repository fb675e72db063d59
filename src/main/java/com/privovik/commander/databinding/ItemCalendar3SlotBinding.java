/*
 * Binds the item_calendar_3_slot layout, a FrameLayout holding client and service name texts, an
 * icons row and a slot background, to four typed fields. Each inflate call passes its root to
 * bind, and bind checks client name, service name, icons and background in that order, building
 * the binding only when all four are found.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemCalendar3SlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView calendarClientName;

  @NonNull
  public final AppCompatTextView calendarServiceName;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final ConstraintLayout slotBackground;

  private ItemCalendar3SlotBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView calendarClientName,
      @NonNull AppCompatTextView calendarServiceName, @NonNull LinearLayout icons,
      @NonNull ConstraintLayout slotBackground) {
    this.rootView = rootView;
    this.calendarClientName = calendarClientName;
    this.calendarServiceName = calendarServiceName;
    this.icons = icons;
    this.slotBackground = slotBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendar3SlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendar3SlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent=false keeps the returned view the FrameLayout root that bind casts; the
    // parent only shapes the layout params, and is attached to by hand when requested, which needs
    // it non-null.
    View root = inflater.inflate(R.layout.item_calendar_3_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendar3SlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarClientName;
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

      // The field name slotBackground is the camel-case form of the layout ID slot_background.
      id = R.id.slot_background;
      ConstraintLayout slotBackground = ViewBindings.findChildViewById(rootView, id);
      if (slotBackground == null) {
        break missingId;
      }

      return new ItemCalendar3SlotBinding((FrameLayout) rootView, calendarClientName,
          calendarServiceName, icons, slotBackground);
    }
    // If, for example, icons were absent, the two name lookups succeed, id ends as R.id.icons and
    // the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
