/*
 * Inflates item_sales_report_total and holds its title and value text views plus a
 * SquireShimmerLayout under a LinearLayout root. Both inflate paths end in bind, which returns a
 * binding only when all three children exist and otherwise throws.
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
 * Binds item_sales_report_total under a LinearLayout root.
 */
public final class ItemSalesReportTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are set once in the private constructor, and instances come only from bind.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @NonNull
  public final SquireShimmerLayout shimmer;

  private ItemSalesReportTotalBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView value, @NonNull SquireShimmerLayout shimmer) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesReportTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesReportTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout parameters and attached only by addView when
    // asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_sales_report_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesReportTotalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it names the first missing view in the order
    // title, value, shimmer. For example, with title and shimmer both absent, the message names
    // title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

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

      // The cast happens only after all children are found. A root that is not a LinearLayout
      // throws ClassCastException.
      return new ItemSalesReportTotalBinding((LinearLayout) rootView, title, value, shimmer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
