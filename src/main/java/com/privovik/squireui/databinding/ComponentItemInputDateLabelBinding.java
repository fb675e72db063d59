/*
 * Inflates the component_item_input_date_label layout, whose root view is a SquireDateLabelInput,
 * and wraps it without looking up any children. Both inflate overloads pass the new root to bind,
 * which rejects null, casts to SquireDateLabelInput and calls the private constructor, so getRoot
 * returns that type directly.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.R;
import com.privovik.squireui.inputs.SquireDateLabelInput;

public final class ComponentItemInputDateLabelBinding implements ViewBinding {
  @NonNull
  private final SquireDateLabelInput rootView;

  private ComponentItemInputDateLabelBinding(@NonNull SquireDateLabelInput rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireDateLabelInput getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemInputDateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemInputDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_item_input_date_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemInputDateLabelBinding bind(@NonNull View rootView) {
    // Without this check a null root would reach the cast, which lets null through, and would be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    return new ComponentItemInputDateLabelBinding((SquireDateLabelInput) rootView);
  }
}
