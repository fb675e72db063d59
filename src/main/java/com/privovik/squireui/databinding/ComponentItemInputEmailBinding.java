/*
 * Inflates the component_item_input_email layout, whose root is a SquireEmailInput, and wraps that
 * root with no child lookups. inflate passes the new root to bind, which checks for null, casts to
 * SquireEmailInput and calls the private constructor, so getRoot returns the input type directly.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.R;
import com.privovik.squireui.inputs.SquireEmailInput;

public final class ComponentItemInputEmailBinding implements ViewBinding {
  @NonNull
  private final SquireEmailInput rootView;

  private ComponentItemInputEmailBinding(@NonNull SquireEmailInput rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireEmailInput getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_item_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemInputEmailBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a SquireEmailInput.
    return new ComponentItemInputEmailBinding((SquireEmailInput) rootView);
  }
}
