/*
 * Binds the fragment_transactions_date_picker layout: a LinearLayout root containing a
 * PrimaryButton and a RangeCalendarView. Both inflate overloads inflate the layout and pass its
 * root to bind, which finds applyBtn and then datePicker by ID. The binding is built only when
 * both are present; otherwise a NullPointerException names the first one missing.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.widgets.calendar.RangeCalendarView;

public final class FragmentTransactionsDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton applyBtn;

  @NonNull
  public final RangeCalendarView datePicker;

  private FragmentTransactionsDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton applyBtn, @NonNull RangeCalendarView datePicker) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is inflated detached and, if
    // asked, added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_transactions_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsDatePickerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below reports the ID that failed.
    int id;
    // Lookups run in field order; if applyBtn is missing, datePicker is never searched and the
    // message names applyBtn.
    missingId: {
      id = R.id.applyBtn;
      PrimaryButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.datePicker;
      RangeCalendarView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTransactionsDatePickerBinding((LinearLayout) rootView, applyBtn,
          datePicker);
    }
    // Builds the message from the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
