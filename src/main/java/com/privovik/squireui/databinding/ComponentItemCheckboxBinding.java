/*
 * Wraps a layout whose root is itself a CheckBox. bind rejects a null view and casts it, with no
 * child lookups, so getRoot returns the checkbox directly.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.R;

public final class ComponentItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private ComponentItemCheckboxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the checkbox detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView runs on request and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.component_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemCheckboxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CheckBox.
    return new ComponentItemCheckboxBinding((CheckBox) rootView);
  }
}
