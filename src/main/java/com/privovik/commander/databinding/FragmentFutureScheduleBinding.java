/*
 * Wraps layout fragment_future_schedule, whose root is a SquireRecyclerView, and exposes only that
 * root through getRoot. inflate builds the tree and passes it to bind, which checks for null and
 * casts the root without looking up any children.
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

public final class FragmentFutureScheduleBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  private FragmentFutureScheduleBinding(@NonNull SquireRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the list root itself; attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_future_schedule, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureScheduleBinding bind(@NonNull View rootView) {
    // The only required-view check here, since the holder has no child fields to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than SquireRecyclerView throws ClassCastException.
    return new FragmentFutureScheduleBinding((SquireRecyclerView) rootView);
  }
}
