/*
 * Binds a phone number entry: a country selector with its icon, code text and expand arrow, an
 * edit field within a LinearLayout, an accept icon and an error text. inflate adds the
 * component_phone_labeled_input views into the given parent and binds that parent, so getRoot
 * returns the caller's ViewGroup. bind looks up all eight children in a fixed order and throws for
 * the first one absent, so a returned binding never has a missing field.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.widgets.SelectCountryWidget;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

public final class ComponentPhoneLabeledInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView acceptPhone;

  @NonNull
  public final MaterialTextView countryCode;

  @NonNull
  public final AppCompatImageView countryExpandMore;

  @NonNull
  public final AppCompatImageView countryIcon;

  @NonNull
  public final SelectCountryWidget countrySelector;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final LinearLayout inputLayout;

  private ComponentPhoneLabeledInputBinding(@NonNull View rootView,
      @NonNull AppCompatImageView acceptPhone, @NonNull MaterialTextView countryCode,
      @NonNull AppCompatImageView countryExpandMore, @NonNull AppCompatImageView countryIcon,
      @NonNull SelectCountryWidget countrySelector, @NonNull MaterialTextView error,
      @NonNull AppCompatEditText input, @NonNull LinearLayout inputLayout) {
    this.rootView = rootView;
    this.acceptPhone = acceptPhone;
    this.countryCode = countryCode;
    this.countryExpandMore = countryExpandMore;
    this.countryIcon = countryIcon;
    this.countrySelector = countrySelector;
    this.error = error;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPhoneLabeledInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before any inflating, as the views need a parent to be added to.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_phone_labeled_input, parent);
    // The lookups below search the views under parent, which now include the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ComponentPhoneLabeledInputBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.acceptPhone;
      AppCompatImageView acceptPhone = ViewBindings.findChildViewById(rootView, id);
      if (acceptPhone == null) {
        break missingId;
      }

      // Some ids are snake_case, such as country_code here and input_layout below, while the
      // fields are all camelCase; renaming an id in the layout changes which R.id constant this
      // code needs.
      id = R.id.country_code;
      MaterialTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryExpandMore;
      AppCompatImageView countryExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (countryExpandMore == null) {
        break missingId;
      }

      id = R.id.countryIcon;
      AppCompatImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.countrySelector;
      SelectCountryWidget countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      // Lookup order matters only for the error message: the first id that comes back null is the
      // one reported, e.g. error is named even if input is also missing.
      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // All eight children were found; the root stays an uncast View.
      return new ComponentPhoneLabeledInputBinding(rootView, acceptPhone, countryCode,
          countryExpandMore, countryIcon, countrySelector, error, input, inputLayout);
    }
    // getResourceName converts the failing int id into its resource name, so the message shows the
    // id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
