/*
 * Binds the barber cell layout to typed fields. inflate builds the layout and passes its root to
 * bind. bind finds seven required children by id, then builds the binding through the private
 * constructor, casting the root to ConstraintLayout. If a child is absent, a NullPointerException
 * names the first missing id in lookup order.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;

public final class CellBarberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarPlaceholder;

  @NonNull
  public final ImageView barberAvatar;

  @NonNull
  public final AppCompatImageView barberLock;

  @NonNull
  public final TextView barberName;

  @NonNull
  public final TextView buttonAbout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textAvailability;

  /**
   * Private; bind is the only path, and it calls this only after every lookup succeeded.
   */
  private CellBarberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avatarPlaceholder,
      @NonNull ImageView barberAvatar, @NonNull AppCompatImageView barberLock,
      @NonNull TextView barberName, @NonNull TextView buttonAbout, @NonNull View divider,
      @NonNull TextView textAvailability) {
    this.rootView = rootView;
    this.avatarPlaceholder = avatarPlaceholder;
    this.barberAvatar = barberAvatar;
    this.barberLock = barberLock;
    this.barberName = barberName;
    this.buttonAbout = buttonAbout;
    this.divider = divider;
    this.textAvailability = textAvailability;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBarberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBarberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false defers attachment. addView runs only when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_barber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBarberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // A null lookup breaks out here with id holding that view's resource id, bypassing the return.
    missingId: {
      id = R.id.avatarPlaceholder;
      TextView avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.barberAvatar;
      ImageView barberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (barberAvatar == null) {
        break missingId;
      }

      id = R.id.barberLock;
      AppCompatImageView barberLock = ViewBindings.findChildViewById(rootView, id);
      if (barberLock == null) {
        break missingId;
      }

      id = R.id.barberName;
      TextView barberName = ViewBindings.findChildViewById(rootView, id);
      if (barberName == null) {
        break missingId;
      }

      id = R.id.buttonAbout;
      TextView buttonAbout = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textAvailability;
      TextView textAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textAvailability == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CellBarberBinding((ConstraintLayout) rootView, avatarPlaceholder, barberAvatar,
          barberLock, barberName, buttonAbout, divider, textAvailability);
    }
    // The message carries the resource name, not the integer id. For example, a missing
    // buttonAbout after four found views reports a name ending in id/buttonAbout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
