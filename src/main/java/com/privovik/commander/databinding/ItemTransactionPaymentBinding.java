/*
 * Inflates item_transaction_payment and binds its icon ImageView and its name and amount text
 * views under a ConstraintLayout root. Construction happens only in bind, which checks the three
 * children in order and throws a NullPointerException naming the first one it cannot find. The
 * inflate overloads feed into bind after optionally attaching the root to a parent.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

/**
 * Binds item_transaction_payment under a ConstraintLayout root.
 */
public final class ItemTransactionPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.paymentIcon as an ImageView; the lookup is typed by the variable it is assigned
   * to.
   */
  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final TextView paymentAmount;

  private ItemTransactionPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paymentIcon, @NonNull TextView paymentName,
      @NonNull TextView paymentAmount) {
    this.rootView = rootView;
    this.paymentIcon = paymentIcon;
    this.paymentName = paymentName;
    this.paymentAmount = paymentAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the parent only supplies layout
    // params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_transaction_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionPaymentBinding bind(@NonNull View rootView) {
    // The order is paymentIcon, paymentName, paymentAmount. Example: if the icon is present but
    // paymentName is missing, id is left at R.id.paymentName and the exception names it, without
    // ever checking paymentAmount.
    int id;
    missingId: {
      id = R.id.paymentIcon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentName;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.paymentAmount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      // All three children were found, so the @NonNull fields are satisfied. The root must be a
      // ConstraintLayout for the cast.
      return new ItemTransactionPaymentBinding((ConstraintLayout) rootView, paymentIcon,
          paymentName, paymentAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
