/*
 * Inflates the component_item_header layout, whose root is a SquireShimmerLayout, and holds typed
 * references to that root and to two TextView children, btn and title. Both inflate overloads hand
 * the new root to bind, which finds both children before calling the private constructor. getRoot
 * returns the SquireShimmerLayout type itself, so callers can use its own methods without a cast.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ComponentItemHeaderBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView title;

  private ComponentItemHeaderBinding(@NonNull SquireShimmerLayout rootView, @NonNull TextView btn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.title = title;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout params but never attached by the inflater,
    // so the value passed to bind is always the new root.
    View root = inflater.inflate(R.layout.component_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // btn is looked up first and title second; whichever is missing first leaves its id here for
    // the error below.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SquireShimmerLayout.
      return new ComponentItemHeaderBinding((SquireShimmerLayout) rootView, btn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
