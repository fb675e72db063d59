/*
 * Wraps the phone input layout: two ImageViews, a TextView with id code, a plain EditText and a
 * SelectCountryWidget, all under a LinearLayout. Both inflate overloads end in bind. bind resolves
 * the five views in a fixed order and either builds the binding or throws for the first one it
 * cannot find.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.widgets.SelectCountryWidget;

/**
 * Binds input_squire_phone under a LinearLayout root.
 */
public final class InputSquirePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText input;

  @NonNull
  public final SelectCountryWidget countries;

  private InputSquirePhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView chevron, @NonNull TextView code, @NonNull EditText input,
      @NonNull SelectCountryWidget countries) {
    this.rootView = rootView;
    this.icon = icon;
    this.chevron = chevron;
    this.code = code;
    this.input = input;
    this.countries = countries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquirePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSquirePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params the root would have in
    // parent. A null parent with attachToParent true reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.input_squire_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSquirePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is icon, chevron, code, input, countries. If, say, code and input are both
    // absent, only code is reported, because the block is left at the first null.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.countries;
      SelectCountryWidget countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InputSquirePhoneBinding((LinearLayout) rootView, icon, chevron, code, input,
          countries);
    }
    // Reached only through a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
