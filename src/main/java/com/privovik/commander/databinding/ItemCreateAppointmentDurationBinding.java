/*
 * Holds typed references to the views of the item_create_appointment_duration layout: a
 * ConstraintLayout root with decrease and increase MaterialButtons, duration and title
 * MaterialTextViews and an ImageView icon. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or call bind on a root view they already have. bind
 * resolves every child by ID once, so later code reads the public final fields instead of
 * searching the view tree again. If any child is missing, bind throws a NullPointerException
 * naming that ID, so a returned instance never has a null field.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCreateAppointmentDurationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's root must be a ConstraintLayout, or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton decreaseDurationButton;

  @NonNull
  public final MaterialTextView duration;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final MaterialTextView durationTitle;

  @NonNull
  public final MaterialButton increaseDurationButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemCreateAppointmentDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton decreaseDurationButton, @NonNull MaterialTextView duration,
      @NonNull ImageView durationIcon, @NonNull MaterialTextView durationTitle,
      @NonNull MaterialButton increaseDurationButton) {
    this.rootView = rootView;
    this.decreaseDurationButton = decreaseDurationButton;
    this.duration = duration;
    this.durationIcon = durationIcon;
    this.durationTitle = durationTitle;
    this.increaseDurationButton = increaseDurationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root are not turned into layout params
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attaching is done by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_appointment_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it set to the missing
    // view; checks run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.decrease_duration_button;
      MaterialButton decreaseDurationButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseDurationButton == null) {
        break missingId;
      }

      id = R.id.duration;
      MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_title;
      MaterialTextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.increase_duration_button;
      MaterialButton increaseDurationButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseDurationButton == null) {
        break missingId;
      }

      return new ItemCreateAppointmentDurationBinding((ConstraintLayout) rootView,
          decreaseDurationButton, duration, durationIcon, durationTitle, increaseDurationButton);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, for
    // example one ending in id/duration_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
