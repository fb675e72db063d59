/*
 * Binds the item_barber layout, a LinearLayout holding an avatar view and three text views, to
 * typed fields. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass a root inflated elsewhere straight to bind. bind looks up each child
 * by ID and throws if any is absent, so a returned instance always has all four fields set.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;

public final class ItemBarberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquireAvatarView avatar;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView shop;

  private ItemBarberBinding(@NonNull LinearLayout rootView, @NonNull SquireAvatarView avatar,
      @NonNull TextView location, @NonNull TextView name, @NonNull TextView shop) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.location = location;
    this.name = name;
    this.shop = shop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while
    // attachToParent=false keeps the returned view the layout root rather than the parent;
    // attaching is then done by hand below. When attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_barber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarberBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.avatar;
      SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.shop;
      TextView shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      return new ItemBarberBinding((LinearLayout) rootView, avatar, location, name, shop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
