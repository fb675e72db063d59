/*
 * Binds the customer picker layout, a ConstraintLayout root, to typed fields. Its children are an
 * app bar, close icon, confirm button, customer RecyclerView, gradient view, processing indicator
 * and title. inflate creates the view tree and passes it to bind, which resolves all seven
 * children in a fixed order. bind either returns a complete binding or throws for the first absent
 * ID. The root is held privately and reached only through getRoot.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.SquareButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSelectCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final SquareButton confirmButton;

  @NonNull
  public final RecyclerView customerList;

  /**
   * Typed as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final ProcessingIndicator processing;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so the only route to an instance is bind, which checks every child first.
   */
  private FragmentSelectCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView close,
      @NonNull SquareButton confirmButton, @NonNull RecyclerView customerList,
      @NonNull View gradient, @NonNull ProcessingIndicator processing,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.close = close;
    this.confirmButton = confirmButton;
    this.customerList = customerList;
    this.gradient = gradient;
    this.processing = processing;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root has no parent and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually means bind always receives the inflated
    // root; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_select_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCustomerBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // If, say, customer_list is absent, app_bar_layout, close and confirm_button are found, id
    // becomes R.id.customer_list, the break jumps past the return, and the lookups for gradient,
    // processing and title are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      SquareButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.customer_list;
      RecyclerView customerList = ViewBindings.findChildViewById(rootView, id);
      if (customerList == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.processing;
      ProcessingIndicator processing = ViewBindings.findChildViewById(rootView, id);
      if (processing == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSelectCustomerBinding((ConstraintLayout) rootView, appBarLayout, close,
          confirmButton, customerList, gradient, processing, title);
    }
    // The message uses the resource name, so a failure shows the layout's ID string rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
