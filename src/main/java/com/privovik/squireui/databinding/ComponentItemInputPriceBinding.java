/*
 * Binds component_item_input_price, a LinearLayout that holds a SquireMoneyInput and a
 * SquireDropdownInput, and exposes both children as public final fields. Inflation ends in bind,
 * which looks up each child by id in a fixed order and builds the binding only when both exist;
 * otherwise it reports the first id that was not found.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.inputs.SquireDropdownInput;
import com.privovik.squireui.inputs.SquireMoneyInput;

/** ViewBinding for {@code R.layout.component_item_input_price}. */
public final class ComponentItemInputPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquireMoneyInput moneyInput;

  @NonNull
  public final SquireDropdownInput taxInput;

  private ComponentItemInputPriceBinding(@NonNull LinearLayout rootView,
      @NonNull SquireMoneyInput moneyInput, @NonNull SquireDropdownInput taxInput) {
    this.rootView = rootView;
    this.moneyInput = moneyInput;
    this.taxInput = taxInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemInputPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemInputPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment happens below so the returned view stays the
    // LinearLayout root.
    View root = inflater.inflate(R.layout.component_item_input_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemInputPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The money input is checked before the tax input, so if both are missing the error names
    // money_input and the tax input is never searched for.
    missingId: {
      id = R.id.money_input;
      SquireMoneyInput moneyInput = ViewBindings.findChildViewById(rootView, id);
      if (moneyInput == null) {
        break missingId;
      }

      id = R.id.tax_input;
      SquireDropdownInput taxInput = ViewBindings.findChildViewById(rootView, id);
      if (taxInput == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException even when both children are present.
      return new ComponentItemInputPriceBinding((LinearLayout) rootView, moneyInput, taxInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
