/*
 * Binds the item_delivery_methods layout: a LinearLayout root holding email, phone and push
 * TextViews and two divider views. inflate creates the tree and passes it to bind, which resolves
 * all five children by ID before building the binding, and a missing child aborts with a
 * NullPointerException naming its ID.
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

public final class ItemDeliveryMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailView;

  /**
   * Typed as plain View, as is secondDivider, so the lookup accepts whatever View class the layout
   * uses under these IDs.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView pushView;

  @NonNull
  public final View secondDivider;

  private ItemDeliveryMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailView, @NonNull View firstDivider, @NonNull TextView phoneView,
      @NonNull TextView pushView, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.emailView = emailView;
    this.firstDivider = firstDivider;
    this.phoneView = phoneView;
    this.pushView = pushView;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; a true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_delivery_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Order is email_view, first_divider, phone_view, push_view, second_divider; for example, with
    // both dividers missing, the message names first_divider.
    missingId: {
      id = R.id.email_view;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.phone_view;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.push_view;
      TextView pushView = ViewBindings.findChildViewById(rootView, id);
      if (pushView == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      return new ItemDeliveryMethodsBinding((LinearLayout) rootView, emailView, firstDivider,
          phoneView, pushView, secondDivider);
    }
    // The message names the missing view by its full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
