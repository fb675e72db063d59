/*
 * Binds the layout for a "find more locations" cell, whose root is a FrameLayout holding one
 * required text view. inflate builds the layout and passes the root to bind. bind looks the child
 * up by id, then casts the root and wraps both. If the child is absent, bind throws a
 * NullPointerException naming its resource id.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textview.MaterialTextView;

public final class CellBarbershopLocationFindMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView showMoreLocations;

  private CellBarbershopLocationFindMoreBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView showMoreLocations) {
    this.rootView = rootView;
    this.showMoreLocations = showMoreLocations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBarbershopLocationFindMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBarbershopLocationFindMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_barbershop_location_find_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBarbershopLocationFindMoreBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    missingId: {
      id = R.id.showMoreLocations;
      MaterialTextView showMoreLocations = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLocations == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new CellBarbershopLocationFindMoreBinding((FrameLayout) rootView, showMoreLocations);
    }
    // Only reached when showMoreLocations was not found; the message gives its resource name
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
