/*
 * Gives typed access to the views of layout fragment_create_appointment under a FrameLayout root.
 * That root doubles as the container field. inflate builds the tree and passes it to bind. bind
 * finds five child views by id in order and returns a holder with all of them, or throws naming
 * the first id that is missing.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.list.SquireRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentCreateAppointmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout appointmentContent;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The same object as rootView, so changes made through container affect the root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SquireRecyclerView contentListView;

  private FragmentCreateAppointmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout appointmentContent,
      @NonNull AppCompatImageView closeButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout container,
      @NonNull SquireRecyclerView contentListView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appointmentContent = appointmentContent;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.contentListView = contentListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root that bind expects; attaching,
    // when requested, is done just below.
    View root = inflater.inflate(R.layout.fragment_create_appointment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAppointmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is set before each lookup so that a break reports the exact view missing. The order is
    // app_bar_layout, appointment_content, close_button, collapsing_toolbar, then
    // content_list_view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appointment_content;
      CoordinatorLayout appointmentContent = ViewBindings.findChildViewById(rootView, id);
      if (appointmentContent == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, so this step never breaks out. A
      // non-FrameLayout root throws ClassCastException instead, even if the earlier children were
      // found.
      FrameLayout container = (FrameLayout) rootView;

      // id was last set to collapsing_toolbar, and it is reassigned here before the final lookup.
      // A missing list therefore reports content_list_view, not the toolbar.
      id = R.id.content_list_view;
      SquireRecyclerView contentListView = ViewBindings.findChildViewById(rootView, id);
      if (contentListView == null) {
        break missingId;
      }

      // rootView and container are the same view passed twice.
      return new FragmentCreateAppointmentBinding((FrameLayout) rootView, appBarLayout,
          appointmentContent, closeButton, collapsingToolbar, container, contentListView);
    }
    // For example, when only close_button is missing, id still holds it here and the message ends
    // in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
