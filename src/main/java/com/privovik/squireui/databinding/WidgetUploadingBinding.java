/*
 * Binds the widget_uploading layout, whose error image and progress view are inflated into a
 * caller's parent, which then becomes the root handed to bind. bind looks up errorView and then
 * internalPrivateProgressView and throws if either is absent, so a returned binding always holds
 * both.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;

public final class WidgetUploadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView errorView;

  /**
   * Kept as a plain View, so callers that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View internalPrivateProgressView;

  private WidgetUploadingBinding(@NonNull View rootView, @NonNull ImageView errorView,
      @NonNull View internalPrivateProgressView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.internalPrivateProgressView = internalPrivateProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views into parent; bind then receives parent, not a separate inflated
    // root.
    inflater.inflate(R.layout.widget_uploading, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetUploadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.errorView;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.internalPrivateProgressView;
      View internalPrivateProgressView = ViewBindings.findChildViewById(rootView, id);
      if (internalPrivateProgressView == null) {
        break missingId;
      }

      return new WidgetUploadingBinding(rootView, errorView, internalPrivateProgressView);
    }
    // id holds the first of the two ids not found; if only internalPrivateProgressView is missing,
    // the message names it after errorView succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
