/*
 * Gives typed access to ten child views of the R.layout.item_profile_today_earnings layout, whose
 * root is a LinearLayout. One of them is an ArcProgressIndicator, and the rest are text, image and
 * layout views. Both inflate overloads end in bind, which resolves every child once by id and
 * either builds the binding or throws naming the first child it could not find. The fields are
 * final and set only by the private constructor, so a binding never holds a partial set of views.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.commander.screens.home.profile.ArcProgressIndicator;

public final class ItemProfileTodayEarningsBinding implements ViewBinding {
  /**
   * Root view handed out by getRoot; its LinearLayout type matches the cast in bind, so the view
   * passed to bind must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView compareToBestIcon;

  @NonNull
  public final LinearLayout comparedToBestContainer;

  @NonNull
  public final TextView comparedToBestTitle;

  @NonNull
  public final TextView comparedToBestValue;

  @NonNull
  public final TextView projectedValue;

  @NonNull
  public final TextView seeReportsBtn;

  @NonNull
  public final TextView totalEarnedCurrency;

  @NonNull
  public final ArcProgressIndicator totalEarnedIndicator;

  @NonNull
  public final TextView totalEarnedTitle;

  @NonNull
  public final TextView totalEarnedValue;

  private ItemProfileTodayEarningsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView compareToBestIcon, @NonNull LinearLayout comparedToBestContainer,
      @NonNull TextView comparedToBestTitle, @NonNull TextView comparedToBestValue,
      @NonNull TextView projectedValue, @NonNull TextView seeReportsBtn,
      @NonNull TextView totalEarnedCurrency, @NonNull ArcProgressIndicator totalEarnedIndicator,
      @NonNull TextView totalEarnedTitle, @NonNull TextView totalEarnedValue) {
    this.rootView = rootView;
    this.compareToBestIcon = compareToBestIcon;
    this.comparedToBestContainer = comparedToBestContainer;
    this.comparedToBestTitle = comparedToBestTitle;
    this.comparedToBestValue = comparedToBestValue;
    this.projectedValue = projectedValue;
    this.seeReportsBtn = seeReportsBtn;
    this.totalEarnedCurrency = totalEarnedCurrency;
    this.totalEarnedIndicator = totalEarnedIndicator;
    this.totalEarnedTitle = totalEarnedTitle;
    this.totalEarnedValue = totalEarnedValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTodayEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTodayEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when the caller asked to attach, so the parent is used here
    // only to build layout params. addView below does the attaching, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_profile_today_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTodayEarningsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order below and stop at the first null, so when several views are
    // absent only the earliest in this order is reported.
    missingId: {
      id = R.id.compareToBestIcon;
      ImageView compareToBestIcon = ViewBindings.findChildViewById(rootView, id);
      if (compareToBestIcon == null) {
        break missingId;
      }

      id = R.id.comparedToBestContainer;
      LinearLayout comparedToBestContainer = ViewBindings.findChildViewById(rootView, id);
      if (comparedToBestContainer == null) {
        break missingId;
      }

      id = R.id.comparedToBestTitle;
      TextView comparedToBestTitle = ViewBindings.findChildViewById(rootView, id);
      if (comparedToBestTitle == null) {
        break missingId;
      }

      id = R.id.comparedToBestValue;
      TextView comparedToBestValue = ViewBindings.findChildViewById(rootView, id);
      if (comparedToBestValue == null) {
        break missingId;
      }

      id = R.id.projectedValue;
      TextView projectedValue = ViewBindings.findChildViewById(rootView, id);
      if (projectedValue == null) {
        break missingId;
      }

      id = R.id.seeReportsBtn;
      TextView seeReportsBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeReportsBtn == null) {
        break missingId;
      }

      id = R.id.totalEarnedCurrency;
      TextView totalEarnedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (totalEarnedCurrency == null) {
        break missingId;
      }

      id = R.id.totalEarnedIndicator;
      // findChildViewById is generic, so if a view with this id exists but is not an
      // ArcProgressIndicator, the assignment fails with a ClassCastException rather than taking
      // the missing-view path.
      ArcProgressIndicator totalEarnedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (totalEarnedIndicator == null) {
        break missingId;
      }

      id = R.id.totalEarnedTitle;
      TextView totalEarnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalEarnedTitle == null) {
        break missingId;
      }

      id = R.id.totalEarnedValue;
      TextView totalEarnedValue = ViewBindings.findChildViewById(rootView, id);
      if (totalEarnedValue == null) {
        break missingId;
      }

      // Every child was found at this point, but the cast of rootView still throws
      // ClassCastException if the root passed in is not a LinearLayout.
      return new ItemProfileTodayEarningsBinding((LinearLayout) rootView, compareToBestIcon,
          comparedToBestContainer, comparedToBestTitle, comparedToBestValue, projectedValue,
          seeReportsBtn, totalEarnedCurrency, totalEarnedIndicator, totalEarnedTitle,
          totalEarnedValue);
    }
    // The resource name has the form "package:id/name", e.g.
    // "com.privovik.commander:id/projectedValue".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind itself, so a missing view surfaces at the inflate or bind call rather than
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
