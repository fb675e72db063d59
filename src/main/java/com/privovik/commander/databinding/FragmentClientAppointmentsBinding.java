/*
 * Wraps the fragment_client_appointments layout, whose root is itself a SquireRecyclerView. bind
 * performs no id lookup: it casts the root and stores that one object as both the private root and
 * the public list field.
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

public final class FragmentClientAppointmentsBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  @NonNull
  public final SquireRecyclerView list;

  private FragmentClientAppointmentsBinding(@NonNull SquireRecyclerView rootView,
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
  public static FragmentClientAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attachment happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_client_appointments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientAppointmentsBinding bind(@NonNull View rootView) {
    // Casting null never fails in Java, so without this check a null root would yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView are one object. The cast throws ClassCastException if the root is not a
    // SquireRecyclerView.
    SquireRecyclerView list = (SquireRecyclerView) rootView;

    return new FragmentClientAppointmentsBinding((SquireRecyclerView) rootView, list);
  }
}
