/*
 * Binds the header_sales layout: a divider, an export ImageButton, a SegmentedSwitcher for the
 * period, a title and a toolbar under a CollapsingToolbarLayout root. Both inflate overloads pass
 * the inflated root to bind, which checks the five children in a fixed order. It either returns
 * the holder with all fields non-null or throws a NullPointerException with the first absent id's
 * resource name.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.layouts.CollapsingToolbarLayout;
import com.privovik.squireui.widgets.SegmentedSwitcher;

public final class HeaderSalesBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete type, so callers can use CollapsingToolbarLayout
   * methods without a cast.
   */
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton exportBtn;

  /**
   * Typed as SegmentedSwitcher, so the lookup under R.id.periodSwitcher must find that class or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SegmentedSwitcher periodSwitcher;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private HeaderSalesBinding(@NonNull CollapsingToolbarLayout rootView, @NonNull View divider,
      @NonNull ImageButton exportBtn, @NonNull SegmentedSwitcher periodSwitcher,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.exportBtn = exportBtn;
    this.periodSwitcher = periodSwitcher;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value for bind. Attaching happens only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.header_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSalesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // Order is divider, exportBtn, periodSwitcher, title, toolbar. A layout missing several of
      // these reports only the earliest.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exportBtn;
      ImageButton exportBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportBtn == null) {
        break missingId;
      }

      id = R.id.periodSwitcher;
      SegmentedSwitcher periodSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (periodSwitcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every field is non-null at this point. The root cast throws ClassCastException if the
      // layout root is another class.
      return new HeaderSalesBinding((CollapsingToolbarLayout) rootView, divider, exportBtn,
          periodSwitcher, title, toolbar);
    }
    // Example: with divider and exportBtn found but periodSwitcher absent, id is
    // R.id.periodSwitcher, so the message ends in <package>:id/periodSwitcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
