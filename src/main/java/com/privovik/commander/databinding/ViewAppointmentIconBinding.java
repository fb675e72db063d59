/*
 * Inflates view_appointment_icon, whose root is an ImageView, and holds only that root. bind
 * checks for null and casts, and both inflate overloads end in it.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

/**
 * Only the ImageView root is held.
 */
public final class ViewAppointmentIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewAppointmentIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppointmentIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppointmentIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params unless attachToParent is true, in which case
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.view_appointment_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppointmentIconBinding bind(@NonNull View rootView) {
    // A null argument fails here with "rootView" despite @NonNull. A view that is not an ImageView
    // fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewAppointmentIconBinding((ImageView) rootView);
  }
}
