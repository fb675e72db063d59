/*
 * Gives typed access to the client card-details layout, a ConstraintLayout root holding a card
 * frame, a logo image and four text views: default label, expiration, last4 and title. inflate
 * creates fragment_client_card_details and passes the root to bind, or bind can be called on an
 * existing tree. bind finds all six views by id before the private constructor runs, so every
 * field is final and set. A missing view stops bind with an exception naming the first one not
 * found.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class FragmentClientCardDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final TextView defaultLabel;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final TextView last4;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only after bind has found all six views.
   */
  private FragmentClientCardDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout card, @NonNull TextView defaultLabel, @NonNull TextView expiration,
      @NonNull TextView last4, @NonNull ImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.defaultLabel = defaultLabel;
    this.expiration = expiration;
    this.last4 = last4;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's root. parent, when given, only
    // determines layout parameters.
    View root = inflater.inflate(R.layout.fragment_client_card_details, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientCardDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run card, defaultLabel, expiration, last4, logo, title. The first null breaks out
    // with id still set, so if card is found but defaultLabel is not, the error names defaultLabel
    // and the last four views are not searched.
    missingId: {
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.defaultLabel;
      TextView defaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultLabel == null) {
        break missingId;
      }

      id = R.id.expiration;
      TextView expiration = ViewBindings.findChildViewById(rootView, id);
      if (expiration == null) {
        break missingId;
      }

      id = R.id.last4;
      TextView last4 = ViewBindings.findChildViewById(rootView, id);
      if (last4 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentClientCardDetailsBinding((ConstraintLayout) rootView, card, defaultLabel,
          expiration, last4, logo, title);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
