/*
 * Binds the dialog_profile_home_rationale layout, a LinearLayout root with a close button and two
 * text views for description and title. The inflate overloads create the view tree and pass its
 * root to bind, which must find all three children before it constructs the binding.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.CloseButton;

/**
 * A view binding class that provides references to views in the associated layout XML file.
 */
@SuppressWarnings("unused")
public final class DialogProfileHomeRationaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloseButton close;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private DialogProfileHomeRationaleBinding(@NonNull LinearLayout rootView,
                                            @NonNull CloseButton close,
                                            @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileHomeRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileHomeRationaleBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens afterwards through
    // addView when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_profile_home_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileHomeRationaleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, description, title. A missing view breaks out with id still
    // set to that view's id, so only the first missing one is reported.
    missingId: {
      id = R.id.close;
      CloseButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the given view is not a LinearLayout.
      return new DialogProfileHomeRationaleBinding((LinearLayout) rootView, close, description,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a binding-specific exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
