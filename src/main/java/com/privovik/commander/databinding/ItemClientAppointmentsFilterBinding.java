/*
 * Wraps the item_client_appointments_filter layout, whose whole content is a single
 * DoubleDropdownInput used as the root, with no children bound. The inflate overloads create it
 * and hand it to bind, which rejects null and casts.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.inputs.DoubleDropdownInput;

public final class ItemClientAppointmentsFilterBinding implements ViewBinding {
  @NonNull
  private final DoubleDropdownInput rootView;

  private ItemClientAppointmentsFilterBinding(@NonNull DoubleDropdownInput rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DoubleDropdownInput getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientAppointmentsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientAppointmentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params; a true attachToParent then
    // adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_client_appointments_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientAppointmentsFilterBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast unnoticed and give a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemClientAppointmentsFilterBinding((DoubleDropdownInput) rootView);
  }
}
