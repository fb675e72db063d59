/*
 * Inflates item_sale_service and finds its quantity, name and cost text views once, so callers can
 * fill them without repeated lookups. Both inflate paths end in bind, which either returns a
 * binding holding every view or throws.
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
 * Binds item_sale_service under a LinearLayout root.
 */
public final class ItemSaleServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView cost;

  private ItemSaleServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView quantity,
      @NonNull TextView name, @NonNull TextView cost) {
    this.rootView = rootView;
    this.quantity = quantity;
    this.name = name;
    this.cost = cost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout parameters but not attached by the
    // inflater. addView attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sale_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaleServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id at the first missing
    // view. The lookup order quantity, name, cost decides which view is reported when several are
    // absent.
    missingId: {
      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemSaleServiceBinding((LinearLayout) rootView, quantity, name, cost);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
