/*
 * Binds the views of the item_edit_profile_barber layout to typed fields: an avatar, a name label,
 * an action-button group, spacers, a shadow view and an upload progress widget, all inside a
 * ConstraintLayout. inflate builds the view tree from the layout and passes its root to bind. bind
 * looks up each required child by id and throws, naming the missing id's resource, if any child is
 * absent. Callers then reach the views through the public final fields and getRoot. The private
 * constructor sets every field once, and none of them changes afterwards.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;
import com.privovik.squireui.widgets.UploadingProgressWidget;

public final class ItemEditProfileBarberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionButtonBackgroundView;

  @NonNull
  public final ImageView actionImageView;

  @NonNull
  public final Group actionPhotoGroup;

  @NonNull
  public final SquireAvatarView barberImage;

  @NonNull
  public final TextView barberNameView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space leftSpace;

  /**
   * Holds the same object as the root view, not a separate child, because bind casts the root
   * itself to fill it.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final View longNameShadow;

  @NonNull
  public final UploadingProgressWidget progressWrapView;

  private ItemEditProfileBarberBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionButtonBackgroundView, @NonNull ImageView actionImageView,
      @NonNull Group actionPhotoGroup, @NonNull SquireAvatarView barberImage,
      @NonNull TextView barberNameView, @NonNull Space bottomSpace, @NonNull Space leftSpace,
      @NonNull ConstraintLayout linearLayout2, @NonNull View longNameShadow,
      @NonNull UploadingProgressWidget progressWrapView) {
    this.rootView = rootView;
    this.actionButtonBackgroundView = actionButtonBackgroundView;
    this.actionImageView = actionImageView;
    this.actionPhotoGroup = actionPhotoGroup;
    this.barberImage = barberImage;
    this.barberNameView = barberNameView;
    this.bottomSpace = bottomSpace;
    this.leftSpace = leftSpace;
    this.linearLayout2 = linearLayout2;
    this.longNameShadow = longNameShadow;
    this.progressWrapView = progressWrapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemEditProfileBarberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditProfileBarberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater builds layout params from it, but attach is forced to
    // false; the view is added below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_edit_profile_barber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditProfileBarberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first view that was not found. For example, if barber_name_view is absent, the
    // first four lookups succeed, id is set to R.id.barber_name_view, and the exception below
    // reports that name; the later views are not searched.
    missingId: {
      id = R.id.action_button_background_view;
      View actionButtonBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonBackgroundView == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = R.id.action_photo_group;
      Group actionPhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionPhotoGroup == null) {
        break missingId;
      }

      id = R.id.barber_image;
      SquireAvatarView barberImage = ViewBindings.findChildViewById(rootView, id);
      if (barberImage == null) {
        break missingId;
      }

      id = R.id.barber_name_view;
      TextView barberNameView = ViewBindings.findChildViewById(rootView, id);
      if (barberNameView == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.left_space;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.long_name_shadow;
      View longNameShadow = ViewBindings.findChildViewById(rootView, id);
      if (longNameShadow == null) {
        break missingId;
      }

      id = R.id.progressWrapView;
      UploadingProgressWidget progressWrapView = ViewBindings.findChildViewById(rootView, id);
      if (progressWrapView == null) {
        break missingId;
      }

      return new ItemEditProfileBarberBinding((ConstraintLayout) rootView,
          actionButtonBackgroundView, actionImageView, actionPhotoGroup, barberImage,
          barberNameView, bottomSpace, leftSpace, linearLayout2, longNameShadow, progressWrapView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
