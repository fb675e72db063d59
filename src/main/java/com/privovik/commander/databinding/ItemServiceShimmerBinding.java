/*
 * Binds the item_service_shimmer layout: a MaterialCardView root with a ShimmerFrameLayout and
 * four children named cost, description, duration and title. Those four are typed as plain View,
 * so any view class with those IDs satisfies the lookup. bind resolves the five children in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find. The binding
 * only holds these references.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.privovik.commander.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemServiceShimmerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as View rather than a specific widget, so callers get only View methods on it without
   * casting.
   */
  @NonNull
  public final View cost;

  @NonNull
  public final View description;

  @NonNull
  public final View duration;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View title;

  private ItemServiceShimmerBinding(@NonNull MaterialCardView rootView, @NonNull View cost,
      @NonNull View description, @NonNull View duration, @NonNull ShimmerFrameLayout shimmer,
      @NonNull View title) {
    this.rootView = rootView;
    this.cost = cost;
    this.description = description;
    this.duration = duration;
    this.shimmer = shimmer;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; the addView below attaches it and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceShimmerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The lookup order is cost, description, duration, shimmer, title; if description and title
      // are both absent, the message names description.
      id = R.id.cost;
      View cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.description;
      View description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      View duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Throws ClassCastException rather than returning null if the view with this ID is not a
      // ShimmerFrameLayout.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemServiceShimmerBinding((MaterialCardView) rootView, cost, description,
          duration, shimmer, title);
    }
    // id holds the ID of the first failed lookup, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
