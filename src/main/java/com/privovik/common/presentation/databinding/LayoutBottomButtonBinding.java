/*
 * Binds the layout_bottom_button layout, a LinearLayout holding a PrimaryButton and a
 * ProcessingIndicator. The inflate overloads inflate unattached, optionally attach, and pass the
 * root to bind. bind looks up the button and then the loader by ID; any miss leaves the labelled
 * block and throws with the missing view's resource name, so a binding it returns always holds
 * both views.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.common.presentation.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;

public final class LayoutBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton button;

  @NonNull
  public final ProcessingIndicator loader;

  private LayoutBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton button, @NonNull ProcessingIndicator loader) {
    this.rootView = rootView;
    this.button = button;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, the LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.layout_bottom_button, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here; the one-argument overload always
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: with both views missing, the message names button, not
      // loader.
      id = R.id.button;
      PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.loader;
      ProcessingIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so another root type throws
      // ClassCastException.
      return new LayoutBottomButtonBinding((LinearLayout) rootView, button, loader);
    }
    // The ID still held in id is mapped to its resource name, which the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
