/*
 * Binds the item_create_appointment_time layout, whose ConstraintLayout root holds an
 * AppCompatImageView icon and five MaterialTextViews: start and end titles, start and end values,
 * and a find-another-slot view. inflate creates the view tree and hands it to bind, which can also
 * wrap a tree inflated elsewhere. Every field is resolved once in bind and is non-null in any
 * returned instance, because a missing child aborts with a NullPointerException naming its ID.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCreateAppointmentTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView endTimeTitleView;

  @NonNull
  public final MaterialTextView endTimeView;

  @NonNull
  public final MaterialTextView findAnotherSlotView;

  @NonNull
  public final MaterialTextView startTimeTitleView;

  @NonNull
  public final MaterialTextView startTimeView;

  /**
   * Typed as AppCompatImageView; findChildViewById returns an unchecked generic type, so a view of
   * another class under this ID fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatImageView timeIcon;

  private ItemCreateAppointmentTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView endTimeTitleView, @NonNull MaterialTextView endTimeView,
      @NonNull MaterialTextView findAnotherSlotView, @NonNull MaterialTextView startTimeTitleView,
      @NonNull MaterialTextView startTimeView, @NonNull AppCompatImageView timeIcon) {
    this.rootView = rootView;
    this.endTimeTitleView = endTimeTitleView;
    this.endTimeView = endTimeView;
    this.findAnotherSlotView = findAnotherSlotView;
    this.startTimeTitleView = startTimeTitleView;
    this.startTimeView = startTimeView;
    this.timeIcon = timeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the manual addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_appointment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Six lookups run in field order; for example, if time_icon is the only missing view, all five
    // text views are found first and the error names time_icon.
    missingId: {
      id = R.id.end_time_title_view;
      MaterialTextView endTimeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitleView == null) {
        break missingId;
      }

      id = R.id.end_time_view;
      MaterialTextView endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.find_another_slot_view;
      MaterialTextView findAnotherSlotView = ViewBindings.findChildViewById(rootView, id);
      if (findAnotherSlotView == null) {
        break missingId;
      }

      id = R.id.start_time_title_view;
      MaterialTextView startTimeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitleView == null) {
        break missingId;
      }

      id = R.id.start_time_view;
      MaterialTextView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.time_icon;
      AppCompatImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      return new ItemCreateAppointmentTimeBinding((ConstraintLayout) rootView, endTimeTitleView,
          endTimeView, findAnotherSlotView, startTimeTitleView, startTimeView, timeIcon);
    }
    // Converts the failing ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
