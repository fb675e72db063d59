/*
 * Holds an item_create_appointment_client row: a LinearLayout with a SquireAvatarView and a
 * TextView for the client name. Both inflate overloads build the layout and hand it to bind. bind
 * resolves the avatar first and then the name, throwing with the first missing id.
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
import com.privovik.squireui.images.SquireAvatarView;

public final class ItemCreateAppointmentClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.client_avatar_view; its content is set by callers, not by this class.
   */
  @NonNull
  public final SquireAvatarView clientAvatarView;

  @NonNull
  public final TextView clientNameView;

  private ItemCreateAppointmentClientBinding(@NonNull LinearLayout rootView,
      @NonNull SquireAvatarView clientAvatarView, @NonNull TextView clientNameView) {
    this.rootView = rootView;
    this.clientAvatarView = clientAvatarView;
    this.clientNameView = clientNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_create_appointment_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentClientBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If the avatar is missing, the name is never searched and the message names
    // client_avatar_view.
    missingId: {
      id = R.id.client_avatar_view;
      SquireAvatarView clientAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (clientAvatarView == null) {
        break missingId;
      }

      id = R.id.client_name_view;
      TextView clientNameView = ViewBindings.findChildViewById(rootView, id);
      if (clientNameView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both children are found, so a missing child is
      // reported before any type mismatch.
      return new ItemCreateAppointmentClientBinding((LinearLayout) rootView, clientAvatarView,
          clientNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
