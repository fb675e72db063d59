/*
 * Wraps the item_notification_header layout, whose root is a single TextView exposed only through
 * getRoot. inflate creates the view and bind casts it.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class ItemNotificationHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemNotificationHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; addView below attaches it
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationHeaderBinding bind(@NonNull View rootView) {
    // Checked explicitly because the cast alone would accept null; a root that is not a TextView
    // throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNotificationHeaderBinding((TextView) rootView);
  }
}
