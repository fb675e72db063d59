/*
 * Binds the single MaterialTextView named message inside the dialog_error_global layout, whose
 * root is a CardView. The inflate overloads inflate the layout detached, optionally add the root
 * to parent, and pass it to bind. bind throws if message is absent.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogErrorGlobalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView message;

  private DialogErrorGlobalBinding(@NonNull CardView rootView, @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_error_global, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorGlobalBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the single check throws directly with the
    // resource name of R.id.message.
    int id = R.id.message;
    MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      String msg = "Missing required view with ID: ";
      throw new NullPointerException(msg.concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the layout root to be a CardView; getRoot returns that type.
    return new DialogErrorGlobalBinding((CardView) rootView, message);
  }
}
