/*
 * Gives typed access to a BatteryView and three text views of the R.layout.item_reader_status
 * layout, whose root is a LinearLayout. Both inflate overloads finish in bind, which resolves the
 * four children by id in order. It either returns a binding holding them all or throws a
 * NullPointerException naming the first absent one.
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
import com.privovik.commander.screens.register.BatteryView;

public final class ItemReaderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryView battery;

  @NonNull
  public final TextView chargeLevel;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView softwareVersion;

  private ItemReaderStatusBinding(@NonNull LinearLayout rootView, @NonNull BatteryView battery,
      @NonNull TextView chargeLevel, @NonNull TextView serial, @NonNull TextView softwareVersion) {
    this.rootView = rootView;
    this.battery = battery;
    this.chargeLevel = chargeLevel;
    this.serial = serial;
    this.softwareVersion = softwareVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReaderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here, and attaching is left to addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_reader_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReaderStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.battery;
      // The generic lookup is assigned straight to BatteryView, so a view with this id of another
      // class throws ClassCastException instead of being reported as missing.
      BatteryView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.chargeLevel;
      TextView chargeLevel = ViewBindings.findChildViewById(rootView, id);
      if (chargeLevel == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.softwareVersion;
      TextView softwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersion == null) {
        break missingId;
      }

      // The root cast requires the given view to be a LinearLayout, even when all children were
      // found.
      return new ItemReaderStatusBinding((LinearLayout) rootView, battery, chargeLevel, serial,
          softwareVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
