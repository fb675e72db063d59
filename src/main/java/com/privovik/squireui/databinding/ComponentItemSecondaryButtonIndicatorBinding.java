/*
 * Binds component_item_secondary_button_indicator, a LinearLayout holding a SecondaryButton and a
 * ProcessingIndicator, and exposes them as button and processing. inflate creates the tree,
 * optionally attaches it to a parent, and calls bind, which locates the button first and the
 * indicator second by id. The binding is built only when both are found; otherwise bind throws a
 * NullPointerException with the name of the first id that was absent.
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
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;

/** ViewBinding for {@code R.layout.component_item_secondary_button_indicator}. */
public final class ComponentItemSecondaryButtonIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecondaryButton button;

  @NonNull
  public final ProcessingIndicator processing;

  private ComponentItemSecondaryButtonIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButton button, @NonNull ProcessingIndicator processing) {
    this.rootView = rootView;
    this.button = button;
    this.processing = processing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemSecondaryButtonIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemSecondaryButtonIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root is returned; the parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.component_item_secondary_button_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemSecondaryButtonIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If the button is missing, id is still R.id.button when the block is left and the indicator
    // is not looked up; if only the indicator is missing, id holds R.id.processing.
    missingId: {
      id = R.id.button;
      SecondaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.processing;
      ProcessingIndicator processing = ViewBindings.findChildViewById(rootView, id);
      if (processing == null) {
        break missingId;
      }

      // The root is cast unchecked, so it must be a LinearLayout even when both children resolve.
      return new ComponentItemSecondaryButtonIndicatorBinding((LinearLayout) rootView, button,
          processing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
