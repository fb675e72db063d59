/*
 * Inflates item_transaction_client and binds two bare views, an avatar view and a name text view
 * under a ConstraintLayout root. bind checks that all four children exist in order before building
 * the binding, and throws a NullPointerException naming the first missing one. All inflate paths
 * end in bind.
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
 * Binds item_transaction_client under a ConstraintLayout root.
 */
public final class ItemTransactionClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * thumbName and thumbAvatar are held as plain View, so bind checks only that they exist, not
   * what widget type they are.
   */
  @NonNull
  public final View thumbName;

  @NonNull
  public final View thumbAvatar;

  @NonNull
  public final SquireAvatarView avatar;

  @NonNull
  public final TextView name;

  private ItemTransactionClientBinding(@NonNull ConstraintLayout rootView, @NonNull View thumbName,
      @NonNull View thumbAvatar, @NonNull SquireAvatarView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.thumbName = thumbName;
    this.thumbAvatar = thumbAvatar;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, addView attaches the
    // root and the parent must not be null.
    View root = inflater.inflate(R.layout.item_transaction_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionClientBinding bind(@NonNull View rootView) {
    // Lookup order is thumbName, thumbAvatar, avatar, name. Example: if thumbAvatar is missing, id
    // is R.id.thumbAvatar at the break; avatar and name are never searched and are not reported.
    int id;
    missingId: {
      id = R.id.thumbName;
      View thumbName = ViewBindings.findChildViewById(rootView, id);
      if (thumbName == null) {
        break missingId;
      }

      id = R.id.thumbAvatar;
      View thumbAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thumbAvatar == null) {
        break missingId;
      }

      id = R.id.avatar;
      SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The constructor is reached only with all four children found. The root must be a
      // ConstraintLayout for the cast.
      return new ItemTransactionClientBinding((ConstraintLayout) rootView, thumbName, thumbAvatar,
          avatar, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
