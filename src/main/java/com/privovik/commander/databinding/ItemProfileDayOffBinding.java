/*
 * Wraps the item_profile_day_off layout, whose root is a single TextView with no child views to
 * look up. inflate builds it and passes it to bind, which only checks for null and casts, so
 * getRoot gives the text view directly.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class ItemProfileDayOffBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProfileDayOffBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDayOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDayOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_day_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDayOffBinding bind(@NonNull View rootView) {
    // No child lookups exist, so this check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-TextView root throws ClassCastException.
    return new ItemProfileDayOffBinding((TextView) rootView);
  }
}
