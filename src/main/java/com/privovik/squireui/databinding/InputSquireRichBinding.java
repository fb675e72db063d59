/*
 * Gives typed access to the rich input layout: a TextInputEditText with id input and an ImageView
 * with id action, under a LinearLayout root. The binding comes either from inflating the layout or
 * from binding an existing tree.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.privovik.squireui.R;

/**
 * Binds input_squire_rich under a LinearLayout root.
 */
public final class InputSquireRichBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final ImageView action;

  private InputSquireRichBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText input,
      @NonNull ImageView action) {
    this.rootView = rootView;
    this.input = input;
    this.action = action;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquireRichBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSquireRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_squire_rich, parent, false);
    if (attachToParent) {
      // The view is added by hand after a non-attaching inflate, so parent must not be null on
      // this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSquireRichBinding bind(@NonNull View rootView) {
    int id;
    // input is checked before action, so when both are missing the exception names input.
    missingId: {
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new InputSquireRichBinding((LinearLayout) rootView, input, action);
    }
    // Builds the message from the resource name of whichever id the block stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
