/*
 * Binds the widget_number_keyboard layout, exposing ten digit keys and a delete key as
 * MaterialTextView fields. Its views are inflated directly into the parent given to inflate, which
 * then becomes the root passed to bind. bind resolves all eleven keys by id in order, digits first
 * and numberDelete last, and throws at the first one missing, so a returned binding holds every
 * key.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textview.MaterialTextView;

public final class WidgetNumberKeyboardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each number field holds the key whose id shares its name, so number0 is the view under
   * R.id.number0; numberDelete is the one key that is not a digit.
   */
  @NonNull
  public final MaterialTextView number0;

  @NonNull
  public final MaterialTextView number1;

  @NonNull
  public final MaterialTextView number2;

  @NonNull
  public final MaterialTextView number3;

  @NonNull
  public final MaterialTextView number4;

  @NonNull
  public final MaterialTextView number5;

  @NonNull
  public final MaterialTextView number6;

  @NonNull
  public final MaterialTextView number7;

  @NonNull
  public final MaterialTextView number8;

  @NonNull
  public final MaterialTextView number9;

  @NonNull
  public final MaterialTextView numberDelete;

  /**
   * Takes the keys in the same order bind finds them, which keeps the constructor call in bind
   * aligned with this parameter list.
   */
  private WidgetNumberKeyboardBinding(@NonNull View rootView, @NonNull MaterialTextView number0,
      @NonNull MaterialTextView number1, @NonNull MaterialTextView number2,
      @NonNull MaterialTextView number3, @NonNull MaterialTextView number4,
      @NonNull MaterialTextView number5, @NonNull MaterialTextView number6,
      @NonNull MaterialTextView number7, @NonNull MaterialTextView number8,
      @NonNull MaterialTextView number9, @NonNull MaterialTextView numberDelete) {
    this.rootView = rootView;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.numberDelete = numberDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because this overload has no detached form: without a parent the layout's
    // views would have nowhere to go. A null parent therefore fails with a NullPointerException
    // named parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during this call, and bind(parent) then searches parent for
    // all eleven keys.
    inflater.inflate(R.layout.widget_number_keyboard, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetNumberKeyboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in order: if number0 through number4 are found but number5 is not, the break
      // leaves id at R.id.number5, and the remaining six keys are never looked up.
      id = R.id.number0;
      MaterialTextView number0 = ViewBindings.findChildViewById(rootView, id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number1;
      MaterialTextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      MaterialTextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      MaterialTextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      MaterialTextView number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      MaterialTextView number5 = ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      MaterialTextView number6 = ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      MaterialTextView number7 = ViewBindings.findChildViewById(rootView, id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number8;
      MaterialTextView number8 = ViewBindings.findChildViewById(rootView, id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number9;
      MaterialTextView number9 = ViewBindings.findChildViewById(rootView, id);
      if (number9 == null) {
        break missingId;
      }

      // The delete key is checked last, so it is reported only when all ten digits were present.
      id = R.id.numberDelete;
      MaterialTextView numberDelete = ViewBindings.findChildViewById(rootView, id);
      if (numberDelete == null) {
        break missingId;
      }

      return new WidgetNumberKeyboardBinding(rootView, number0, number1, number2, number3, number4,
          number5, number6, number7, number8, number9, numberDelete);
    }
    // getResourceName turns the failed id into its full resource name for the message; because
    // only one id is held, each failure reports one key even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
