/*
 * Gives typed access to the R.layout.item_sale_price layout, a LinearLayout root, and to one
 * child, the ImageView with id price_chevron. inflate passes the new tree to bind, which throws
 * naming price_chevron if it is absent.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemSalePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView priceChevron;

  private ItemSalePriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView priceChevron) {
    this.rootView = rootView;
    this.priceChevron = priceChevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView below attaches it.
    View root = inflater.inflate(R.layout.item_sale_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalePriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.price_chevron;
      ImageView priceChevron = ViewBindings.findChildViewById(rootView, id);
      if (priceChevron == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given is not a LinearLayout.
      return new ItemSalePriceBinding((LinearLayout) rootView, priceChevron);
    }
    // With a single lookup, id here can only be R.id.price_chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
