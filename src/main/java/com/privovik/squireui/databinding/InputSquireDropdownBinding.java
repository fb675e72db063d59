/*
 * Holds the FrameLayout root of input_squire_dropdown and the MaterialAutoCompleteTextView inside
 * it. The inflate overloads inflate the layout detached, add the root to the parent when
 * attachToParent is true, and call bind. bind finds the input by id, or throws
 * NullPointerException naming the resource.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.privovik.squireui.R;

/**
 * Binds input_squire_dropdown under a FrameLayout root.
 */
public final class InputSquireDropdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView input;

  private InputSquireDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialAutoCompleteTextView input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquireDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the caller must add getRoot() to the hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSquireDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the return value is the layout's root and not
    // the parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.input_squire_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSquireDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input;
      MaterialAutoCompleteTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new InputSquireDropdownBinding((FrameLayout) rootView, input);
    }
    // The message carries the full resource name of the missing input id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
