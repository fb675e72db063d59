/*
 * Binds the view_device_outline layout to typed fields. inflate expands the layout without
 * attaching it, adds it to the parent afterwards only on request, and hands the root to bind. bind
 * looks up the header text and the outline view by ID. The resulting object holds the FrameLayout
 * root plus those two children, so callers reach them directly instead of searching the tree each
 * time.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.commander.screens.charges.device_outline.DeviceOutlineView;

public final class ViewDeviceOutlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clientHeader;

  @NonNull
  public final DeviceOutlineView deviceOutline;

  private ViewDeviceOutlineBinding(@NonNull FrameLayout rootView, @NonNull TextView clientHeader,
      @NonNull DeviceOutlineView deviceOutline) {
    this.rootView = rootView;
    this.clientHeader = clientHeader;
    this.deviceOutline = deviceOutline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree while still letting parent supply
    // layout params; attachment, when requested, is done by addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_device_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceOutlineBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // exception below names the first missing view in lookup order; if client_header is absent,
    // device_outline is never searched.
    missingId: {
      id = R.id.client_header;
      TextView clientHeader = ViewBindings.findChildViewById(rootView, id);
      if (clientHeader == null) {
        break missingId;
      }

      id = R.id.device_outline;
      DeviceOutlineView deviceOutline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOutline == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a FrameLayout raises
      // ClassCastException instead of the missing-view error.
      return new ViewDeviceOutlineBinding((FrameLayout) rootView, clientHeader, deviceOutline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
