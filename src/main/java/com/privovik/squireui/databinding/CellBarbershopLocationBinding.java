/*
 * Binds the barbershop location cell layout to typed fields. inflate builds the layout and passes
 * its root to bind. bind looks up nine required children by id, including a ConstraintLayout
 * barrier, casts the root to ConstraintLayout and builds the binding through the private
 * constructor. If a child is absent, bind throws a NullPointerException naming the first missing
 * id in lookup order, so no partial binding is ever returned.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.google.android.material.textview.MaterialTextView;

public final class CellBarbershopLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views and draws nothing itself. It
   * is still required here like the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PrimaryButton buttonAction;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationAlias;

  @NonNull
  public final TextView locationDistance;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView locationPhoto;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialTextView placeholderAddress;

  /**
   * Private, so only bind creates instances, and only after all nine views were found.
   */
  private CellBarbershopLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull PrimaryButton buttonAction,
      @NonNull TextView locationAddress, @NonNull TextView locationAlias,
      @NonNull TextView locationDistance, @NonNull TextView locationName,
      @NonNull ImageView locationPhoto, @NonNull ImageView logo,
      @NonNull MaterialTextView placeholderAddress) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonAction = buttonAction;
    this.locationAddress = locationAddress;
    this.locationAlias = locationAlias;
    this.locationDistance = locationDistance;
    this.locationName = locationName;
    this.locationPhoto = locationPhoto;
    this.logo = logo;
    this.placeholderAddress = placeholderAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBarbershopLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBarbershopLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added to it below when attachToParent
    // is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.cell_barbershop_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBarbershopLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Lookup order matters. If location_alias is missing, the three earlier lookups succeed, the
    // break leaves id at location_alias, and that id is reported even if later views are missing
    // too.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_action;
      PrimaryButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_alias;
      TextView locationAlias = ViewBindings.findChildViewById(rootView, id);
      if (locationAlias == null) {
        break missingId;
      }

      id = R.id.location_distance;
      TextView locationDistance = ViewBindings.findChildViewById(rootView, id);
      if (locationDistance == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_photo;
      ImageView locationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (locationPhoto == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.placeholder_address;
      MaterialTextView placeholderAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAddress == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new CellBarbershopLocationBinding((ConstraintLayout) rootView, barrier, buttonAction,
          locationAddress, locationAlias, locationDistance, locationName, locationPhoto, logo,
          placeholderAddress);
    }
    // Turns the integer id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
