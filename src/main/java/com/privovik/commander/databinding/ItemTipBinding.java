/*
 * Inflates item_tip and binds its percent, price and total text views under a MaterialCardView
 * root. As in the other bindings, every entry point funnels into bind, which verifies all three
 * children in order and throws a NullPointerException naming the first missing one.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.privovik.commander.R;

/**
 * Binds item_tip under a MaterialCardView root.
 */
public final class ItemTipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView total;

  private ItemTipBinding(@NonNull MaterialCardView rootView, @NonNull TextView percent,
      @NonNull TextView price, @NonNull TextView total) {
    this.rootView = rootView;
    this.percent = percent;
    this.price = price;
    this.total = total;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated with parent only as a layout-params source. It joins the parent through
    // addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipBinding bind(@NonNull View rootView) {
    // Three lookups in order percent, price, total. Example: if percent and price resolve but
    // total does not, the break leaves id as R.id.total.
    int id;
    missingId: {
      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The cast requires the root to be a
      // MaterialCardView.
      return new ItemTipBinding((MaterialCardView) rootView, percent, price, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
