/*
 * Wraps the item_no_thanks layout, whose root is a MaterialCardView with no bound children, and
 * getRoot is the only access to it. inflate builds the view and bind casts the root.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemNoThanksBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemNoThanksBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_no_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoThanksBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the cast below lets null through; a root that is not a card
    // throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNoThanksBinding((MaterialCardView) rootView);
  }
}
