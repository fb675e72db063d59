/*
 * Inflates item_upper_text, whose root is a TextView, and holds only that root. No child lookup is
 * needed, so bind just checks for null and casts.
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

/**
 * Only the TextView root is held.
 */
public final class ItemUpperTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemUpperTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpperTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpperTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires parent to be non-null; otherwise the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_upper_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpperTextBinding bind(@NonNull View rootView) {
    // A null view fails here with "rootView" rather than being wrapped. A non-TextView fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemUpperTextBinding((TextView) rootView);
  }
}
