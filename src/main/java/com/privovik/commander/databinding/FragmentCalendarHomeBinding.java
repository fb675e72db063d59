/*
 * Binds the calendar home layout, fragment_calendar_home, to eight views: two fragment containers
 * (buttons and date picker), a content frame, a month-selector image, a segmented switcher, a
 * toolbar, a text button and a plain touchable view. inflate creates the tree and hands its root
 * to bind. bind resolves the eight IDs in declaration order, each one only after the previous
 * succeeded, and throws a NullPointerException naming the first ID not found. Callers reach the
 * views through the public final fields and attach the tree via getRoot, which returns the
 * ConstraintLayout root.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.widgets.SegmentedSwitcher;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentCalendarHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView calendarButtonsContainer;

  @NonNull
  public final FrameLayout calendarContent;

  @NonNull
  public final FragmentContainerView calendarDatePickerContainer;

  @NonNull
  public final ImageView calendarSelectMonth;

  @NonNull
  public final SegmentedSwitcher calendarSwitches;

  @NonNull
  public final MaterialToolbar calendarToolbar;

  @NonNull
  public final TextView switchToOldCommanderBtn;

  @NonNull
  public final View touchableView;

  private FragmentCalendarHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView calendarButtonsContainer,
      @NonNull FrameLayout calendarContent,
      @NonNull FragmentContainerView calendarDatePickerContainer,
      @NonNull ImageView calendarSelectMonth, @NonNull SegmentedSwitcher calendarSwitches,
      @NonNull MaterialToolbar calendarToolbar, @NonNull TextView switchToOldCommanderBtn,
      @NonNull View touchableView) {
    this.rootView = rootView;
    this.calendarButtonsContainer = calendarButtonsContainer;
    this.calendarContent = calendarContent;
    this.calendarDatePickerContainer = calendarDatePickerContainer;
    this.calendarSelectMonth = calendarSelectMonth;
    this.calendarSwitches = calendarSwitches;
    this.calendarToolbar = calendarToolbar;
    this.switchToOldCommanderBtn = switchToOldCommanderBtn;
    this.touchableView = touchableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false yields the layout root with the
    // parent's layout params; adding it to parent here keeps inflate's return value the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_calendar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and a null result breaks out at once, so if both calendarSwitches
    // and touchableView are absent, only calendarSwitches is reported because id still holds its
    // ID.
    missingId: {
      id = R.id.calendarButtonsContainer;
      // Only the view with this ID is found here; any fragment placed inside the container is
      // added later and is not part of this binding.
      FragmentContainerView calendarButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarButtonsContainer == null) {
        break missingId;
      }

      id = R.id.calendarContent;
      FrameLayout calendarContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarContent == null) {
        break missingId;
      }

      id = R.id.calendarDatePickerContainer;
      FragmentContainerView calendarDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.calendarSelectMonth;
      ImageView calendarSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarSelectMonth == null) {
        break missingId;
      }

      id = R.id.calendarSwitches;
      SegmentedSwitcher calendarSwitches = ViewBindings.findChildViewById(rootView, id);
      if (calendarSwitches == null) {
        break missingId;
      }

      id = R.id.calendarToolbar;
      MaterialToolbar calendarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (calendarToolbar == null) {
        break missingId;
      }

      id = R.id.switchToOldCommanderBtn;
      TextView switchToOldCommanderBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchToOldCommanderBtn == null) {
        break missingId;
      }

      // Typed as plain View, so any view type with this ID satisfies the lookup; only its absence
      // fails.
      id = R.id.touchableView;
      View touchableView = ViewBindings.findChildViewById(rootView, id);
      if (touchableView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; another root type throws
      // ClassCastException even when all eight views were found.
      return new FragmentCalendarHomeBinding((ConstraintLayout) rootView,
          calendarButtonsContainer, calendarContent, calendarDatePickerContainer,
          calendarSelectMonth, calendarSwitches, calendarToolbar, switchToOldCommanderBtn,
          touchableView);
    }
    // Reached only via a break from the block above; getResourceName converts the last assigned ID
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
