/*
 * Holds an item_create_appointment_clear_notes row: a LinearLayout with two ImageViews, chevron
 * and delete, and a MaterialTextView for the notes. inflate creates the layout and forwards it to
 * bind. bind resolves the three children in order and throws with the resource name of the first
 * that is absent.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCreateAppointmentClearNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Typed as MaterialTextView, so a notes_view of a plain TextView type in the layout would fail
   * when assigned here.
   */
  @NonNull
  public final MaterialTextView notesView;

  private ItemCreateAppointmentClearNotesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chevronIcon, @NonNull ImageView deleteIcon,
      @NonNull MaterialTextView notesView) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.deleteIcon = deleteIcon;
    this.notesView = notesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentClearNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentClearNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only informs layout params; adding it below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_appointment_clear_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentClearNotesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The ids use snake_case: chevron_icon, delete_icon, notes_view. If only notes_view is
    // missing, the first two lookups pass and the message names notes_view.
    missingId: {
      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.notes_view;
      MaterialTextView notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new ItemCreateAppointmentClearNotesBinding((LinearLayout) rootView, chevronIcon,
          deleteIcon, notesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
