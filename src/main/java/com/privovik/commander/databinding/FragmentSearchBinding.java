/*
 * Binds the search layout, whose FrameLayout root wraps a SquireSearchView, to typed fields. bind
 * is the one place where views are resolved; the inflate overloads only build the tree and hand it
 * over.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.widgets.search.SquireSearchView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout instance as rootView; bind casts the root rather than searching for
   * it.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SquireSearchView squireSearchView;

  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull SquireSearchView squireSearchView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.squireSearchView = squireSearchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root becomes rootLayout without a lookup, so only squireSearchView can trigger the
      // missing-view error; a root that is not a FrameLayout fails here with ClassCastException
      // before any search.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.squireSearchView;
      SquireSearchView squireSearchView = ViewBindings.findChildViewById(rootView, id);
      if (squireSearchView == null) {
        break missingId;
      }

      return new FragmentSearchBinding((FrameLayout) rootView, rootLayout, squireSearchView);
    }
    // id can only hold R.id.squireSearchView here, the one ID that is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
