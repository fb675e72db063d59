/*
 * Binds item_client, whose entire layout is one TextView serving both as root and as the name
 * field. bind checks for null and then casts the root, with no child lookup.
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

public final class ItemClientBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root view, so setting its text changes the root itself.
   */
  @NonNull
  public final TextView name;

  private ItemClientBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the name view, so a root that is not a TextView fails this cast with
    // ClassCastException.
    TextView name = (TextView) rootView;

    return new ItemClientBinding((TextView) rootView, name);
  }
}
