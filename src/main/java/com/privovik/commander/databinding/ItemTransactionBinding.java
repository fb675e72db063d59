/*
 * Inflates item_transaction and holds its time, client, cost and items text views under a
 * ConstraintLayout root. The one-argument inflate delegates to the three-argument form, which
 * delegates to bind. bind is the only place the constructor is called, and it checks each of the
 * four children before doing so, naming the first missing one in its exception.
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

/**
 * Binds item_transaction under a ConstraintLayout root.
 */
public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView items;

  private ItemTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView time,
      @NonNull TextView client, @NonNull TextView cost, @NonNull TextView items) {
    this.rootView = rootView;
    this.time = time;
    this.client = client;
    this.cost = cost;
    this.items = items;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time and calling addView afterwards gives the same result as
    // attaching, but keeps the inflated root in hand for bind either way.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Four lookups in a fixed order: time, client, cost, items. id moves with each step. Example:
    // if client is missing, time has already been found, and the message names client; cost and
    // items are never looked up.
    int id;
    missingId: {
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.items;
      TextView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // Every local passed here has been checked non-null, which is what makes the @NonNull fields
      // hold.
      return new ItemTransactionBinding((ConstraintLayout) rootView, time, client, cost, items);
    }
    // This is reached only through a break, and it reports the id set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
