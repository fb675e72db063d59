/*
 * Binds the fragment_dialog layout: a FrameLayout root holding a content container and a
 * touch-outside view. Both inflate overloads inflate unattached, attach on request and delegate to
 * bind, which looks up the two children by ID in order. A missing child stops the search and
 * produces a NullPointerException that names its resource ID.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.common.presentation.R;

public final class FragmentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View touchOutside;

  private FragmentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the FrameLayout root as the returned view, which bind casts.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If content_container is missing, touch_outside is not looked up and the error names
      // content_container.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      // touch_outside is held only as a plain View, so any view type with that ID satisfies this
      // lookup.
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a FrameLayout throws ClassCastException here.
      return new FragmentDialogBinding((FrameLayout) rootView, contentContainer, touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
