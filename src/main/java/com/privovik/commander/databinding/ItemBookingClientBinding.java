/*
 * Binds the item_booking_client layout, a LinearLayout row with an avatar view, a checker image
 * and a name text, to typed fields. Every inflation path runs through bind, and bind returns only
 * when all three children are found under the root; otherwise it throws naming the first missing
 * one.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;

public final class ItemBookingClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquireAvatarView avatar;

  @NonNull
  public final ImageView checker;

  @NonNull
  public final TextView name;

  private ItemBookingClientBinding(@NonNull LinearLayout rootView,
      @NonNull SquireAvatarView avatar, @NonNull ImageView checker, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checker = checker;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent=false returns the layout root rather than the parent, which is
    // what bind needs; the optional attach happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_booking_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingClientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checker;
      ImageView checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemBookingClientBinding((LinearLayout) rootView, avatar, checker, name);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for an ID
    // the app's resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
