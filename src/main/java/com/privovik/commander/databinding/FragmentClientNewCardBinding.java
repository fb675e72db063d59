/*
 * Gives typed access to the views of layout fragment_client_new_card: a FrameLayout root and one
 * required SquireCardInput child. inflate builds the tree and hands it to bind, which finds the
 * child by id and returns a holder, or throws naming the id it could not find.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.inputs.SquireCardInput;

public final class FragmentClientNewCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquireCardInput cardInput;

  private FragmentClientNewCardBinding(@NonNull FrameLayout rootView,
      @NonNull SquireCardInput cardInput) {
    this.rootView = rootView;
    this.cardInput = cardInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and inflate returns the new
    // root rather than the parent, so bind always receives the layout's own root; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_client_new_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientNewCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardInput;
      // The lookup searches below rootView, so the card input may sit at any depth in the layout.
      SquireCardInput cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      return new FragmentClientNewCardBinding((FrameLayout) rootView, cardInput);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, for
    // example ending in id/cardInput, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
