/*
 * Inflates item_transaction_sub and binds its title and cost text views under a LinearLayout root.
 * Both inflate paths and direct callers go through bind, which confirms each child exists before
 * building the binding and throws a NullPointerException naming the first missing id.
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
 * Binds item_transaction_sub under a LinearLayout root.
 */
public final class ItemTransactionSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cost;

  private ItemTransactionSubBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView cost) {
    this.rootView = rootView;
    this.title = title;
    this.cost = cost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params; addView attaches the root
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_transaction_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionSubBinding bind(@NonNull View rootView) {
    // title is checked before cost. If title is missing, the break leaves id as R.id.title and
    // cost is not looked up, so at most one missing id is ever reported.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      return new ItemTransactionSubBinding((LinearLayout) rootView, title, cost);
    }
    // The message is built from the resource name of id, resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
