/*
 * Inflates item_transaction_loading, whose root is a SquireShimmerLayout, and keeps only that
 * root. Every entry point ends in bind, which checks for null and casts.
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
public final class ItemTransactionLoadingBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  private ItemTransactionLoadingBinding(@NonNull SquireShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, only when asked. That path requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_transaction_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionLoadingBinding bind(@NonNull View rootView) {
    // An explicit null check, kept despite @NonNull, so a null argument fails here with the
    // message "rootView" instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemTransactionLoadingBinding((SquireShimmerLayout) rootView);
  }
}
