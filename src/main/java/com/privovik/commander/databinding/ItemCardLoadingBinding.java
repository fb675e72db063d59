/*
 * Binds the item_card_loading layout: a SquireShimmerLayout root containing an ImageView named
 * icon. Both inflate overloads inflate the layout and pass the root to bind, which requires the
 * icon to be found and the root to be a SquireShimmerLayout, throwing otherwise, so an instance
 * always has both references.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ItemCardLoadingBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  @NonNull
  public final ImageView icon;

  private ItemCardLoadingBinding(@NonNull SquireShimmerLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; if attachToParent is true, parent must be non-null for the
    // following addView.
    View root = inflater.inflate(R.layout.item_card_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // On a miss, id still holds R.id.icon, used to name the missing view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs only after icon is found and throws ClassCastException if the root is not a
      // SquireShimmerLayout.
      return new ItemCardLoadingBinding((SquireShimmerLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
