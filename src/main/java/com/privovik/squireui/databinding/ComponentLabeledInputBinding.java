/*
 * Binds a labeled text input made of a label, an edit field inside a TextInputLayout, an accept
 * icon and an error text, all inflated into a caller-supplied parent. inflate adds the
 * component_labeled_input views straight into parent and then binds parent itself, so the
 * binding's root is the caller's ViewGroup rather than a new view. bind can also be called on a
 * parent that already holds these views. Lookups run in field order, and the first missing id is
 * reported.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

public final class ComponentLabeledInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView acceptInput;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ComponentLabeledInputBinding(@NonNull View rootView,
      @NonNull AppCompatImageView acceptInput, @NonNull MaterialTextView error,
      @NonNull AppCompatEditText input, @NonNull MaterialTextView label,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.acceptInput = acceptInput;
    this.error = error;
    this.input = input;
    this.label = label;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLabeledInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is "parent",
    // because the layout has nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so they
    // become its children before bind searches them.
    inflater.inflate(R.layout.component_labeled_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentLabeledInputBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.acceptInput;
      AppCompatImageView acceptInput = ViewBindings.findChildViewById(rootView, id);
      if (acceptInput == null) {
        break missingId;
      }

      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, since the root is whatever parent the
      // caller gave.
      return new ComponentLabeledInputBinding(rootView, acceptInput, error, input, label,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
