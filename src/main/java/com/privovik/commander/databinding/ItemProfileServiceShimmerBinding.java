/*
 * Gives typed access to the item_profile_service_shimmer layout, whose root is a
 * SquireShimmerLayout holding a checkbox view, a handle image, a name text and a details
 * placeholder text. inflate builds the tree and passes its root to bind, which finds the four
 * children by ID and throws naming the first one missing. The shimmer field is not looked up but
 * is the root itself, so it and getRoot return the same object.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ItemProfileServiceShimmerBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view class with this ID.
   */
  @NonNull
  public final View checkbox;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView serviceDetailsPlaceholder;

  @NonNull
  public final SquireShimmerLayout shimmer;

  private ItemProfileServiceShimmerBinding(@NonNull SquireShimmerLayout rootView,
      @NonNull View checkbox, @NonNull ImageView handle, @NonNull TextView name,
      @NonNull TextView serviceDetailsPlaceholder, @NonNull SquireShimmerLayout shimmer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.handle = handle;
    this.name = name;
    this.serviceDetailsPlaceholder = serviceDetailsPlaceholder;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileServiceShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileServiceShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the shimmer root, not the parent. Adding it
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_service_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileServiceShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // If service_details_placeholder is absent, the first three lookups succeed, id becomes
    // R.id.service_details_placeholder, and the break goes to the throw.
    missingId: {
      id = R.id.checkbox;
      View checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.service_details_placeholder;
      TextView serviceDetailsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsPlaceholder == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root cannot be found by
      // ID and is cast instead. The root must be a SquireShimmerLayout.
      SquireShimmerLayout shimmer = (SquireShimmerLayout) rootView;

      return new ItemProfileServiceShimmerBinding((SquireShimmerLayout) rootView, checkbox, handle,
          name, serviceDetailsPlaceholder, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
