/*
 * Wraps the money input layout: a currency TextView beside a Material TextInputLayout whose
 * TextInputEditText takes the amount. Either inflate path ends in bind. bind looks up all three
 * views by id and either returns them with the LinearLayout root or throws, naming the first view
 * it could not find.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privovik.squireui.R;

/**
 * Binds input_squire_money under a LinearLayout root.
 */
public final class InputSquireMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputView;

  private InputSquireMoneyBinding(@NonNull LinearLayout rootView, @NonNull TextView currencyView,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputView) {
    this.rootView = rootView;
    this.currencyView = currencyView;
    this.inputLayout = inputLayout;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquireMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSquireMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and attaching is done by parent.addView below. That call
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.input_squire_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSquireMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id names the missing view; the order is
    // currencyView, then inputLayout, then inputView.
    missingId: {
      id = R.id.currencyView;
      TextView currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputView;
      TextInputEditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is handed a root that is not a LinearLayout.
      return new InputSquireMoneyBinding((LinearLayout) rootView, currencyView, inputLayout,
          inputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
