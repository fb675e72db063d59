/*
 * Wraps the R.layout.item_sale_payment_title layout, whose root is itself a TextView with no
 * children to look up, so bind only checks and casts the root.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class ItemSalePaymentTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSalePaymentTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalePaymentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalePaymentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below does the attaching.
    View root = inflater.inflate(R.layout.item_sale_payment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalePaymentTitleBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds in Java, so without this a null root would
    // produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    TextView view = (TextView) rootView;

    return new ItemSalePaymentTitleBinding(view);
  }
}
