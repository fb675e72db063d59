/*
 * Inflates the component_item_error layout and holds typed references to its root ConstraintLayout
 * and four children: an icon, a title, a message and a MaterialButton for retrying. Each inflate
 * overload passes the new root to bind, which finds every child by id and only then calls the
 * private constructor. Any missing child makes bind throw, so every field of a returned instance
 * points to a view in the same tree.
 */
package com.privovik.squireui.databinding;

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

import com.privovik.squireui.R;
import com.google.android.material.button.MaterialButton;

public final class ComponentItemErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton errorRetry;

  @NonNull
  public final TextView errorTitle;

  private ComponentItemErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorIcon, @NonNull TextView errorMessage,
      @NonNull MaterialButton errorRetry, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorRetry = errorRetry;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call: an attaching inflate would return the parent, while
    // bind needs the inflated root. When it is asked for, attaching happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.component_item_error, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemErrorBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookups run in the order errorIcon, errorMessage, errorRetry, errorTitle, and id is updated
    // before each one. If errorRetry is missing, for example, the block is left with id equal to
    // R.id.errorRetry and errorTitle is never searched.
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorRetry;
      MaterialButton errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ComponentItemErrorBinding((ConstraintLayout) rootView, errorIcon, errorMessage,
          errorRetry, errorTitle);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
