/*
 * Gives typed access to the item_profile_schedule_start layout: a background view plus day, month,
 * full-date and title text views under a ConstraintLayout root. inflate builds the tree and hands
 * its root to bind, and bind can also be given a tree already inflated. bind locates the five
 * children by ID in a fixed order and only constructs the binding when all are found.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemProfileScheduleStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView dayView;

  @NonNull
  public final TextView fullDateText;

  @NonNull
  public final TextView monthView;

  @NonNull
  public final TextView titleView;

  private ItemProfileScheduleStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView dayView, @NonNull TextView fullDateText,
      @NonNull TextView monthView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dayView = dayView;
    this.fullDateText = fullDateText;
    this.monthView = monthView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileScheduleStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileScheduleStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, which bind needs, instead of the parent.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_profile_schedule_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileScheduleStartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Any miss leaves id on the view that failed. For example, if monthView is absent,
    // backgroundView, dayView and fullDateText are found, id is R.id.monthView at the break, and
    // titleView is never looked up.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.dayView;
      TextView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.fullDateText;
      TextView fullDateText = ViewBindings.findChildViewById(rootView, id);
      if (fullDateText == null) {
        break missingId;
      }

      id = R.id.monthView;
      TextView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemProfileScheduleStartBinding((ConstraintLayout) rootView, backgroundView,
          dayView, fullDateText, monthView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
