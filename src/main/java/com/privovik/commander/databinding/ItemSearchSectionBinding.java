/*
 * Inflates item_search_section and exposes its title and result-count text views under a
 * LinearLayout root. Creation always ends in bind, which checks that both children exist before it
 * builds the binding. If either is missing, bind throws instead of returning a partial binding.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

/**
 * Binds item_search_section under a LinearLayout root.
 */
public final class ItemSearchSectionBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so the layout's root must be that type or above it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView resultsCountLabel;

  private ItemSearchSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView titleLabel,
      @NonNull TextView resultsCountLabel) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.resultsCountLabel = resultsCountLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's LayoutParams type be applied to
    // the root. addView then attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.item_search_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionBinding bind(@NonNull View rootView) {
    // Lookups run titleLabel first, then resultsCountLabel. If both are missing, only titleLabel
    // is reported, because the first break ends the search.
    int id;
    missingId: {
      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.resultsCountLabel;
      TextView resultsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultsCountLabel == null) {
        break missingId;
      }

      return new ItemSearchSectionBinding((LinearLayout) rootView, titleLabel, resultsCountLabel);
    }
    // id here is whichever lookup failed last, never a later, untried id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
