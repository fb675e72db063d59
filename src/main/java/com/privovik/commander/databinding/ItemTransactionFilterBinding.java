/*
 * Inflates item_transaction_filter, whose root is itself a CheckedTextView, so the binding holds
 * only that root and has no children to look up.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

/**
 * Only the CheckedTextView root is held.
 */
public final class ItemTransactionFilterBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemTransactionFilterBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView; with false the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_transaction_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionFilterBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException carrying "rootView", even though the
    // parameter is declared @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a CheckedTextView.
    return new ItemTransactionFilterBinding((CheckedTextView) rootView);
  }
}
