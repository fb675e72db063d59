/*
 * Binds the item_time layout: a FrameLayout root wrapping a MaterialButton with the ID slot. bind
 * performs one lookup, and a missing button raises a NullPointerException naming that ID. The
 * button is the only child exposed to callers.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.button.MaterialButton;

public final class ItemTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton slot;

  private ItemTimeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton slot) {
    this.rootView = rootView;
    this.slot = slot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used only for layout params; addView below needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.slot;
      // A view with this ID that is not a MaterialButton throws ClassCastException here instead of
      // producing null.
      MaterialButton slot = ViewBindings.findChildViewById(rootView, id);
      if (slot == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemTimeBinding((FrameLayout) rootView, slot);
    }
    // id can only be R.id.slot here, converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
