/*
 * Holds an item_client_contact row: a LinearLayout with a contact TextView, a copy ImageButton and
 * a shortcut TextView. inflate creates the layout and forwards it to bind. bind finds the three
 * children in order, then either returns the holder or throws naming the first missing id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemClientContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contact;

  /**
   * Resolved by R.id.copyBtn; this class sets no listener on it, so any click handling is the
   * caller's.
   */
  @NonNull
  public final ImageButton copyBtn;

  @NonNull
  public final TextView shortcut;

  private ItemClientContactBinding(@NonNull LinearLayout rootView, @NonNull TextView contact,
      @NonNull ImageButton copyBtn, @NonNull TextView shortcut) {
    this.rootView = rootView;
    this.contact = contact;
    this.copyBtn = copyBtn;
    this.shortcut = shortcut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attachToParent true then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_client_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientContactBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is contact, copyBtn, shortcut. If both contact and shortcut were absent, only
    // contact is reported, because the block is left at the first null.
    missingId: {
      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      ImageButton copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.shortcut;
      TextView shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type with a missing
      // child reports the missing id rather than a ClassCastException.
      return new ItemClientContactBinding((LinearLayout) rootView, contact, copyBtn, shortcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
