/*
 * Holds the views of one item_client_appointment row: a ConstraintLayout with four TextViews and a
 * LinearLayout, kept as final fields so callers can fill them without searching again. inflate
 * builds the layout from a LayoutInflater and forwards it to bind, and bind can also be called on
 * a view inflated elsewhere. bind resolves the five children in a fixed order and stops at the
 * first one that is absent.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemClientAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barber;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView status;

  /**
   * Container resolved by R.id.tags. Only its presence is checked here; its own children are left
   * to the caller.
   */
  @NonNull
  public final LinearLayout tags;

  private ItemClientAppointmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView barber,
      @NonNull TextView date, @NonNull TextView service, @NonNull TextView status,
      @NonNull LinearLayout tags) {
    this.rootView = rootView;
    this.barber = barber;
    this.date = date;
    this.service = service;
    this.status = status;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Adding to it happens below, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_client_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientAppointmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in the order barber, date, service, status, tags. If status is missing, id
    // still holds R.id.status when the block is left, so the message carries that name.
    missingId: {
      id = R.id.barber;
      TextView barber = ViewBindings.findChildViewById(rootView, id);
      if (barber == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new ItemClientAppointmentBinding((ConstraintLayout) rootView, barber, date, service,
          status, tags);
    }
    // getResourceName gives the package-qualified name, in the form package:id/entry, for the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
