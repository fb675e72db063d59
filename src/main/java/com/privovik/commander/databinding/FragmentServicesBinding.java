/*
 * Binds the services list layout, whose root is itself a SquireRecyclerView. bind casts that root
 * and stores the one object as both rootView and servicesList, with no child lookups.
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

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  @NonNull
  public final SquireRecyclerView servicesList;

  private FragmentServicesBinding(@NonNull SquireRecyclerView rootView,
      @NonNull SquireRecyclerView servicesList) {
    this.rootView = rootView;
    this.servicesList = servicesList;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException carrying the message rootView, since a null cast
    // would otherwise succeed and build a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    SquireRecyclerView servicesList = (SquireRecyclerView) rootView;

    return new FragmentServicesBinding((SquireRecyclerView) rootView, servicesList);
  }
}
