/*
 * Gives typed access to the client-selection layout's floating action button, fragment container
 * and search view. inflate builds the tree from fragment_booking_select_client and hands its root
 * to bind. bind resolves the three IDs in a fixed order and throws a NullPointerException naming
 * the first one not found. Otherwise it returns a binding whose getRoot yields the
 * ConstraintLayout root for the caller to attach or return.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.widgets.search.SquireSearchView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBookingSelectClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FragmentContainerView listContainer;

  @NonNull
  public final SquireSearchView searchView;

  private FragmentBookingSelectClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FragmentContainerView listContainer,
      @NonNull SquireSearchView searchView) {
    this.rootView = rootView;
    this.fab = fab;
    this.listContainer = listContainer;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate with no parent to supply layout params.
   */
  @NonNull
  public static FragmentBookingSelectClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingSelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind receives the layout root; when attachToParent is
    // true the root is added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_booking_select_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingSelectClientBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the constructor call with id still set to that lookup's
    // ID; e.g. a layout without searchView leaves id equal to R.id.searchView, and the exception
    // names it.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FragmentContainerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SquireSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other root type throws
      // ClassCastException.
      return new FragmentBookingSelectClientBinding((ConstraintLayout) rootView, fab, listContainer,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
