/*
 * Binds the calendar home buttons layout, fragment_calendar_home_buttons, to twelve views: three
 * floating action buttons, a card used as a menu, several text actions, a timer row with its text,
 * a dim overlay and two guidelines. inflate builds the tree and passes its root to bind. bind
 * looks up the twelve IDs one after another and throws a NullPointerException naming the first ID
 * it cannot find, so a layout edit that drops or renames any of them fails at bind time. The
 * result exposes each view as a public final field and the ConstraintLayout root through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCalendarHomeButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAppointment;

  @NonNull
  public final TextView blockTime;

  @NonNull
  public final MaterialCardView calendarMenu;

  @NonNull
  public final TextView clockIn;

  @NonNull
  public final TextView currentTimer;

  @NonNull
  public final View dim;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Guideline fabBottomGuideline;

  @NonNull
  public final Guideline fabEndGuideline;

  @NonNull
  public final FloatingActionButton searchFab;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final FloatingActionButton todayFab;

  private FragmentCalendarHomeButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAppointment, @NonNull TextView blockTime,
      @NonNull MaterialCardView calendarMenu, @NonNull TextView clockIn,
      @NonNull TextView currentTimer, @NonNull View dim, @NonNull FloatingActionButton fab,
      @NonNull Guideline fabBottomGuideline, @NonNull Guideline fabEndGuideline,
      @NonNull FloatingActionButton searchFab, @NonNull LinearLayout timerContainer,
      @NonNull FloatingActionButton todayFab) {
    this.rootView = rootView;
    this.addAppointment = addAppointment;
    this.blockTime = blockTime;
    this.calendarMenu = calendarMenu;
    this.clockIn = clockIn;
    this.currentTimer = currentTimer;
    this.dim = dim;
    this.fab = fab;
    this.fabBottomGuideline = fabBottomGuideline;
    this.fabEndGuideline = fabEndGuideline;
    this.searchFab = searchFab;
    this.timerContainer = timerContainer;
    this.todayFab = todayFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarHomeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarHomeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached afterwards and only on request,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_calendar_home_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarHomeButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID into id before the search; a null result breaks out of the block,
    // leaving id on the first absent view, e.g. a layout without timerContainer reports
    // R.id.timerContainer even if todayFab is also missing.
    missingId: {
      id = R.id.addAppointment;
      TextView addAppointment = ViewBindings.findChildViewById(rootView, id);
      if (addAppointment == null) {
        break missingId;
      }

      id = R.id.blockTime;
      TextView blockTime = ViewBindings.findChildViewById(rootView, id);
      if (blockTime == null) {
        break missingId;
      }

      id = R.id.calendarMenu;
      MaterialCardView calendarMenu = ViewBindings.findChildViewById(rootView, id);
      if (calendarMenu == null) {
        break missingId;
      }

      id = R.id.clockIn;
      TextView clockIn = ViewBindings.findChildViewById(rootView, id);
      if (clockIn == null) {
        break missingId;
      }

      id = R.id.currentTimer;
      TextView currentTimer = ViewBindings.findChildViewById(rootView, id);
      if (currentTimer == null) {
        break missingId;
      }

      id = R.id.dim;
      // Typed as plain View, so any view type with the dim ID is accepted.
      View dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      // R.id.fab is the same ID used by the client-selection binding; the search is limited to
      // this rootView's tree, so each layout resolves its own button.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Guideline is a View subclass within ConstraintLayout, so it is found by ID like any other
      // child, and a missing guideline fails bind just as a missing button does.
      id = R.id.fabBottomGuideline;
      Guideline fabBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fabBottomGuideline == null) {
        break missingId;
      }

      id = R.id.fabEndGuideline;
      Guideline fabEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fabEndGuideline == null) {
        break missingId;
      }

      id = R.id.searchFab;
      FloatingActionButton searchFab = ViewBindings.findChildViewById(rootView, id);
      if (searchFab == null) {
        break missingId;
      }

      id = R.id.timerContainer;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.todayFab;
      FloatingActionButton todayFab = ViewBindings.findChildViewById(rootView, id);
      if (todayFab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; another root type throws
      // ClassCastException after all twelve lookups have passed.
      return new FragmentCalendarHomeButtonsBinding((ConstraintLayout) rootView, addAppointment,
          blockTime, calendarMenu, clockIn, currentTimer, dim, fab, fabBottomGuideline,
          fabEndGuideline, searchFab, timerContainer, todayFab);
    }
    // getResourceName turns the remaining ID into its package:type/entry name, so the message
    // reads e.g. "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
