/*
 * Binds the item_appointment_payment_status layout, a MaterialCardView holding fourteen children.
 * Twelve are TextViews, set in title and value pairs for services, products, discounts and refunds
 * plus label, amount, taxes and remainder, along with a ProcessingIndicator and a PrimaryButton.
 * inflate creates the card and passes it to bind. bind resolves each child by its snake_case id,
 * in alphabetical order of field name, and stores it in the matching camelCase field. The holder
 * is built only when every lookup succeeds. Otherwise a NullPointerException names the first
 * missing id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.google.android.material.card.MaterialCardView;

public final class ItemAppointmentPaymentStatusBinding implements ViewBinding {
  /**
   * The card itself. getRoot returns it as MaterialCardView so callers can set card properties
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView allTaxesView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView discountsTitleView;

  @NonNull
  public final TextView discountsView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView productsTitleView;

  @NonNull
  public final TextView productsView;

  /**
   * The only ProcessingIndicator here. The view under R.id.progress_view must be that class, or
   * the typed lookup throws ClassCastException.
   */
  @NonNull
  public final ProcessingIndicator progressView;

  /**
   * A PrimaryButton rather than a plain TextView. The same type rule applies to
   * R.id.refund_button.
   */
  @NonNull
  public final PrimaryButton refundButton;

  @NonNull
  public final TextView refundedTitleView;

  @NonNull
  public final TextView refundedView;

  @NonNull
  public final TextView remainderView;

  @NonNull
  public final TextView servicesTitleView;

  @NonNull
  public final TextView servicesView;

  /**
   * Private, so instances come only from bind. The argument order here must match the new call at
   * the end of bind.
   */
  private ItemAppointmentPaymentStatusBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView allTaxesView, @NonNull TextView amountView,
      @NonNull TextView discountsTitleView, @NonNull TextView discountsView,
      @NonNull TextView labelView, @NonNull TextView productsTitleView,
      @NonNull TextView productsView, @NonNull ProcessingIndicator progressView,
      @NonNull PrimaryButton refundButton, @NonNull TextView refundedTitleView,
      @NonNull TextView refundedView, @NonNull TextView remainderView,
      @NonNull TextView servicesTitleView, @NonNull TextView servicesView) {
    this.rootView = rootView;
    this.allTaxesView = allTaxesView;
    this.amountView = amountView;
    this.discountsTitleView = discountsTitleView;
    this.discountsView = discountsView;
    this.labelView = labelView;
    this.productsTitleView = productsTitleView;
    this.productsView = productsView;
    this.progressView = progressView;
    this.refundButton = refundButton;
    this.refundedTitleView = refundedTitleView;
    this.refundedView = refundedView;
    this.remainderView = remainderView;
    this.servicesTitleView = servicesTitleView;
    this.servicesView = servicesView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card with no parent layout params, for example to measure or add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the card, which bind casts. If
    // attachToParent is true, the card is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.item_appointment_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentPaymentStatusBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step writes id before its lookup. When a lookup returns null, the break leaves that
      // id for the error message.
      id = R.id.all_taxes_view;
      TextView allTaxesView = ViewBindings.findChildViewById(rootView, id);
      if (allTaxesView == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.discounts_title_view;
      TextView discountsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (discountsTitleView == null) {
        break missingId;
      }

      id = R.id.discounts_view;
      TextView discountsView = ViewBindings.findChildViewById(rootView, id);
      if (discountsView == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.products_title_view;
      TextView productsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (productsTitleView == null) {
        break missingId;
      }

      id = R.id.products_view;
      TextView productsView = ViewBindings.findChildViewById(rootView, id);
      if (productsView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The lookup's return type comes from the variable's declared type, so a mismatched view
      // class fails with ClassCastException rather than returning null.
      ProcessingIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.refund_button;
      PrimaryButton refundButton = ViewBindings.findChildViewById(rootView, id);
      if (refundButton == null) {
        break missingId;
      }

      id = R.id.refunded_title_view;
      TextView refundedTitleView = ViewBindings.findChildViewById(rootView, id);
      if (refundedTitleView == null) {
        break missingId;
      }

      id = R.id.refunded_view;
      TextView refundedView = ViewBindings.findChildViewById(rootView, id);
      if (refundedView == null) {
        break missingId;
      }

      id = R.id.remainder_view;
      TextView remainderView = ViewBindings.findChildViewById(rootView, id);
      if (remainderView == null) {
        break missingId;
      }

      id = R.id.services_title_view;
      TextView servicesTitleView = ViewBindings.findChildViewById(rootView, id);
      if (servicesTitleView == null) {
        break missingId;
      }

      id = R.id.services_view;
      TextView servicesView = ViewBindings.findChildViewById(rootView, id);
      if (servicesView == null) {
        break missingId;
      }

      // The constructor takes fourteen children after the root, in the same alphabetical order as
      // the lookups.
      return new ItemAppointmentPaymentStatusBinding((MaterialCardView) rootView, allTaxesView,
          amountView, discountsTitleView, discountsView, labelView, productsTitleView, productsView,
          progressView, refundButton, refundedTitleView, refundedView, remainderView,
          servicesTitleView, servicesView);
    }
    // Example: if the first seven lookups succeed but R.id.progress_view is absent, id stays
    // R.id.progress_view, the later six are skipped, and the message ends in
    // <package>:id/progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
