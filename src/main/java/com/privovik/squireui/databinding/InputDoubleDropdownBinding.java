/*
 * Holds the LinearLayout root of input_double_dropdown and four children: leftTitle, rightTitle,
 * leftInput and rightInput. inflate inflates the layout detached, attaches the root when
 * attachToParent is true, and calls bind. bind looks up the four children in that order and builds
 * the binding only if all are found; otherwise it throws, naming the first id it could not find.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.privovik.squireui.R;

/**
 * Binds input_double_dropdown under a LinearLayout root.
 */
public final class InputDoubleDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final MaterialAutoCompleteTextView leftInput;

  @NonNull
  public final MaterialAutoCompleteTextView rightInput;

  private InputDoubleDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTitle,
      @NonNull TextView rightTitle, @NonNull MaterialAutoCompleteTextView leftInput,
      @NonNull MaterialAutoCompleteTextView rightInput) {
    this.rootView = rootView;
    this.leftTitle = leftTitle;
    this.rightTitle = rightTitle;
    this.leftInput = leftInput;
    this.rightInput = rightInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDoubleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. A root inflated this way gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDoubleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_double_dropdown, parent, false);
    if (attachToParent) {
      // The parent must not be null here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDoubleDropdownBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id names the view that was not
    // found. For example, if both titles exist but leftInput does not, the message names leftInput
    // and rightInput is never searched.
    missingId: {
      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.leftInput;
      MaterialAutoCompleteTextView leftInput = ViewBindings.findChildViewById(rootView, id);
      if (leftInput == null) {
        break missingId;
      }

      id = R.id.rightInput;
      MaterialAutoCompleteTextView rightInput = ViewBindings.findChildViewById(rootView, id);
      if (rightInput == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when bind is given another kind of root.
      return new InputDoubleDropdownBinding((LinearLayout) rootView, leftTitle, rightTitle,
          leftInput, rightInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
