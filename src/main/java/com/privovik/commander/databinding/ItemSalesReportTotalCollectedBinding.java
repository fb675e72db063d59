/*
 * Inflates item_sales_report_total_collected and holds its value text view and a
 * SquireShimmerLayout under a LinearLayout root; this layout has no title view. Both inflate paths
 * end in bind, which returns a binding only when both children exist and otherwise throws.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/**
 * Binds item_sales_report_total_collected under a LinearLayout root.
 */
public final class ItemSalesReportTotalCollectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are set once in the private constructor, and instances come only from bind.
   */
  @NonNull
  public final TextView value;

  @NonNull
  public final SquireShimmerLayout shimmer;

  private ItemSalesReportTotalCollectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView value, @NonNull SquireShimmerLayout shimmer) {
    this.rootView = rootView;
    this.value = value;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesReportTotalCollectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesReportTotalCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout parameters and attached only by addView when
    // asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_sales_report_total_collected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesReportTotalCollectedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it names the first missing view. value is checked
    // before shimmer, so with both absent the message names value.
    missingId: {
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.shimmer;
      SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemSalesReportTotalCollectedBinding((LinearLayout) rootView, value, shimmer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
