/*
 * Wraps the item_block_time_calendar layout, whose root is itself a BlockTimeCalendarWidget and
 * which declares no child views to bind, so the binding holds only that root.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.commander.screens.booking_flow.block.main.widget.BlockTimeCalendarWidget;

public final class ItemBlockTimeCalendarBinding implements ViewBinding {
  @NonNull
  private final BlockTimeCalendarWidget rootView;

  private ItemBlockTimeCalendarBinding(@NonNull BlockTimeCalendarWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BlockTimeCalendarWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockTimeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockTimeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_time_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockTimeCalendarBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException naming "rootView" even
    // though the parameter is marked non-null; the cast below throws ClassCastException if the
    // root is any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBlockTimeCalendarBinding((BlockTimeCalendarWidget) rootView);
  }
}
