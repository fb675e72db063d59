/*
 * Holds an item_client_last_appointment block: a FrameLayout containing a MaterialButton, three
 * TextViews and a SquireShimmerLayout, each found beneath the root by id. inflate creates the
 * layout and hands it to bind, which checks the five children in order. bind returns the holder
 * only when all five are present and otherwise throws with the first missing id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;
import com.google.android.material.button.MaterialButton;

public final class ItemClientLastAppointmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved through the snake_case id confirmation_code_copy_btn, while the title uses the
   * camelCase confirmationCodeTitle. Renaming either id in the layout must be matched in bind.
   */
  @NonNull
  public final MaterialButton confirmationCodeCopyBtn;

  @NonNull
  public final TextView confirmationCodeTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView service;

  /**
   * A shimmer container found as a child, unlike the loading item, whose root is itself the
   * shimmer layout.
   */
  @NonNull
  public final SquireShimmerLayout shimmer;

  private ItemClientLastAppointmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton confirmationCodeCopyBtn, @NonNull TextView confirmationCodeTitle,
      @NonNull TextView date, @NonNull TextView service, @NonNull SquireShimmerLayout shimmer) {
    this.rootView = rootView;
    this.confirmationCodeCopyBtn = confirmationCodeCopyBtn;
    this.confirmationCodeTitle = confirmationCodeTitle;
    this.date = date;
    this.service = service;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientLastAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientLastAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_client_last_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientLastAppointmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is copy button, title, date, service, shimmer. If date and shimmer are both
    // missing, id holds R.id.date at the break, so only date is named.
    missingId: {
      id = R.id.confirmation_code_copy_btn;
      MaterialButton confirmationCodeCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeCopyBtn == null) {
        break missingId;
      }

      id = R.id.confirmationCodeTitle;
      TextView confirmationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeTitle == null) {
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

      id = R.id.shimmer;
      SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes only after all five children resolve.
      return new ItemClientLastAppointmentBinding((FrameLayout) rootView, confirmationCodeCopyBtn,
          confirmationCodeTitle, date, service, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
