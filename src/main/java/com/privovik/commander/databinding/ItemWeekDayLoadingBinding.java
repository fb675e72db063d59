/*
 * Inflates item_week_day_loading, whose root is a SquireShimmerLayout, and keeps only that root.
 * All creation goes through bind, which checks for null and casts the view to that type.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/**
 * Only the shimmer root is held.
 */
public final class ItemWeekDayLoadingBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  private ItemWeekDayLoadingBinding(@NonNull SquireShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekDayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekDayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView on request, keeps the root available for
    // bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_week_day_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekDayLoadingBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException carrying "rootView".
    // Any root that is not a SquireShimmerLayout fails the following cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemWeekDayLoadingBinding((SquireShimmerLayout) rootView);
  }
}
