/*
 * Wraps the item_client_appointment_loading layout, whose root is itself a SquireShimmerLayout and
 * which binds no children. Both inflate overloads end in bind, which rejects a null root and casts
 * the root to the shimmer type.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ItemClientAppointmentLoadingBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  private ItemClientAppointmentLoadingBinding(@NonNull SquireShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientAppointmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientAppointmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_client_appointment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientAppointmentLoadingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ItemClientAppointmentLoadingBinding((SquireShimmerLayout) rootView);
  }
}
