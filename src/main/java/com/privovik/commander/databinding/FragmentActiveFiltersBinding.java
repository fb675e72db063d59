/*
 * Binds the fragment_active_filters layout, whose LinearLayout root contains one ChipGroup exposed
 * as filters. bind checks for that one child and otherwise throws with the resource name of its
 * id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.chip.ChipGroup;

/**
 * A view binding class that provides references to views in the associated layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentActiveFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup filters;

  private FragmentActiveFiltersBinding(@NonNull LinearLayout rootView,
                                       @NonNull ChipGroup filters) {
    this.rootView = rootView;
    this.filters = filters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveFiltersBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, which bind
    // expects. The optional attach is done by hand right after.
    View root = inflater.inflate(R.layout.fragment_active_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveFiltersBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the labelled block either returns the binding or falls through
    // to the error for the filters id.
    missingId: {
      id = R.id.filters;
      ChipGroup filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentActiveFiltersBinding((LinearLayout) rootView, filters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
