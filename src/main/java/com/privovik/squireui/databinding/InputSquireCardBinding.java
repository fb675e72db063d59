/*
 * Wraps the single CardInputWidget that makes up the whole input_squire_card layout; no child
 * views are looked up. inflate inflates the layout detached and attaches it to the parent when
 * asked. bind only checks that the view is non-null, then casts it.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.R;
import com.stripe.android.view.CardInputWidget;

/**
 * Only the CardInputWidget root is held.
 */
public final class InputSquireCardBinding implements ViewBinding {
  @NonNull
  private final CardInputWidget rootView;

  private InputSquireCardBinding(@NonNull CardInputWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardInputWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquireCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSquireCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_squire_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSquireCardBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException naming rootView, instead of failing later in the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a CardInputWidget. With no ids to check,
    // nothing else can fail here.
    return new InputSquireCardBinding((CardInputWidget) rootView);
  }
}
