/*
 * Inflates or binds the multiline input layout, giving access to its TextInputEditText and the
 * TextView with id charsCountLeft under a LinearLayout root. bind throws NullPointerException as
 * soon as either view is missing.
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

import com.google.android.material.textfield.TextInputEditText;
import com.privovik.squireui.R;

/**
 * Binds input_squire_multiline under a LinearLayout root.
 */
public final class InputSquireMultilineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView charsCountLeft;

  private InputSquireMultilineBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText input, @NonNull TextView charsCountLeft) {
    this.rootView = rootView;
    this.input = input;
    this.charsCountLeft = charsCountLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquireMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSquireMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching happens on
    // the next line, so the binding is built from the same root either way.
    View root = inflater.inflate(R.layout.input_squire_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSquireMultilineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw: break skips the constructor call
    // and lands on the lines that turn id into a resource name.
    missingId: {
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.charsCountLeft;
      TextView charsCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (charsCountLeft == null) {
        break missingId;
      }

      return new InputSquireMultilineBinding((LinearLayout) rootView, input, charsCountLeft);
    }
    // getResourceName gives the full package:type/entry name, so the message says which id was
    // expected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
