/*
 * Binds the service edit layout, whose root view is itself a SquireRecyclerView, so there are no
 * child lookups. bind casts the root and stores that same object as both rootView and
 * editItemsList.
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

public final class FragmentServiceEditBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  @NonNull
  public final SquireRecyclerView editItemsList;

  private FragmentServiceEditBinding(@NonNull SquireRecyclerView rootView,
      @NonNull SquireRecyclerView editItemsList) {
    this.rootView = rootView;
    this.editItemsList = editItemsList;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceEditBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, because casting
    // null would succeed and pass nulls on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type makes this cast throw ClassCastException.
    SquireRecyclerView editItemsList = (SquireRecyclerView) rootView;

    return new FragmentServiceEditBinding((SquireRecyclerView) rootView, editItemsList);
  }
}
