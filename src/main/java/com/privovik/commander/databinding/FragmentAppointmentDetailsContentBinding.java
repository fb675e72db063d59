/*
 * Binds the fragment_appointment_details_content layout, whose whole tree is a single
 * PrimaryButton, so the binding holds only that root and looks up no children.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.PrimaryButton;

/**
 * A view binding class that is a 1:1 binding of toplevel tag name.
 */
@SuppressWarnings("unused")
public final class FragmentAppointmentDetailsContentBinding implements ViewBinding {
  @NonNull
  private final PrimaryButton rootView;

  private FragmentAppointmentDetailsContentBinding(@NonNull PrimaryButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PrimaryButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
    // Passing false keeps the inflated button as the returned view. When attachToParent is true
    // the button is added to the parent afterwards, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_appointment_details_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentDetailsContentBinding bind(@NonNull View rootView) {
    // The cast below would accept null, so this check is what rejects a null root, with a message
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAppointmentDetailsContentBinding((PrimaryButton) rootView);
  }
}
