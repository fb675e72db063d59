/*
 * Binds the header_collapsing_mutable_title_large_title layout, whose root is a squireui
 * CollapsingToolbarLayout holding a Toolbar, two TextViews and a plain divider View. Callers
 * inflate through the overloads or bind an existing root. bind finds the four children in order
 * and either returns a binding that holds all of them or throws a NullPointerException naming the
 * first ID it did not find.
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

public final class HeaderCollapsingMutableTitleLargeTitleBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final TextView collapsedTitle;

  /**
   * Typed as View, so the lookup accepts any view class under this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView expandedTitle;

  @NonNull
  public final Toolbar toolbar;

  private HeaderCollapsingMutableTitleLargeTitleBinding(
      @NonNull CollapsingToolbarLayout rootView, @NonNull TextView collapsedTitle,
      @NonNull View divider, @NonNull TextView expandedTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsedTitle = collapsedTitle;
    this.divider = divider;
    this.expandedTitle = expandedTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCollapsingMutableTitleLargeTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCollapsingMutableTitleLargeTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; with attachToParent true, addView attaches it and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.header_collapsing_mutable_title_large_title, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCollapsingMutableTitleLargeTitleBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so the error path names the missing child.
    int id;
    // Children are checked in field order. If collapsedTitle and divider exist but expandedTitle
    // does not, the break leaves id at R.id.expandedTitle and toolbar is never searched.
    missingId: {
      id = R.id.collapsedTitle;
      TextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandedTitle;
      TextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not this CollapsingToolbarLayout type.
      return new HeaderCollapsingMutableTitleLargeTitleBinding(
          (CollapsingToolbarLayout) rootView, collapsedTitle, divider, expandedTitle, toolbar);
    }
    // Resolves the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
