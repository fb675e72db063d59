/*
 * Wraps the sales reports layout, whose root is itself a SquireRecyclerView, so the binding holds
 * only that one view. Both inflate overloads build the tree and end in bind, and callers that
 * already have the root can call bind directly.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.list.SquireRecyclerView;

import java.util.Objects;

public final class FragmentSalesReportsBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  private FragmentSalesReportsBinding(@NonNull SquireRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalesReportsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true, so a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sales_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesReportsBinding bind(@NonNull View rootView) {
    // No child lookup happens in this binding; a root that is not a SquireRecyclerView fails the
    // cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new FragmentSalesReportsBinding((SquireRecyclerView) rootView);
  }
}
