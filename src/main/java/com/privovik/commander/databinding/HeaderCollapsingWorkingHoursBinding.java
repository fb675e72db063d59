/*
 * Binds the header_collapsing_working_hours layout, exposing an action button, a divider, a title
 * and a toolbar under a CollapsingToolbarLayout root. inflate builds the view tree and passes its
 * root to bind. bind resolves the four children in declaration order and either returns the holder
 * or throws a NullPointerException naming the first missing id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.layouts.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class HeaderCollapsingWorkingHoursBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  /**
   * A MaterialButton, so the view under this id must be that class or a subclass, or the typed
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * Declared as View, so the lookup accepts any view class for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private HeaderCollapsingWorkingHoursBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull View divider, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCollapsingWorkingHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCollapsingWorkingHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, which is what bind casts. The parent,
    // when given, only supplies layout params until the manual addView below, which needs it
    // non-null.
    View root = inflater.inflate(R.layout.header_collapsing_working_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCollapsingWorkingHoursBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionButton;
      // Checked first, so a layout missing both actionButton and title reports actionButton.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached with all four children non-null. A root that is not a CollapsingToolbarLayout
      // throws ClassCastException here.
      return new HeaderCollapsingWorkingHoursBinding((CollapsingToolbarLayout) rootView,
          actionButton, divider, title, toolbar);
    }
    // Example: a missing divider leaves id as R.id.divider, giving a message ending in
    // <package>:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
