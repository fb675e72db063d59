/*
 * Wraps a layout whose root is itself a MaterialButton. With no children to find, bind just
 * rejects null and casts the root, and getRoot hands back the button.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.R;
import com.google.android.material.button.MaterialButton;

public final class ComponentItemButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ComponentItemButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the button is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching happens only when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.component_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MaterialButton.
    return new ComponentItemButtonBinding((MaterialButton) rootView);
  }
}
