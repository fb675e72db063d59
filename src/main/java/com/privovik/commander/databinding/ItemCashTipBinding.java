/*
 * Binds the item_cash_tip layout: a MaterialCardView root with two TextViews, percent and price.
 * Both inflate overloads hand the new root to bind, which resolves percent and then price and
 * constructs only when both exist, so a returned instance has every field set.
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

import com.privovik.commander.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCashTipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView price;

  private ItemCashTipBinding(@NonNull MaterialCardView rootView, @NonNull TextView percent,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.percent = percent;
    this.price = price;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_cash_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashTipBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The first miss stops the search: if both views are absent, only percent is reported, because
    // id still holds R.id.percent at the break.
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

      // The root is cast only after both lookups succeed and must be a MaterialCardView, or
      // ClassCastException is thrown.
      return new ItemCashTipBinding((MaterialCardView) rootView, percent, price);
    }
    // getResourceName renders the missing ID as its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
