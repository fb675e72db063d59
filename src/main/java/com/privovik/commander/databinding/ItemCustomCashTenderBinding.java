/*
 * Binds the item_custom_cash_tender layout, whose MaterialCardView root contains a confirm
 * MaterialButton, currency and title TextViews, an EditText input and a LinearLayout named
 * inputContainer. The inflate overloads create the tree and delegate to bind, which resolves all
 * five children and throws a NullPointerException naming the first absent ID. The binding only
 * holds references; reading the EditText or reacting to the button is done by callers.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemCustomCashTenderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final TextView currency;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView title;

  private ItemCustomCashTenderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton confirmBtn, @NonNull TextView currency, @NonNull EditText input,
      @NonNull LinearLayout inputContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.currency = currency;
    this.input = input;
    this.inputContainer = inputContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomCashTenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomCashTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes layout params; a true attachToParent
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_custom_cash_tender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCashTenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // IDs here are camelCase, such as confirmBtn and inputContainer, and the lookups run in field
    // order, stopping at the first null.
    missingId: {
      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // R.id.title is also looked up by ItemDaysHeaderBinding; each lookup searches only under its
      // own root, so the shared ID does not clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCustomCashTenderBinding((MaterialCardView) rootView, confirmBtn, currency,
          input, inputContainer, title);
    }
    // For a layout lacking only the confirm button, the message ends with the resource name for
    // id/confirmBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
