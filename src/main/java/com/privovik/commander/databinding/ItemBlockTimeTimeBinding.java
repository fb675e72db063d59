/*
 * Binds the item_block_time_time layout, a ConstraintLayout with start and end time texts, their
 * titles, their area views and an icon, to seven typed fields. Both inflate overloads inflate
 * without attaching, attach by hand if asked, and hand the root to bind, which is also the entry
 * point for a view inflated elsewhere. bind checks the seven IDs in a fixed order and stops at the
 * first that is missing, so a binding is built only when every field can be filled.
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

public final class ItemBlockTimeTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; startTimeArea
   * is the same.
   */
  @NonNull
  public final View endTimeArea;

  @NonNull
  public final TextView endTimeTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final View startTimeArea;

  @NonNull
  public final TextView startTimeTitle;

  private ItemBlockTimeTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTime,
      @NonNull View endTimeArea, @NonNull TextView endTimeTitle, @NonNull ImageView icon,
      @NonNull TextView startTime, @NonNull View startTimeArea, @NonNull TextView startTimeTitle) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.endTimeArea = endTimeArea;
    this.endTimeTitle = endTimeTitle;
    this.icon = icon;
    this.startTime = startTime;
    this.startTimeArea = startTimeArea;
    this.startTimeTitle = startTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockTimeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockTimeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is not attached here, so bind receives
    // the layout root itself. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_block_time_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockTimeTimeBinding bind(@NonNull View rootView) {
    // id is updated before every lookup; when a lookup returns null the break skips construction
    // and id still names the view that was not found, so a layout lacking icon fails with the icon
    // resource name even though the three end views were found.
    int id;
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeArea;
      View endTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (endTimeArea == null) {
        break missingId;
      }

      id = R.id.endTimeTitle;
      TextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeArea;
      View startTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (startTimeArea == null) {
        break missingId;
      }

      id = R.id.startTimeTitle;
      TextView startTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      return new ItemBlockTimeTimeBinding((ConstraintLayout) rootView, endTime, endTimeArea,
          endTimeTitle, icon, startTime, startTimeArea, startTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
