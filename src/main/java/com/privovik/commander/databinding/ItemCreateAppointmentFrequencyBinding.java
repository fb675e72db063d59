/*
 * Wraps the item_create_appointment_frequency layout, whose root is itself a single
 * MaterialTextView, so inflate and bind lead to a constructor whose two fields refer to the same
 * view.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCreateAppointmentFrequencyBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Same object as rootView; bind performs no child lookup for it.
   */
  @NonNull
  public final MaterialTextView frequency;

  private ItemCreateAppointmentFrequencyBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView frequency) {
    this.rootView = rootView;
    this.frequency = frequency;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; addView then attaches the
    // view, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_appointment_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentFrequencyBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root that is not a MaterialTextView
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView frequency = (MaterialTextView) rootView;

    return new ItemCreateAppointmentFrequencyBinding((MaterialTextView) rootView, frequency);
  }
}
