/*
 * Inflates item_sales_report_extended and holds three text views, title, value and subtitle, plus
 * two separate shimmer layouts under a LinearLayout root. Both inflate paths end in bind, which
 * returns a binding only when all five children exist. Otherwise bind throws a
 * NullPointerException naming the first missing one.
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
 * Binds item_sales_report_extended under a LinearLayout root.
 */
public final class ItemSalesReportExtendedBinding implements ViewBinding {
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
  public final TextView subtitle;

  @NonNull
  public final SquireShimmerLayout valueShimmer;

  @NonNull
  public final SquireShimmerLayout subtitleShimmer;

  private ItemSalesReportExtendedBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView value, @NonNull TextView subtitle,
      @NonNull SquireShimmerLayout valueShimmer, @NonNull SquireShimmerLayout subtitleShimmer) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
    this.subtitle = subtitle;
    this.valueShimmer = valueShimmer;
    this.subtitleShimmer = subtitleShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesReportExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesReportExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does so only on request, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sales_report_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesReportExtendedBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so at break it names the first absent view in the order
    // title, value, subtitle, valueShimmer, subtitleShimmer. For example, with subtitle and
    // subtitleShimmer both missing, the message names subtitle.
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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The two shimmers are distinct ids, so a layout that has only one of them still fails on
      // the other.
      id = R.id.valueShimmer;
      SquireShimmerLayout valueShimmer = ViewBindings.findChildViewById(rootView, id);
      if (valueShimmer == null) {
        break missingId;
      }

      id = R.id.subtitleShimmer;
      SquireShimmerLayout subtitleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleShimmer == null) {
        break missingId;
      }

      // The cast runs after all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemSalesReportExtendedBinding((LinearLayout) rootView, title, value, subtitle,
          valueShimmer, subtitleShimmer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
