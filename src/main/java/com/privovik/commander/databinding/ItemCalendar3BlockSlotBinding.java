/*
 * Binds the item_calendar_3_block_slot layout, a FrameLayout with one text view,
 * calendarBlockSlot. inflate and bind share one path: inflation returns the root, and bind finds
 * the single child and fails with its resource name if it is absent.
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

public final class ItemCalendar3BlockSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView calendarBlockSlot;

  private ItemCalendar3BlockSlotBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView calendarBlockSlot) {
    this.rootView = rootView;
    this.calendarBlockSlot = calendarBlockSlot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendar3BlockSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendar3BlockSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_3_block_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendar3BlockSlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarBlockSlot;
      // The lookup searches the root's descendants; a null result leaves id set to
      // calendarBlockSlot so the exception below names it.
      AppCompatTextView calendarBlockSlot = ViewBindings.findChildViewById(rootView, id);
      if (calendarBlockSlot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemCalendar3BlockSlotBinding((FrameLayout) rootView, calendarBlockSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
