/*
 * Binds a PrimaryButton and a ProcessingIndicator from the component_primary_button_indicator
 * layout, whose root is a LinearLayout. The inflate overloads inflate the layout detached, attach
 * it only when asked, and hand the new root to bind. bind finds button, then progressView, and
 * throws naming the first one missing.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;

public final class ComponentPrimaryButtonIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton button;

  @NonNull
  public final ProcessingIndicator progressView;

  private ComponentPrimaryButtonIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton button, @NonNull ProcessingIndicator progressView) {
    this.rootView = rootView;
    this.button = button;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPrimaryButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false gives a root that gets no layout params from a parent, left for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPrimaryButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_primary_button_indicator, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, after the
      // layout was already inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPrimaryButtonIndicatorBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.button;
      PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProcessingIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; getRoot relies on that type.
      return new ComponentPrimaryButtonIndicatorBinding((LinearLayout) rootView, button,
          progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
