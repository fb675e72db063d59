/*
 * Wraps the item_custom_tip layout, whose root is a CustomTipView with no child views bound here;
 * inflate and bind only check and cast that root.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.commander.screens.charges.tipping.CustomTipView;

public final class ItemCustomTipBinding implements ViewBinding {
  @NonNull
  private final CustomTipView rootView;

  private ItemCustomTipBinding(@NonNull CustomTipView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added by hand, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_custom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTipBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root of any other class fails the cast
    // to CustomTipView below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCustomTipBinding((CustomTipView) rootView);
  }
}
