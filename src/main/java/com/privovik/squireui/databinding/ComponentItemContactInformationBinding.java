/*
 * Inflates the component_item_contact_information layout and keeps typed, final references to its
 * root ConstraintLayout and five child views: three LabeledInput fields, a PhoneInput and its text
 * label. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so an instance exists only once every child has been found in one view tree. Code
 * that already holds the inflated tree can call bind directly and skip inflation.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.inputs.LabeledInput;
import com.privovik.squireui.inputs.PhoneInput;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentItemContactInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabeledInput email;

  @NonNull
  public final LabeledInput firstName;

  @NonNull
  public final LabeledInput lastName;

  @NonNull
  public final PhoneInput phone;

  @NonNull
  public final MaterialTextView phoneLabel;

  private ComponentItemContactInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabeledInput email, @NonNull LabeledInput firstName, @NonNull LabeledInput lastName,
      @NonNull PhoneInput phone, @NonNull MaterialTextView phoneLabel) {
    this.rootView = rootView;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemContactInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attaching is
    // always false here, because an attaching inflate returns the parent rather than the new root,
    // and bind must receive the root.
    View root = inflater.inflate(R.layout.component_item_contact_information, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemContactInformationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Each step sets id before its lookup, so the first view not found leaves its id here and the
    // later views are not searched. For example, if lastName is absent, the exception names
    // lastName, and phone and phone_label are never looked up.
    missingId: {
      id = R.id.email;
      LabeledInput email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      LabeledInput firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      LabeledInput lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.phone;
      PhoneInput phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_label;
      MaterialTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new ComponentItemContactInformationBinding((ConstraintLayout) rootView, email,
          firstName, lastName, phone, phoneLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
