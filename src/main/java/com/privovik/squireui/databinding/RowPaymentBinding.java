/*
 * Binds the row_payment layout, which is inflated directly into a parent that then acts as the
 * root. That root holds an AppCompatImageView, paymentIcon, and two MaterialTextViews, paymentInfo
 * and paymentSource. inflate attaches the layout and binds the parent; bind can also be called on
 * any view that already contains the three ids.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textview.MaterialTextView;

public final class RowPaymentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView paymentIcon;

  @NonNull
  public final MaterialTextView paymentInfo;

  @NonNull
  public final MaterialTextView paymentSource;

  private RowPaymentBinding(@NonNull View rootView, @NonNull AppCompatImageView paymentIcon,
      @NonNull MaterialTextView paymentInfo, @NonNull MaterialTextView paymentSource) {
    this.rootView = rootView;
    this.paymentIcon = paymentIcon;
    this.paymentInfo = paymentInfo;
    this.paymentSource = paymentSource;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added to it; null gives a NullPointerException
    // naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaching overload returns parent, so bind finds the three views as children of parent.
    inflater.inflate(R.layout.row_payment, parent);
    return bind(parent);
  }

  @NonNull
  public static RowPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Three lookups run in order: icon, info, source. id keeps the last one tried, so if
    // paymentInfo is absent the message names payment_info and paymentSource is never looked up.
    missingId: {
      id = R.id.payment_icon;
      AppCompatImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_info;
      MaterialTextView paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.payment_source;
      MaterialTextView paymentSource = ViewBindings.findChildViewById(rootView, id);
      if (paymentSource == null) {
        break missingId;
      }

      return new RowPaymentBinding(rootView, paymentIcon, paymentInfo, paymentSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
