/*
 * Gives typed access to the nine required views of layout fragment_clients_home under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind resolves
 * each view by id in a fixed order and builds the holder only when every lookup succeeds. On the
 * first failure it throws, naming that id. Callers then use the public fields instead of repeated
 * findViewById calls.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.widgets.search.SquireSearchView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentClientsHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dim and divider are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View dim;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView importClientBtn;

  /**
   * Typed as FragmentContainerView, so it can host a child fragment placed into it by id.
   */
  @NonNull
  public final FragmentContainerView listContainer;

  @NonNull
  public final MaterialCardView menu;

  @NonNull
  public final TextView newClientBtn;

  @NonNull
  public final SquireSearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentClientsHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View dim,
      @NonNull View divider, @NonNull FloatingActionButton fab, @NonNull TextView importClientBtn,
      @NonNull FragmentContainerView listContainer, @NonNull MaterialCardView menu,
      @NonNull TextView newClientBtn, @NonNull SquireSearchView searchView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dim = dim;
    this.divider = divider;
    this.fab = fab;
    this.importClientBtn = importClientBtn;
    this.listContainer = listContainer;
    this.menu = menu;
    this.newClientBtn = newClientBtn;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so that inflate
    // returns the ConstraintLayout root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_clients_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientsHomeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id holds exactly the view that was
    // missing. If both fab and menu were absent, fab is checked first and only fab is reported.
    missingId: {
      id = R.id.dim;
      View dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.importClientBtn;
      TextView importClientBtn = ViewBindings.findChildViewById(rootView, id);
      if (importClientBtn == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FragmentContainerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.menu;
      MaterialCardView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.newClientBtn;
      TextView newClientBtn = ViewBindings.findChildViewById(rootView, id);
      if (newClientBtn == null) {
        break missingId;
      }

      id = R.id.searchView;
      SquireSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException, even though every child was found.
      return new FragmentClientsHomeBinding((ConstraintLayout) rootView, dim, divider, fab,
          importClientBtn, listContainer, menu, newClientBtn, searchView, toolbar);
    }
    // The name comes from the id left by the failed step, for example one ending in id/toolbar
    // when only the toolbar was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
