/*
 * Binds the header_collapsing_title_large_title layout, exposing a divider, a title TextView and a
 * toolbar under a CollapsingToolbarLayout root. inflate produces the view and hands it to bind,
 * which checks divider, title and toolbar in that order and either returns the holder or throws
 * naming the missing id.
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

public final class HeaderCollapsingTitleLargeTitleBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private HeaderCollapsingTitleLargeTitleBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull View divider, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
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
  public static HeaderCollapsingTitleLargeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCollapsingTitleLargeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, not the parent. Attaching is
    // done after, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_collapsing_title_large_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCollapsingTitleLargeTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById infers its return type from the variable, so a view of the wrong class
      // under a matching id would throw ClassCastException here, not return null.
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

      // Only reachable after all three lookups succeed. The root cast requires a
      // CollapsingToolbarLayout.
      return new HeaderCollapsingTitleLargeTitleBinding((CollapsingToolbarLayout) rootView, divider,
          title, toolbar);
    }
    // Example: with divider and title present but toolbar missing, id is R.id.toolbar and the
    // message names <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
