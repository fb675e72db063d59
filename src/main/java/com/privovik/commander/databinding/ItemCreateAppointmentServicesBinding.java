/*
 * Binds the item_create_appointment_services layout: a ConstraintLayout root holding an
 * add-another-service TextView, an ImageView icon and a RecyclerView list. Both inflate overloads
 * end in bind, which finds the three children by ID and builds the instance only when all of them
 * are present. The fields are final, so each binding keeps the same views for its lifetime.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemCreateAppointmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAnotherService;

  @NonNull
  public final ImageView serviceIcon;

  /**
   * Only the view is resolved here; no adapter or layout manager is set anywhere in this class, so
   * callers must do that.
   */
  @NonNull
  public final RecyclerView servicesList;

  private ItemCreateAppointmentServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAnotherService, @NonNull ImageView serviceIcon,
      @NonNull RecyclerView servicesList) {
    this.rootView = rootView;
    this.addAnotherService = addAnotherService;
    this.serviceIcon = serviceIcon;
    this.servicesList = servicesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params; addView then attaches it, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_appointment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in the order add_another_service, service_icon, services_list; if both the icon
    // and the list were missing, only service_icon would be named, because id stays at the first
    // lookup that returned null.
    missingId: {
      id = R.id.add_another_service;
      TextView addAnotherService = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherService == null) {
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.services_list;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      return new ItemCreateAppointmentServicesBinding((ConstraintLayout) rootView,
          addAnotherService, serviceIcon, servicesList);
    }
    // The message carries the full resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
