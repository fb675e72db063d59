/*
 * Wraps the item_booking_loading_client layout, whose root is a shimmer layout, with no child
 * views bound; the root is the only view the binding exposes.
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

public final class ItemBookingLoadingClientBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  private ItemBookingLoadingClientBinding(@NonNull SquireShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingLoadingClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingLoadingClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent=false the inflater returns the
    // shimmer root itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_booking_loading_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingLoadingClientBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBookingLoadingClientBinding((SquireShimmerLayout) rootView);
  }
}
