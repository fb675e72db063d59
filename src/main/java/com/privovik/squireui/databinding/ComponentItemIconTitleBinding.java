/*
 * Inflates the component_item_icon_title layout and holds typed references to its root
 * LinearLayout and four children: chevron and icon images, a SquireShimmerLayout and a title
 * TextView. Here the shimmer layout is a child found by id, not the root. Both inflate overloads
 * pass the new root to bind, and bind calls the private constructor only after all four lookups
 * succeed, so each field refers to a view in one tree.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ComponentItemIconTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SquireShimmerLayout shimmer;

  @NonNull
  public final TextView title;

  private ComponentItemIconTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chevron, @NonNull ImageView icon, @NonNull SquireShimmerLayout shimmer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.icon = icon;
    this.shimmer = shimmer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemIconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the inflater returns the new root, which is what
    // bind requires; attaching, if asked for, follows.
    View root = inflater.inflate(R.layout.component_item_icon_title, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemIconTitleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // The lookup order is chevron, icon, shimmer, title. For example, if shimmer is missing, the
    // block is left with id equal to R.id.shimmer, and the exception names shimmer while title is
    // never searched.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shimmer;
      SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ComponentItemIconTitleBinding((LinearLayout) rootView, chevron, icon, shimmer,
          title);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
