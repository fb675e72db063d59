/*
 * Binds a search field from component_search_input: a label TextView, a start icon and an
 * AppCompatEditText. inflate adds the views into the given parent and binds that parent, so the
 * binding's root is the caller's ViewGroup. bind checks searchLabel, startIcon and
 * textInputEditText in that order and throws for the first absent one.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;

import java.util.Objects;

public final class ComponentSearchInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final AppCompatEditText textInputEditText;

  private ComponentSearchInputBinding(@NonNull View rootView, @NonNull TextView searchLabel,
      @NonNull ImageView startIcon, @NonNull AppCompatEditText textInputEditText) {
    this.rootView = rootView;
    this.searchLabel = searchLabel;
    this.startIcon = startIcon;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_search_input, parent);
    // Because parent is bound, a view already under parent with one of these ids may be returned
    // instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ComponentSearchInputBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.searchLabel;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      AppCompatEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new ComponentSearchInputBinding(rootView, searchLabel, startIcon, textInputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
