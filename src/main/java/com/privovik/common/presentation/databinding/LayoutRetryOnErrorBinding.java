/*
 * Binds the layout_retry_on_error layout: a LinearLayout holding an outline action button, an icon
 * image and a message text. The inflate overloads inflate unattached, optionally attach, and
 * delegate to bind. bind finds the three children by ID in the order action button, icon, message;
 * the first miss ends the search and throws naming that view, so a binding it returns always has
 * all three.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.common.presentation.R;
import com.privovik.squireui.buttons.OutlineButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutRetryOnErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OutlineButton actionBtn;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView messageText;

  private LayoutRetryOnErrorBinding(@NonNull LinearLayout rootView,
      @NonNull OutlineButton actionBtn, @NonNull ImageView iconImage,
      @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetryOnErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetryOnErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the LinearLayout root as the return value, which bind relies on for its
    // cast.
    View root = inflater.inflate(R.layout.layout_retry_on_error, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetryOnErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup so that, on a break, id identifies the first absent
      // view: if iconImage and messageText are both missing, the message names iconImage.
      id = R.id.actionBtn;
      OutlineButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      // Typed as MaterialTextView, so a view of another class under this ID would throw
      // ClassCastException at assignment rather than return null.
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked; a different root type throws
      // ClassCastException.
      return new LayoutRetryOnErrorBinding((LinearLayout) rootView, actionBtn, iconImage,
          messageText);
    }
    // The failing ID is converted to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
