/*
 * Inflates the item_search_customer layout and holds typed references to its avatar and two text
 * views under a ConstraintLayout root. Both inflate overloads end in bind, which can also be
 * called directly on a view that is already inflated. bind looks each child up once and stops at
 * the first one it cannot find, throwing a NullPointerException that names it. The fields are
 * final, so a binding always points at the same views.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;

/**
 * Binds item_search_customer under a ConstraintLayout root.
 */
public final class ItemSearchCustomerBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts it to ConstraintLayout, so a layout with any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquireAvatarView avatar;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView info;

  private ItemSearchCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquireAvatarView avatar, @NonNull TextView fullName, @NonNull TextView info) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fullName = fullName;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build layout params from, and
   * the view is left unattached.
   */
  @NonNull
  public static ItemSearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params;
   * attaching happens through addView. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ItemSearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order avatar, fullName, info, and id is updated before each
   * lookup. A break therefore leaves id on the first missing child. Example: avatar is found but
   * fullName is not, so id is R.id.fullName and the message names fullName rather than info.
   */
  @NonNull
  public static ItemSearchCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new ItemSearchCustomerBinding((ConstraintLayout) rootView, avatar, fullName, info);
    }
    // The numeric id is turned back into its resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
