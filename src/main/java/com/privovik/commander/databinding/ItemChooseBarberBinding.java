/*
 * Holds typed references to the item_choose_barber layout: a ConstraintLayout root with a
 * barber-name text, a selected ImageView, a SquireAvatarView shop image and a shop-title text. The
 * inflate overloads inflate the layout and call bind, which resolves the four children and returns
 * an instance only when every one is present, throwing otherwise. The layout's IDs are snake_case
 * (barber_name_view), while the fields use camelCase (barberNameView).
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;

public final class ItemChooseBarberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barberNameView;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final SquireAvatarView shopImage;

  @NonNull
  public final TextView shopTitleView;

  private ItemChooseBarberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barberNameView, @NonNull ImageView selectedView,
      @NonNull SquireAvatarView shopImage, @NonNull TextView shopTitleView) {
    this.rootView = rootView;
    this.barberNameView = barberNameView;
    this.selectedView = selectedView;
    this.shopImage = shopImage;
    this.shopTitleView = shopTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBarberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBarberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_choose_barber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBarberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order barber_name_view, selected_view, shop_image, shop_title_view; a
    // break leaves id on the first miss, so with selected_view and shop_image both absent, only
    // selected_view is reported.
    missingId: {
      id = R.id.barber_name_view;
      TextView barberNameView = ViewBindings.findChildViewById(rootView, id);
      if (barberNameView == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.shop_image;
      // A view with this ID that is not a SquireAvatarView throws ClassCastException at this
      // assignment.
      SquireAvatarView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_title_view;
      TextView shopTitleView = ViewBindings.findChildViewById(rootView, id);
      if (shopTitleView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed and must be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new ItemChooseBarberBinding((ConstraintLayout) rootView, barberNameView, selectedView,
          shopImage, shopTitleView);
    }
    // getResourceName renders the snake_case ID in package:type/entry form, so the message shows
    // the layout ID rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
