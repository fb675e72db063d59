/*
 * Binds the fragment_appointment_modify layout, whose root is itself a SquireRecyclerView. No
 * child views are looked up, so bind only checks for null and casts.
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

/**
 * A view binding class that is a 1:1 binding of toplevel tag name.
 */
@SuppressWarnings("unused")
public final class FragmentAppointmentModifyBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  private FragmentAppointmentModifyBinding(@NonNull SquireRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentModifyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is the recycler itself; attachToParent
    // true then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_appointment_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentModifyBinding bind(@NonNull View rootView) {
    // The cast would let null through, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new FragmentAppointmentModifyBinding((SquireRecyclerView) rootView);
  }
}
