/*
 * Binds the fragment_new_client layout, whose root is a SquireRecyclerView, to a typed holder.
 * inflate creates the tree and bind checks and casts it.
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

public final class FragmentNewClientBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  @NonNull
  public final SquireRecyclerView list;

  private FragmentNewClientBinding(@NonNull SquireRecyclerView rootView,
      @NonNull SquireRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. Attaching waits for the flag
    // below, so true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewClientBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list is the root itself, not a child, so list and getRoot() return the same object and no id
    // lookup can fail. A root of another type throws ClassCastException here.
    SquireRecyclerView list = (SquireRecyclerView) rootView;

    return new FragmentNewClientBinding((SquireRecyclerView) rootView, list);
  }
}
