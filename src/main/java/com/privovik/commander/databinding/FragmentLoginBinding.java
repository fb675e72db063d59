/*
 * Binds the fragment_login layout to typed fields: a LinearLayout root holding email and password
 * inputs, several text buttons, a logo, a login button and a processing indicator. Either inflate
 * path creates the tree and hands it to bind. bind looks up each child by id in a fixed order and
 * constructs the holder only once every one is found. The fields are final and set once, so a
 * holder always refers to the views of the tree it was bound from.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.inputs.SquireEmailInput;
import com.privovik.squireui.inputs.SquirePasswordInput;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final SquireEmailInput emailInput;

  @NonNull
  public final MaterialTextView forgotPasswordButton;

  @NonNull
  public final MaterialTextView learnSquireButton;

  @NonNull
  public final PrimaryButton loginButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialTextView noAccountButton;

  @NonNull
  public final SquirePasswordInput passwordInput;

  @NonNull
  public final ProcessingIndicator processingIndicator;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomGroup,
      @NonNull SquireEmailInput emailInput, @NonNull MaterialTextView forgotPasswordButton,
      @NonNull MaterialTextView learnSquireButton, @NonNull PrimaryButton loginButton,
      @NonNull ImageView logo, @NonNull MaterialTextView noAccountButton,
      @NonNull SquirePasswordInput passwordInput,
      @NonNull ProcessingIndicator processingIndicator) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.emailInput = emailInput;
    this.forgotPasswordButton = forgotPasswordButton;
    this.learnSquireButton = learnSquireButton;
    this.loginButton = loginButton;
    this.logo = logo;
    this.noAccountButton = noAccountButton;
    this.passwordInput = passwordInput;
    this.processingIndicator = processingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that parent while false keeps it detached.
    // Attachment happens below only when asked for, and then a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path below. The block ends in a return, so a break is the only way out of it.
    missingId: {
      id = R.id.bottomGroup;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id, which triggers the break.
      LinearLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported. If both emailInput and logo are
      // absent, emailInput is checked first and is the one named in the message.
      id = R.id.emailInput;
      SquireEmailInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      MaterialTextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.learnSquireButton;
      MaterialTextView learnSquireButton = ViewBindings.findChildViewById(rootView, id);
      if (learnSquireButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      PrimaryButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.noAccountButton;
      MaterialTextView noAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (noAccountButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      SquirePasswordInput passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.processingIndicator;
      ProcessingIndicator processingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (processingIndicator == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a LinearLayout therefore fails
      // with ClassCastException here, even after every child was found.
      return new FragmentLoginBinding((LinearLayout) rootView, bottomGroup, emailInput,
          forgotPasswordButton, learnSquireButton, loginButton, logo, noAccountButton,
          passwordInput, processingIndicator);
    }
    // id still holds the value assigned just before the break, so the message names the first
    // missing view. getResourceName turns that id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
