/*
 * Binds the fragment_swipe_refresh layout, exposing only its SwipeRefreshLayout root. inflate
 * inflates it unattached, attaches when asked and calls bind, which rejects a null root and casts
 * it.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.privovik.common.presentation.R;

public final class FragmentSwipeRefreshBinding implements ViewBinding {
  /**
   * No child views are held, so callers reach any children through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  private FragmentSwipeRefreshBinding(@NonNull SwipeRefreshLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_swipe_refresh, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwipeRefreshBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case given a named error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a SwipeRefreshLayout throws ClassCastException here.
    return new FragmentSwipeRefreshBinding((SwipeRefreshLayout) rootView);
  }
}
