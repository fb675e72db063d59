/*
 * Inflates the component_item_icon_text_error layout and holds typed references to its root
 * LinearLayout, an ImageView icon and a TextView label. Both inflate overloads pass the new root
 * to bind, which looks up the two children and builds the instance only when both are present.
 * Otherwise it throws with the name of the missing id.
 */
package com.privovik.squireui.databinding;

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

import com.privovik.squireui.R;

public final class ComponentItemIconTextErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorLabel;

  private ComponentItemIconTextErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorIcon, @NonNull TextView errorLabel) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorLabel = errorLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemIconTextErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemIconTextErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater make matching layout params; attaching is done
    // separately so bind gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.component_item_icon_text_error, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemIconTextErrorBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // id always holds the id being searched, so if errorIcon is found but errorLabel is not, the
    // message names errorLabel.
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ComponentItemIconTextErrorBinding((LinearLayout) rootView, errorIcon, errorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
