/*
 * Wraps layout fragment_ios_style_dialog, whose root is a SquireRecyclerView, and exposes only
 * that root through getRoot. inflate builds the tree and passes it to bind, which checks for null
 * and casts the root without looking up any children.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentIosStyleDialogBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  private FragmentIosStyleDialogBinding(@NonNull SquireRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIosStyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIosStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the list root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ios_style_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIosStyleDialogBinding bind(@NonNull View rootView) {
    // An explicit null check, because the holder has no child views whose lookup would catch a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than SquireRecyclerView throws ClassCastException.
    return new FragmentIosStyleDialogBinding((SquireRecyclerView) rootView);
  }
}
