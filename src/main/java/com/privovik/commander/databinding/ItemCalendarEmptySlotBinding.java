/*
 * Wraps the item_calendar_empty_slot layout, whose root is the only view it exposes. bind accepts
 * any non-null View with no lookup or cast, so a binding can be made from any view.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class ItemCalendarEmptySlotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemCalendarEmptySlotBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarEmptySlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarEmptySlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_calendar_empty_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarEmptySlotBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at runtime, so this explicit check is
    // what rejects null with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCalendarEmptySlotBinding(rootView);
  }
}
