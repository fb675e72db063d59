/*
 * Gives typed access to the item_profile_productivity layout: two Material linear progress
 * indicators, each paired with a title and a value text view, under a ConstraintLayout root.
 * inflate builds the tree and forwards its root to bind, which can also take a tree inflated
 * elsewhere. bind resolves the six children by ID and returns a binding only when every one is
 * found; otherwise it throws with the missing resource name.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemProfileProductivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator productivityIndicator;

  @NonNull
  public final TextView productivityTitle;

  @NonNull
  public final TextView productivityValue;

  @NonNull
  public final LinearProgressIndicator retentionRateIndicator;

  @NonNull
  public final TextView retentionRateTitle;

  @NonNull
  public final TextView retentionRateValue;

  private ItemProfileProductivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator productivityIndicator,
      @NonNull TextView productivityTitle, @NonNull TextView productivityValue,
      @NonNull LinearProgressIndicator retentionRateIndicator,
      @NonNull TextView retentionRateTitle, @NonNull TextView retentionRateValue) {
    this.rootView = rootView;
    this.productivityIndicator = productivityIndicator;
    this.productivityTitle = productivityTitle;
    this.productivityValue = productivityValue;
    this.retentionRateIndicator = retentionRateIndicator;
    this.retentionRateTitle = retentionRateTitle;
    this.retentionRateValue = retentionRateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileProductivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the inflated root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileProductivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, as bind
    // requires. The optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_productivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileProductivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // The productivity views are searched first, then the retention rate views. If
    // retentionRateIndicator is missing, the three productivity lookups succeed, id becomes
    // R.id.retentionRateIndicator, and the break jumps to the throw, leaving retentionRateTitle
    // and retentionRateValue unsearched.
    missingId: {
      id = R.id.productivityIndicator;
      // The lookup's return type is inferred from this variable, so a view with this ID that is
      // not a LinearProgressIndicator fails with ClassCastException rather than with the
      // missing-view error.
      LinearProgressIndicator productivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productivityIndicator == null) {
        break missingId;
      }

      id = R.id.productivityTitle;
      TextView productivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (productivityTitle == null) {
        break missingId;
      }

      id = R.id.productivityValue;
      TextView productivityValue = ViewBindings.findChildViewById(rootView, id);
      if (productivityValue == null) {
        break missingId;
      }

      id = R.id.retentionRateIndicator;
      LinearProgressIndicator retentionRateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (retentionRateIndicator == null) {
        break missingId;
      }

      id = R.id.retentionRateTitle;
      TextView retentionRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (retentionRateTitle == null) {
        break missingId;
      }

      id = R.id.retentionRateValue;
      TextView retentionRateValue = ViewBindings.findChildViewById(rootView, id);
      if (retentionRateValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemProfileProductivityBinding((ConstraintLayout) rootView, productivityIndicator,
          productivityTitle, productivityValue, retentionRateIndicator, retentionRateTitle,
          retentionRateValue);
    }
    // getResourceName turns the stored ID into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
