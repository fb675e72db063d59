/*
 * Wraps the input_squire_text layout, whose root is a TextInputLayout, and holds typed references
 * to that root and to the TextInputEditText with id input. Both inflate overloads end in bind,
 * which looks up the child, checks that it exists and builds the holder. bind can also be called
 * on a view inflated elsewhere.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputSquireTextBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Found under the root by id in bind; the layout must contain a TextInputEditText with id input
   * or bind throws.
   */
  @NonNull
  public final TextInputEditText input;

  /**
   * Same object as the root: bind casts rootView itself instead of looking it up, so inputLayout
   * and getRoot() return the same view.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  private InputSquireTextBinding(@NonNull TextInputLayout rootView, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquireTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSquireTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets parent supply the layout params while the
    // inflated view, not parent, is returned. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.input_squire_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSquireTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      TextInputLayout inputLayout = (TextInputLayout) rootView;

      return new InputSquireTextBinding((TextInputLayout) rootView, input, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
