/*
 * Wraps the item_loading_client layout, whose root is a SquireShimmerLayout with no bound
 * children, so getRoot is the only view exposed. inflate creates the layout and bind casts the
 * root.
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

public final class ItemLoadingClientBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  private ItemLoadingClientBinding(@NonNull SquireShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.item_loading_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingClientBinding bind(@NonNull View rootView) {
    // A null root is rejected here, since casting null would otherwise succeed; a root of another
    // type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLoadingClientBinding((SquireShimmerLayout) rootView);
  }
}
