/*
 * Binds the charge-invoice layout: a LinearLayout root, a SquireRecyclerView, a CloseButton and
 * two TextViews. inflate produces the tree from R.layout.fragment_subscription_charge_invoice.
 * bind collects the four children by id in a fixed order and fails with a NullPointerException
 * naming the first one it cannot find.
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
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentSubscriptionChargeInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquireRecyclerView buttons;

  @NonNull
  public final CloseButton close;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private FragmentSubscriptionChargeInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull SquireRecyclerView buttons, @NonNull CloseButton close,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.close = close;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionChargeInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent whenever attachToParent is true, because that branch calls
   * parent.addView; with false, parent only supplies layout params to the inflater.
   */
  @NonNull
  public static FragmentSubscriptionChargeInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_charge_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionChargeInvoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If buttons is found but close is not, id is R.id.close at the break, so the message names
      // close whether or not description and title exist.
      id = R.id.buttons;
      SquireRecyclerView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.close;
      CloseButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSubscriptionChargeInvoiceBinding((LinearLayout) rootView, buttons, close,
          description, title);
    }
    // Only a break reaches this line, so id is the failed lookup and the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
