/*
 * Binds the item_payment_card layout, a MaterialCardView showing a brand label, an icon and a
 * number label, to typed fields. inflate creates the tree and hands it to bind. bind looks up
 * card_brand, card_icon and card_number in that order and throws with the resource name of the
 * first one missing. The root is cast to MaterialCardView only after all three are found.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemPaymentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardBrand;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNumber;

  private ItemPaymentCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardBrand,
      @NonNull ImageView cardIcon, @NonNull TextView cardNumber) {
    this.rootView = rootView;
    this.cardBrand = cardBrand;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it names the missing view; for example, with
    // card_icon absent, card_brand has been found and card_number is never searched.
    missingId: {
      id = R.id.card_brand;
      TextView cardBrand = ViewBindings.findChildViewById(rootView, id);
      if (cardBrand == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      return new ItemPaymentCardBinding((MaterialCardView) rootView, cardBrand, cardIcon,
          cardNumber);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
