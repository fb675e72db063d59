/*
 * Binds the item_create_appointment_time_slots layout: a LinearLayout root holding a
 * ShimmerFrameLayout, a RecyclerView of time slots and a MaterialTextView title. inflate produces
 * the view tree and passes it to bind, which looks up the three children and returns a binding
 * only when all exist. Showing, hiding or starting the shimmer is left to callers; the binding
 * just exposes the views.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.privovik.commander.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCreateAppointmentTimeSlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * From the Shimmer library; looked up like any other child, so the view under the shimmer ID
   * must be a ShimmerFrameLayout or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RecyclerView timeSlotsList;

  @NonNull
  public final MaterialTextView titleView;

  private ItemCreateAppointmentTimeSlotsBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmer, @NonNull RecyclerView timeSlotsList,
      @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.timeSlotsList = timeSlotsList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentTimeSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentTimeSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only gives layout params; attaching goes through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_appointment_time_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentTimeSlotsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Order is shimmer, time_slots_list, title_view; a missing shimmer stops the checks at once,
    // so any later missing view goes unreported until that one is present.
    missingId: {
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.time_slots_list;
      RecyclerView timeSlotsList = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsList == null) {
        break missingId;
      }

      id = R.id.title_view;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemCreateAppointmentTimeSlotsBinding((LinearLayout) rootView, shimmer,
          timeSlotsList, titleView);
    }
    // The message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
