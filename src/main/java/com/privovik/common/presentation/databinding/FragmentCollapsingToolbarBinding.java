/*
 * Binds the fragment_collapsing_toolbar layout: a CoordinatorLayout root with a FrameLayout for
 * content and an AppBarLayout header. Callers inflate through either overload, which inflates
 * unattached, optionally attaches, then runs bind. bind resolves content first and header second,
 * exiting the labelled block on the first miss so the thrown message can name the absent view.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.common.presentation.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCollapsingToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppBarLayout header;

  private FragmentCollapsingToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout content, @NonNull AppBarLayout header) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout parameters but not attached, so the
    // returned view is the CoordinatorLayout root.
    View root = inflater.inflate(R.layout.fragment_collapsing_toolbar, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent; with a null parent and attachToParent true it
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollapsingToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If content is missing, the header is never looked up and the error names content.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      AppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout unchecked; a different root type throws
      // ClassCastException.
      return new FragmentCollapsingToolbarBinding((CoordinatorLayout) rootView, content, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
