/*
 * Binds the fragment_permissions layout to typed fields: a ConstraintLayout with close and
 * continue buttons, description text, an icon and two guidelines. inflate creates the tree, then
 * bind looks up each child by id in a fixed order. It builds the holder only when all are found,
 * and otherwise throws naming the first missing id. The content field is not a child but the root
 * layout itself.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloseButton closeButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final PrimaryButton continueButton;

  @NonNull
  public final MaterialTextView descriptionView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView permissionIcon;

  @NonNull
  public final Guideline startGuideline;

  private FragmentPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseButton closeButton, @NonNull ConstraintLayout content,
      @NonNull PrimaryButton continueButton, @NonNull MaterialTextView descriptionView,
      @NonNull Guideline endGuideline, @NonNull AppCompatImageView permissionIcon,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.continueButton = continueButton;
    this.descriptionView = descriptionView;
    this.endGuideline = endGuideline;
    this.permissionIcon = permissionIcon;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params while false keeps the root detached.
    // Attaching is done below only when requested, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order starting with close_button, so when several views are missing
      // the error names the earliest. Reordering these steps changes which id is reported.
      id = R.id.close_button;
      CloseButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // content is the root cast to ConstraintLayout rather than a found child. It therefore has
      // no id to check and is the same object getRoot() returns. A root of another type throws
      // ClassCastException here, after close_button was already found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.continue_button;
      PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_view;
      MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      // A Guideline is a View, so findChildViewById finds it like any other child, and a missing
      // guideline fails the bind the same way.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      AppCompatImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      return new FragmentPermissionsBinding((ConstraintLayout) rootView, closeButton, content,
          continueButton, descriptionView, endGuideline, permissionIcon, startGuideline);
    }
    // id holds the lookup that failed, and getResourceName turns it into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
