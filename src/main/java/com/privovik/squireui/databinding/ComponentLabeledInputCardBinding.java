/*
 * Binds the parts of a labeled card entry after the component_labeled_input_card views have been
 * added to a parent: a Stripe CardInputWidget with a label, an error text and a
 * ProcessingIndicator. inflate puts those views into the given parent and binds that parent, so
 * getRoot returns the caller's ViewGroup. bind checks card, error, label and processing in that
 * order and throws for the first one not found.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.stripe.android.view.CardInputWidget;

import java.util.Objects;

public final class ComponentLabeledInputCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardInputWidget card;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final ProcessingIndicator processing;

  private ComponentLabeledInputCardBinding(@NonNull View rootView,
      @NonNull CardInputWidget card, @NonNull MaterialTextView error,
      @NonNull MaterialTextView label, @NonNull ProcessingIndicator processing) {
    this.rootView = rootView;
    this.card = card;
    this.error = error;
    this.label = label;
    this.processing = processing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLabeledInputCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since the views are always inflated into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_labeled_input_card, parent);
    // Binding the parent rather than a separate inflated root means lookups scan all of parent's
    // children, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ComponentLabeledInputCardBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.card;
      CardInputWidget card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.processing;
      ProcessingIndicator processing = ViewBindings.findChildViewById(rootView, id);
      if (processing == null) {
        break missingId;
      }

      // All four children were found, so the binding is built without casting the root.
      return new ComponentLabeledInputCardBinding(rootView, card, error, label, processing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
