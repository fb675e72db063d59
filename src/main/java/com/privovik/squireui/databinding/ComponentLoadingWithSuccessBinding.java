/*
 * Pairs a ProgressBar with a success ImageView from the component_loading_with_success layout,
 * inflated into a parent that then serves as the binding's root. bind finds progressBar, then
 * successIcon, and throws naming whichever is missing first.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;

import java.util.Objects;

public final class ComponentLoadingWithSuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView successIcon;

  private ComponentLoadingWithSuccessBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView successIcon) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLoadingWithSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must not be null; the check throws before inflating, so nothing is added on failure.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_loading_with_success, parent);
    // The inflated views now live under parent, so bind is given parent and getRoot later returns
    // it.
    return bind(parent);
  }

  @NonNull
  public static ComponentLoadingWithSuccessBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.successIcon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      return new ComponentLoadingWithSuccessBinding(rootView, progressBar, successIcon);
    }
    // If progressBar is missing, id still holds R.id.progressBar and the message names that
    // resource; successIcon is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
