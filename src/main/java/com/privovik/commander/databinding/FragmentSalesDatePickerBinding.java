/*
 * Binds the fragment_sales_date_picker layout to typed fields for a close button, a range
 * calendar, a save button and a title text view, with a LinearLayout root. Either inflate overload
 * inflates the layout, adds it to the parent only when asked, and passes the root to bind. bind
 * resolves the four ids beneath the root one after another. It returns a complete instance when
 * all exist, and otherwise throws a NullPointerException with the resource name of the first
 * absent id.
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
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.widgets.calendar.RangeCalendarView;

public final class FragmentSalesDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloseButton closeBtn;

  @NonNull
  public final RangeCalendarView rangeCalendar;

  @NonNull
  public final PrimaryButton saveBtn;

  @NonNull
  public final TextView title;

  private FragmentSalesDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull CloseButton closeBtn, @NonNull RangeCalendarView rangeCalendar,
      @NonNull PrimaryButton saveBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.rangeCalendar = rangeCalendar;
    this.saveBtn = saveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalesDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_sales_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesDatePickerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.closeBtn;
      CloseButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.rangeCalendar;
      RangeCalendarView rangeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rangeCalendar == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      PrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // R.id.title is also looked up by the payment binding; each lookup searches only under its
      // own rootView, so sharing the id across layouts does not mix them up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentSalesDatePickerBinding((LinearLayout) rootView, closeBtn, rangeCalendar,
          saveBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
