/*
 * Binds the update-card layout: a LinearLayout root with a SquireCardInput, a CloseButton, a
 * ProcessingIndicator, a PrimaryButton and a TextView. Both inflate overloads build the tree from
 * R.layout.fragment_subscription_update_card and pass its root to bind. bind resolves the five
 * children in order and throws a NullPointerException naming the first missing id. Any binding it
 * returns therefore holds every view.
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
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.inputs.SquireCardInput;

public final class FragmentSubscriptionUpdateCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquireCardInput cardInput;

  @NonNull
  public final CloseButton closeBtn;

  @NonNull
  public final ProcessingIndicator loader;

  @NonNull
  public final PrimaryButton saveBtn;

  @NonNull
  public final TextView title;

  private FragmentSubscriptionUpdateCardBinding(@NonNull LinearLayout rootView,
      @NonNull SquireCardInput cardInput, @NonNull CloseButton closeBtn,
      @NonNull ProcessingIndicator loader, @NonNull PrimaryButton saveBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.closeBtn = closeBtn;
    this.loader = loader;
    this.saveBtn = saveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no container layout params; the caller must
   * add it to a hierarchy.
   */
  @NonNull
  public static FragmentSubscriptionUpdateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionUpdateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; attaching happens
    // afterwards through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_subscription_update_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionUpdateCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // A layout with cardInput and closeBtn but no loader exits with id set to R.id.loader, so
      // saveBtn and title are never searched.
      id = R.id.cardInput;
      SquireCardInput cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      CloseButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.loader;
      ProcessingIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      PrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all five
      // children were found.
      return new FragmentSubscriptionUpdateCardBinding((LinearLayout) rootView, cardInput, closeBtn,
          loader, saveBtn, title);
    }
    // id still holds the lookup that broke out; getResourceName gives its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
