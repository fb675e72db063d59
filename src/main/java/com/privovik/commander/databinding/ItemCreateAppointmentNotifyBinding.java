/*
 * Wraps the item_create_appointment_notify layout, whose only view is an AppCompatCheckBox root,
 * so the binding has no child fields and getRoot is its single access point.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class ItemCreateAppointmentNotifyBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  private ItemCreateAppointmentNotifyBinding(@NonNull AppCompatCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added by hand, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_create_appointment_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentNotifyBinding bind(@NonNull View rootView) {
    // Null root fails here with the message rootView; a root of any other class fails the cast to
    // AppCompatCheckBox below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCreateAppointmentNotifyBinding((AppCompatCheckBox) rootView);
  }
}
