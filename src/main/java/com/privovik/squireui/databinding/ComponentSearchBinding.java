/*
 * Binds a search screen built from component_search: a SquireSearchInput, a RecyclerView for
 * results, a background view, a shadow overlay and a ViewStub. inflate adds these views into the
 * given parent and binds that parent, so getRoot is the caller's ViewGroup. bind looks up the five
 * children in field order and throws for the first missing id.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.widgets.search.SquireSearchInput;

import java.util.Objects;

public final class ComponentSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View shadowOverlay;

  @NonNull
  public final SquireSearchInput squireSearchInput;

  @NonNull
  public final RecyclerView squireSearchRecyclerView;

  @NonNull
  public final ViewStub viewStub;

  private ComponentSearchBinding(@NonNull View rootView, @NonNull View backgroundView,
      @NonNull View shadowOverlay, @NonNull SquireSearchInput squireSearchInput,
      @NonNull RecyclerView squireSearchRecyclerView, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.shadowOverlay = shadowOverlay;
    this.squireSearchInput = squireSearchInput;
    this.squireSearchRecyclerView = squireSearchRecyclerView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are inflated straight into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentSearchBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // backgroundView and shadowOverlay are bound as plain View, so only View methods are
      // available on them without a cast.
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.shadowOverlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }

      id = R.id.squireSearchInput;
      SquireSearchInput squireSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (squireSearchInput == null) {
        break missingId;
      }

      id = R.id.squireSearchRecyclerView;
      RecyclerView squireSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (squireSearchRecyclerView == null) {
        break missingId;
      }

      // The stub is found by id like the others, but once viewStub.inflate() runs, the stub leaves
      // the hierarchy and this field keeps pointing at the detached stub.
      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // All five children were found; the root is kept as the uncast View.
      return new ComponentSearchBinding(rootView, backgroundView, shadowOverlay, squireSearchInput,
          squireSearchRecyclerView, viewStub);
    }
    // id names the failing lookup, e.g. R.id.view_stub when only the stub is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
