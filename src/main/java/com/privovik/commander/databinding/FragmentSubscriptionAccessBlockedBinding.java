/*
 * Binds the layout R.layout.fragment_subscription_access_blocked: a LinearLayout root plus two
 * SecondaryButton and two TextView children found by id. Each inflate overload goes through bind,
 * so an instance holds all four views. A missing view raises a NullPointerException naming its id.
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
import com.privovik.squireui.buttons.SecondaryButton;

public final class FragmentSubscriptionAccessBlockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its type with logoutBtn, so only the id passed to its lookup tells the two buttons
   * apart.
   */
  @NonNull
  public final SecondaryButton contactSupportBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final SecondaryButton logoutBtn;

  @NonNull
  public final TextView title;

  private FragmentSubscriptionAccessBlockedBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButton contactSupportBtn, @NonNull TextView description,
      @NonNull SecondaryButton logoutBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.contactSupportBtn = contactSupportBtn;
    this.description = description;
    this.logoutBtn = logoutBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionAccessBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionAccessBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back for bind; the manual
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscription_access_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionAccessBlockedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If only logoutBtn is missing, contactSupportBtn and description are found first, the
      // exception names logoutBtn, and title is never searched.
      id = R.id.contactSupportBtn;
      SecondaryButton contactSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      SecondaryButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even after all four lookups
      // succeed.
      return new FragmentSubscriptionAccessBlockedBinding((LinearLayout) rootView, contactSupportBtn,
          description, logoutBtn, title);
    }
    // id still holds the lookup that broke out; getResourceName turns it into the
    // package:type/name text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
