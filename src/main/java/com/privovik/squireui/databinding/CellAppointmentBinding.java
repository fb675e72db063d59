/*
 * Binds the appointment cell layout to typed fields. inflate builds the layout and hands its root
 * to bind. bind looks up eleven required children by id and passes them, with the root, to the
 * private constructor. The root must be a ConstraintLayout, since bind casts it. If any child is
 * absent, bind throws a NullPointerException naming the first missing id in lookup order, so a
 * caller gets either a complete binding or none.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.google.android.material.textview.MaterialTextView;

public final class CellAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView appointmentTime;

  @NonNull
  public final MaterialTextView avatarPlaceholder;

  @NonNull
  public final AppCompatImageView barberAvatar;

  @NonNull
  public final CardView barberAvatarHolder;

  @NonNull
  public final MaterialTextView barberName;

  @NonNull
  public final PrimaryButton buttonAction;

  @NonNull
  public final AppCompatImageView chevronUp;

  @NonNull
  public final AppCompatImageView locationPhoto;

  @NonNull
  public final MaterialTextView placeholderAddress;

  @NonNull
  public final AppCompatImageView recurringIcon;

  @NonNull
  public final MaterialTextView shopName;

  /**
   * Private, so instances come only from bind after every child has been found; none of the fields
   * can be null.
   */
  private CellAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView appointmentTime, @NonNull MaterialTextView avatarPlaceholder,
      @NonNull AppCompatImageView barberAvatar, @NonNull CardView barberAvatarHolder,
      @NonNull MaterialTextView barberName, @NonNull PrimaryButton buttonAction,
      @NonNull AppCompatImageView chevronUp, @NonNull AppCompatImageView locationPhoto,
      @NonNull MaterialTextView placeholderAddress, @NonNull AppCompatImageView recurringIcon,
      @NonNull MaterialTextView shopName) {
    this.rootView = rootView;
    this.appointmentTime = appointmentTime;
    this.avatarPlaceholder = avatarPlaceholder;
    this.barberAvatar = barberAvatar;
    this.barberAvatarHolder = barberAvatarHolder;
    this.barberName = barberName;
    this.buttonAction = buttonAction;
    this.chevronUp = chevronUp;
    this.locationPhoto = locationPhoto;
    this.placeholderAddress = placeholderAddress;
    this.recurringIcon = recurringIcon;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the view
    // detached. Attaching happens below only on request, and then parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.cell_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAppointmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // with id still set to the missing view.
    missingId: {
      id = R.id.appointment_time;
      MaterialTextView appointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTime == null) {
        break missingId;
      }

      id = R.id.avatarPlaceholder;
      MaterialTextView avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.barberAvatar;
      AppCompatImageView barberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (barberAvatar == null) {
        break missingId;
      }

      id = R.id.barber_avatar_holder;
      CardView barberAvatarHolder = ViewBindings.findChildViewById(rootView, id);
      if (barberAvatarHolder == null) {
        break missingId;
      }

      id = R.id.barberName;
      MaterialTextView barberName = ViewBindings.findChildViewById(rootView, id);
      if (barberName == null) {
        break missingId;
      }

      id = R.id.button_action;
      PrimaryButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.chevron_up;
      AppCompatImageView chevronUp = ViewBindings.findChildViewById(rootView, id);
      if (chevronUp == null) {
        break missingId;
      }

      id = R.id.location_photo;
      AppCompatImageView locationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (locationPhoto == null) {
        break missingId;
      }

      id = R.id.placeholder_address;
      MaterialTextView placeholderAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAddress == null) {
        break missingId;
      }

      id = R.id.recurringIcon;
      AppCompatImageView recurringIcon = ViewBindings.findChildViewById(rootView, id);
      if (recurringIcon == null) {
        break missingId;
      }

      id = R.id.shopName;
      MaterialTextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CellAppointmentBinding((ConstraintLayout) rootView, appointmentTime,
          avatarPlaceholder, barberAvatar, barberAvatarHolder, barberName, buttonAction, chevronUp,
          locationPhoto, placeholderAddress, recurringIcon, shopName);
    }
    // getResourceName returns the package:type/entry form, so a missing shopName is reported by a
    // name ending in id/shopName rather than a raw integer. If both barberName and shopName are
    // missing, only barberName is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
