/*
 * Binds the item_edit_profile_version layout, a ConstraintLayout with two text labels and privacy
 * and terms buttons, to typed fields. inflate creates the tree and hands it to bind. bind finds
 * the four children by id in a fixed order, stops at the first one missing and throws an exception
 * that names it. The root is cast to ConstraintLayout when the binding is built, after all lookups
 * succeed.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemEditProfileVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView flavorView;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final TextView versionView;

  private ItemEditProfileVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView flavorView, @NonNull Button privacyButton, @NonNull Button termsButton,
      @NonNull TextView versionView) {
    this.rootView = rootView;
    this.flavorView = flavorView;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditProfileVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditProfileVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately: the inflater uses the parent only for layout params,
    // then addView attaches the root when requested.
    View root = inflater.inflate(R.layout.item_edit_profile_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditProfileVersionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id equal to the last id assigned, which is the view that was not found; for
    // example, a missing terms_button stops the search with flavor_view and privacy_button already
    // found.
    missingId: {
      id = R.id.flavor_view;
      TextView flavorView = ViewBindings.findChildViewById(rootView, id);
      if (flavorView == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      Button privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.version_view;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      return new ItemEditProfileVersionBinding((ConstraintLayout) rootView, flavorView,
          privacyButton, termsButton, versionView);
    }
    // Reached only through a break; converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
