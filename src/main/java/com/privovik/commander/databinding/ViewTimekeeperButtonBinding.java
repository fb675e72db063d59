/*
 * Binds the view_timekeeper_button layout, whose contents are inflated straight into a
 * caller-supplied parent, and exposes its time text view. Because the parent becomes the root,
 * there is no detached inflate variant and parent is mandatory.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ViewTimekeeperButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView time;

  private ViewTimekeeperButtonBinding(@NonNull View rootView, @NonNull TextView time) {
    this.rootView = rootView;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimekeeperButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind is given parent and
    // finds time among its descendants; getRoot later returns parent, not a view from the layout.
    inflater.inflate(R.layout.view_timekeeper_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTimekeeperButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      // If time is absent the block is left with id still R.id.time, and the exception names that
      // ID.
      if (time == null) {
        break missingId;
      }

      return new ViewTimekeeperButtonBinding(rootView, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
