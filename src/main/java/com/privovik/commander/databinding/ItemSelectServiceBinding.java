/*
 * Binds the item_select_service layout, whose root is itself a ServiceWidget with no child views
 * looked up. getRoot is the only handle callers get, so any content is set on the widget directly.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.widgets.ServiceWidget;

public final class ItemSelectServiceBinding implements ViewBinding {
  @NonNull
  private final ServiceWidget rootView;

  private ItemSelectServiceBinding(@NonNull ServiceWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ServiceWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the addView below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectServiceBinding bind(@NonNull View rootView) {
    // A null root is turned into a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type fails this cast with ClassCastException.
    return new ItemSelectServiceBinding((ServiceWidget) rootView);
  }
}
