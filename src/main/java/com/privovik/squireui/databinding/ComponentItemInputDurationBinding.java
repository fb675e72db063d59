/*
 * Inflates the component_item_input_duration layout and holds typed references to its root
 * LinearLayout and two SquireDropdownInput children, one for hours and one for minutes. The layout
 * ids hours_input and minutes_input are exposed as the fields hoursInput and minutesInput. Both
 * inflate overloads pass the new root to bind, which creates the instance only when both dropdowns
 * are found.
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

public final class ComponentItemInputDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquireDropdownInput hoursInput;

  @NonNull
  public final SquireDropdownInput minutesInput;

  private ComponentItemInputDurationBinding(@NonNull LinearLayout rootView,
      @NonNull SquireDropdownInput hoursInput, @NonNull SquireDropdownInput minutesInput) {
    this.rootView = rootView;
    this.hoursInput = hoursInput;
    this.minutesInput = minutesInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemInputDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemInputDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, but attaching is left to the lines below so that bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.component_item_input_duration, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemInputDurationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // hours_input is looked up before minutes_input; if hours_input is missing, minutes_input is
    // never searched and the message names hours_input.
    missingId: {
      id = R.id.hours_input;
      SquireDropdownInput hoursInput = ViewBindings.findChildViewById(rootView, id);
      if (hoursInput == null) {
        break missingId;
      }

      id = R.id.minutes_input;
      SquireDropdownInput minutesInput = ViewBindings.findChildViewById(rootView, id);
      if (minutesInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ComponentItemInputDurationBinding((LinearLayout) rootView, hoursInput, minutesInput);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as one ending in
    // id/minutes_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
