/*
 * Gives typed access to the views of the item_price_block layout: a barrier, five text views and a
 * spacer. Callers get an instance in one of two ways: inflate builds the view tree from the layout
 * and hands its root to bind, or bind is called on a tree already inflated elsewhere. bind
 * resolves every child by ID in a fixed order and constructs the object only when all of them
 * exist, so each public field is non-null once an instance is returned.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemPriceBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView priceBlockAmount;

  @NonNull
  public final TextView priceBlockDescription;

  @NonNull
  public final TextView priceBlockLabel;

  @NonNull
  public final TextView priceBlockTitle;

  @NonNull
  public final TextView priceBlockTotalPrice;

  @NonNull
  public final Space titleSpace;

  private ItemPriceBlockBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView priceBlockAmount, @NonNull TextView priceBlockDescription,
      @NonNull TextView priceBlockLabel, @NonNull TextView priceBlockTitle,
      @NonNull TextView priceBlockTotalPrice, @NonNull Space titleSpace) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.priceBlockAmount = priceBlockAmount;
    this.priceBlockDescription = priceBlockDescription;
    this.priceBlockLabel = priceBlockLabel;
    this.priceBlockTitle = priceBlockTitle;
    this.priceBlockTotalPrice = priceBlockTotalPrice;
    this.titleSpace = titleSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. Otherwise inflate would return the parent
    // instead of the layout's own root, and bind needs that root. Here the parent only supplies
    // layout params. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_price_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below with id still naming the missing view. For
    // example, if price_block_amount is absent, barrier is found, id becomes
    // R.id.price_block_amount, the break skips the five later lookups, and the message reports
    // that entry.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.price_block_amount;
      TextView priceBlockAmount = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockAmount == null) {
        break missingId;
      }

      id = R.id.price_block_description;
      TextView priceBlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockDescription == null) {
        break missingId;
      }

      id = R.id.price_block_label;
      TextView priceBlockLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockLabel == null) {
        break missingId;
      }

      id = R.id.price_block_title;
      TextView priceBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockTitle == null) {
        break missingId;
      }

      id = R.id.price_block_total_price;
      TextView priceBlockTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockTotalPrice == null) {
        break missingId;
      }

      id = R.id.title_space;
      Space titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPriceBlockBinding((ConstraintLayout) rootView, barrier, priceBlockAmount,
          priceBlockDescription, priceBlockLabel, priceBlockTitle, priceBlockTotalPrice,
          titleSpace);
    }
    // Converts the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
