/*
 * Wraps layout fragment_import_client with a holder that exposes only its FrameLayout root.
 * inflate builds the tree and passes it to bind, which checks for null and casts the root without
 * looking up any child by id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class FragmentImportClientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentImportClientBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root itself; attaching is done below
    // when requested.
    View root = inflater.inflate(R.layout.fragment_import_client, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportClientBinding bind(@NonNull View rootView) {
    // With no child fields to look up, this null check is the only validation besides the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than FrameLayout throws ClassCastException.
    return new FragmentImportClientBinding((FrameLayout) rootView);
  }
}
