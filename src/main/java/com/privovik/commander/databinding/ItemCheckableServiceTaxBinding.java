/*
 * Binds the item_checkable_service_tax layout: a LinearLayout root holding an AppCompatCheckBox
 * plus title and value TextViews. The inflate overloads build the tree and pass its root to bind.
 * bind looks up checkbox, title and value in that order and constructs only when all three are
 * found, so the binding never holds a null view.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemCheckableServiceTaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ItemCheckableServiceTaxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableServiceTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckableServiceTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root's layout params resolve against parent; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_checkable_service_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableServiceTaxBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A break leaves id on the first missing view: with title and value both absent, the message
    // names title, since the search stops there.
    missingId: {
      id = R.id.checkbox;
      // A view with this ID that is not an AppCompatCheckBox causes ClassCastException at this
      // assignment, not a null result.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemCheckableServiceTaxBinding((LinearLayout) rootView, checkbox, title, value);
    }
    // getResourceName gives the missing ID's full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
