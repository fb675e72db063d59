/*
 * Wraps the SquireTextLabelInput that forms component_item_input_text_label into a binding whose
 * getRoot returns it typed. inflate with only an inflater passes a null parent and no attaching;
 * the longer overload inflates, optionally calls parent.addView, and delegates to bind, which
 * null-checks and casts the root.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.R;
import com.privovik.squireui.inputs.SquireTextLabelInput;

/** ViewBinding for {@code R.layout.component_item_input_text_label}. */
public final class ComponentItemInputTextLabelBinding implements ViewBinding {
  @NonNull
  private final SquireTextLabelInput rootView;

  private ComponentItemInputTextLabelBinding(@NonNull SquireTextLabelInput rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireTextLabelInput getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemInputTextLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemInputTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params alone here; attaching is done explicitly after inflation.
    View root = inflater.inflate(R.layout.component_item_input_text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemInputTextLabelBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComponentItemInputTextLabelBinding((SquireTextLabelInput) rootView);
  }
}
