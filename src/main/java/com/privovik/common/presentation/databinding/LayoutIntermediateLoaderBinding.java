/*
 * Binds the layout_intermediate_loader layout, exposing only its FrameLayout root. inflate
 * inflates unattached, attaches when asked and calls bind, which rejects a null root and casts it.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.common.presentation.R;

public final class LayoutIntermediateLoaderBinding implements ViewBinding {
  /**
   * No child views are kept, so everything inside the loader is reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  private LayoutIntermediateLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntermediateLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntermediateLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the FrameLayout root itself for bind.
    View root = inflater.inflate(R.layout.layout_intermediate_loader, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntermediateLoaderBinding bind(@NonNull View rootView) {
    // A null root is the only case given a named error, since no children are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than FrameLayout throws ClassCastException here.
    return new LayoutIntermediateLoaderBinding((FrameLayout) rootView);
  }
}
