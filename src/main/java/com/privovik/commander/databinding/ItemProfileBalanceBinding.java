/*
 * Gives typed access to the item_profile_balance layout: five text views under a ConstraintLayout
 * root. inflate builds the tree and passes its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each child by ID and returns an instance only when all five
 * exist; otherwise it throws.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemProfileBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView infoBtn;

  @NonNull
  public final TextView seeLedgerBtn;

  @NonNull
  public final TextView withdrawBtn;

  private ItemProfileBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceTitle, @NonNull TextView balanceValue, @NonNull TextView infoBtn,
      @NonNull TextView seeLedgerBtn, @NonNull TextView withdrawBtn) {
    this.rootView = rootView;
    this.balanceTitle = balanceTitle;
    this.balanceValue = balanceValue;
    this.infoBtn = infoBtn;
    this.seeLedgerBtn = seeLedgerBtn;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given parent layout params, so the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the layout's own view rather than the
    // parent, which is what bind must receive. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order balanceTitle, balanceValue, infoBtn, seeLedgerBtn, withdrawBtn and
    // stop at the first miss. If infoBtn is absent, id is R.id.infoBtn at the break and the last
    // two are never searched.
    missingId: {
      id = R.id.balanceTitle;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.balanceValue;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      TextView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.seeLedgerBtn;
      TextView seeLedgerBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeLedgerBtn == null) {
        break missingId;
      }

      id = R.id.withdrawBtn;
      TextView withdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout.
      return new ItemProfileBalanceBinding((ConstraintLayout) rootView, balanceTitle, balanceValue,
          infoBtn, seeLedgerBtn, withdrawBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
