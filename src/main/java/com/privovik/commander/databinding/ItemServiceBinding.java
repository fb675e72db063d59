/*
 * Binds the item_service layout: a LinearLayout root with service_duration and service_name text
 * views. The inflate overloads create the views and hand the root to bind, which resolves both
 * children by ID and throws a NullPointerException naming the first missing one. The fields keep
 * camelCase versions of the snake_case IDs.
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

public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceDuration;

  @NonNull
  public final TextView serviceName;

  private ItemServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceDuration,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.serviceDuration = serviceDuration;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only provides layout params, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // service_duration is checked before service_name, so if both are missing the message names
      // service_duration.
      id = R.id.service_duration;
      TextView serviceDuration = ViewBindings.findChildViewById(rootView, id);
      if (serviceDuration == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemServiceBinding((LinearLayout) rootView, serviceDuration, serviceName);
    }
    // id is whichever lookup failed last, and getResourceName renders it as a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
