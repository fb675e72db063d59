/*
 * Holds the views of header_collapsing_title_title1: its CollapsingToolbarLayout root, the title
 * text and the divider. Both inflate overloads inflate the layout detached, add the root to the
 * parent if asked, and pass it to bind. bind looks up each child by id and throws
 * NullPointerException if any is absent.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.layouts.CollapsingToolbarLayout;

/**
 * Binds header_collapsing_title_title1 under a CollapsingToolbarLayout root.
 */
public final class HeaderCollapsingTitleTitle1Binding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  private HeaderCollapsingTitleTitle1Binding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCollapsingTitleTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCollapsingTitleTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root and not the parent; it is
    // added by hand below. When attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.header_collapsing_title_title1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCollapsingTitleTitle1Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the shared error path, with id still
    // holding the id being searched. Lookups run in order, so the first missing view is the one
    // reported.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a
      // CollapsingToolbarLayout.
      return new HeaderCollapsingTitleTitle1Binding((CollapsingToolbarLayout) rootView, title,
          divider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
