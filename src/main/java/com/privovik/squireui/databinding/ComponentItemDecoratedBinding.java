/*
 * Inflates the component_item_decorated layout and wraps its root View, which is the only view
 * this binding exposes, since it looks up no child views. inflate hands the new root to bind, and
 * bind is the only caller of the private constructor.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.R;

public final class ComponentItemDecoratedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ComponentItemDecoratedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemDecoratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemDecoratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is left to the next step so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.component_item_decorated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemDecoratedBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored and returned later by getRoot; with it, bind
    // fails at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComponentItemDecoratedBinding(rootView);
  }
}
