/*
 * Inflates the component_item_input_card layout, whose root is itself a SquireCardInput, and wraps
 * that root with no child lookups. inflate hands the new root to bind, which checks it and casts
 * it to SquireCardInput before calling the private constructor, so getRoot needs no cast.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.R;
import com.privovik.squireui.inputs.SquireCardInput;

public final class ComponentItemInputCardBinding implements ViewBinding {
  @NonNull
  private final SquireCardInput rootView;

  private ComponentItemInputCardBinding(@NonNull SquireCardInput rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireCardInput getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemInputCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemInputCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_item_input_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemInputCardBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a SquireCardInput; any other view type throws ClassCastException.
    return new ComponentItemInputCardBinding((SquireCardInput) rootView);
  }
}
