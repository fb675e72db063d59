/*
 * View binding for the view_dim layout, which has no child views looked up by id. inflate creates
 * the layout and hands its root to bind, which only wraps it.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.common.presentation.R;

/**
 * Only the plain View root is held.
 */
public final class ViewDimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDimBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached first, and attached below only when asked; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDimBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewDimBinding(rootView);
  }
}
