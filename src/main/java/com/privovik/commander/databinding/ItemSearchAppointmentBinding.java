/*
 * Inflates item_search_appointment and holds six child views under a ConstraintLayout root:
 * avatar, fullName, statusDot, service, recurringIcon and dateInfo. Both inflate paths end in
 * bind, which returns a binding only when every child exists. Otherwise bind throws a
 * NullPointerException naming the first missing one.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;

/**
 * Binds item_search_appointment under a ConstraintLayout root.
 */
public final class ItemSearchAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are set once in the private constructor, and instances come only from bind.
   */
  @NonNull
  public final SquireAvatarView avatar;

  @NonNull
  public final TextView fullName;

  /**
   * statusDot is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusDot;

  @NonNull
  public final TextView service;

  @NonNull
  public final ImageView recurringIcon;

  @NonNull
  public final TextView dateInfo;

  private ItemSearchAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquireAvatarView avatar, @NonNull TextView fullName, @NonNull View statusDot,
      @NonNull TextView service, @NonNull ImageView recurringIcon, @NonNull TextView dateInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fullName = fullName;
    this.statusDot = statusDot;
    this.service = service;
    this.recurringIcon = recurringIcon;
    this.dateInfo = dateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does so only on request, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it names the first absent view in the order
    // avatar, fullName, statusDot, service, recurringIcon, dateInfo. For example, with statusDot
    // and dateInfo both missing, the message names statusDot.
    missingId: {
      id = R.id.avatar;
      SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.statusDot;
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.recurringIcon;
      ImageView recurringIcon = ViewBindings.findChildViewById(rootView, id);
      if (recurringIcon == null) {
        break missingId;
      }

      id = R.id.dateInfo;
      TextView dateInfo = ViewBindings.findChildViewById(rootView, id);
      if (dateInfo == null) {
        break missingId;
      }

      // The cast runs after all six lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemSearchAppointmentBinding((ConstraintLayout) rootView, avatar, fullName,
          statusDot, service, recurringIcon, dateInfo);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
