/*
 * Binds the service picker layout, a FrameLayout root, to sixteen typed fields. The layout has
 * header views (app bar, title, close), a services list, a selected-service area with a checkmark,
 * an add-ons title, a second ServiceWidget, a confirm button and several plain views. The inflate
 * overloads only build the tree; bind looks each child up by ID in the same order the fields are
 * declared. It returns a binding only when all sixteen resolve, and otherwise throws a
 * NullPointerException naming the first missing ID. Every lookup starts from the root, so a view's
 * position in the tree does not change how it is found.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.SquareButton;
import com.privovik.squireui.list.SquireRecyclerView;
import com.privovik.squireui.widgets.ServiceWidget;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSelectServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView addonsTitleView;

  /**
   * A second ServiceWidget, distinct from selectedServiceView; both are required and looked up
   * under different IDs.
   */
  @NonNull
  public final ServiceWidget animatableServiceView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, unlike headerBarrier, which must be a constraint Barrier; any view class
   * under barrier_view still binds.
   */
  @NonNull
  public final View barrierView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SquareButton confirmButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FrameLayout delegateContainer;

  @NonNull
  public final View gradient;

  /**
   * Barrier is a ConstraintHelper and so a View subclass, which lets it be found by ID like any
   * widget.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final ImageView selectedServiceCheckmarkView;

  @NonNull
  public final ConstraintLayout selectedServiceContainer;

  @NonNull
  public final ServiceWidget selectedServiceView;

  @NonNull
  public final SquireRecyclerView servicesList;

  @NonNull
  public final MaterialTextView title;

  /**
   * Also typed as View, so any view class under touchable_view satisfies bind.
   */
  @NonNull
  public final View touchableView;

  /**
   * Takes the root plus sixteen children in the order bind passes them; private, so instances
   * exist only once each child is non-null.
   */
  private FragmentSelectServiceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView addonsTitleView,
      @NonNull ServiceWidget animatableServiceView, @NonNull AppBarLayout appBarLayout,
      @NonNull View barrierView, @NonNull ImageView close, @NonNull SquareButton confirmButton,
      @NonNull ConstraintLayout contentContainer, @NonNull FrameLayout delegateContainer,
      @NonNull View gradient, @NonNull Barrier headerBarrier,
      @NonNull ImageView selectedServiceCheckmarkView,
      @NonNull ConstraintLayout selectedServiceContainer,
      @NonNull ServiceWidget selectedServiceView,
      @NonNull SquireRecyclerView servicesList, @NonNull MaterialTextView title,
      @NonNull View touchableView) {
    this.rootView = rootView;
    this.addonsTitleView = addonsTitleView;
    this.animatableServiceView = animatableServiceView;
    this.appBarLayout = appBarLayout;
    this.barrierView = barrierView;
    this.close = close;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.delegateContainer = delegateContainer;
    this.gradient = gradient;
    this.headerBarrier = headerBarrier;
    this.selectedServiceCheckmarkView = selectedServiceCheckmarkView;
    this.selectedServiceContainer = selectedServiceContainer;
    this.selectedServiceView = selectedServiceView;
    this.servicesList = servicesList;
    this.title = title;
    this.touchableView = touchableView;
  }

  /**
   * Returns the root narrowed to FrameLayout, the same object bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the value returned here is always the inflated root, which
    // bind needs as the starting point of every search; inflating with attach true would hand back
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_select_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectServiceBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Sixteen lookups follow, and a break at any of them leaves id equal to that step's ID. With
    // close missing, for example, the first four succeed, id is R.id.close, and the remaining
    // eleven lookups, from confirm_button to touchable_view, are skipped.
    missingId: {
      id = R.id.addons_title_view;
      MaterialTextView addonsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (addonsTitleView == null) {
        break missingId;
      }

      id = R.id.animatable_service_view;
      ServiceWidget animatableServiceView = ViewBindings.findChildViewById(rootView, id);
      if (animatableServiceView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier_view;
      View barrierView = ViewBindings.findChildViewById(rootView, id);
      if (barrierView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      SquareButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delegate_container;
      FrameLayout delegateContainer = ViewBindings.findChildViewById(rootView, id);
      if (delegateContainer == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.selected_service_checkmark_view;
      ImageView selectedServiceCheckmarkView = ViewBindings.findChildViewById(rootView, id);
      if (selectedServiceCheckmarkView == null) {
        break missingId;
      }

      id = R.id.selected_service_container;
      ConstraintLayout selectedServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedServiceContainer == null) {
        break missingId;
      }

      id = R.id.selected_service_view;
      ServiceWidget selectedServiceView = ViewBindings.findChildViewById(rootView, id);
      if (selectedServiceView == null) {
        break missingId;
      }

      id = R.id.services_list;
      SquireRecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touchable_view;
      View touchableView = ViewBindings.findChildViewById(rootView, id);
      if (touchableView == null) {
        break missingId;
      }

      // Reaching this line means all sixteen children were found; the root itself must be a
      // FrameLayout or the cast throws ClassCastException.
      return new FragmentSelectServiceBinding((FrameLayout) rootView, addonsTitleView,
          animatableServiceView, appBarLayout, barrierView, close, confirmButton, contentContainer,
          delegateContainer, gradient, headerBarrier, selectedServiceCheckmarkView,
          selectedServiceContainer, selectedServiceView, servicesList, title, touchableView);
    }
    // Only the first missing ID is reported, so a layout with several absent views can take more
    // than one failed bind to uncover them all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
