/*
 * Gives typed access to the four child views of the R.layout.item_profile_share layout, whose root
 * is a ConstraintLayout. Both inflate overloads end in bind. bind looks each child up by id once,
 * in a fixed order, and returns a binding holding all of them or throws naming the first one it
 * could not find. The constructor is private, so every instance comes from bind.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemProfileShareBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; its type matches the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton copyBtn;

  @NonNull
  public final TextView infoBtn;

  @NonNull
  public final ImageButton messageBtn;

  @NonNull
  public final TextView shareTitle;

  private ItemProfileShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton copyBtn,
      @NonNull TextView infoBtn, @NonNull ImageButton messageBtn, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.infoBtn = infoBtn;
    this.messageBtn = messageBtn;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the
    // attaching is done below instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copyBtn;
      ImageButton copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      TextView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.messageBtn;
      ImageButton messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      return new ItemProfileShareBinding((ConstraintLayout) rootView, copyBtn, infoBtn, messageBtn,
          shareTitle);
    }
    // Gives the full name, e.g. "com.privovik.commander:id/copyBtn", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break: if copyBtn is found but infoBtn is not, id still holds
    // R.id.infoBtn, so the message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
