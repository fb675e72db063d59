/*
 * Binds the fragment_notifications layout, whose root is a SquireRecyclerView, to a typed holder.
 * inflate builds the tree, and bind checks it for null and casts it.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  @NonNull
  public final SquireRecyclerView itemsList;

  private FragmentNotificationsBinding(@NonNull SquireRecyclerView rootView,
      @NonNull SquireRecyclerView itemsList) {
    this.rootView = rootView;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. Attaching happens only
    // when the flag is set, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemsList is the same object as the root, so no child lookup is made. The only failures are
    // a null view or a root of another type, which throws ClassCastException.
    SquireRecyclerView itemsList = (SquireRecyclerView) rootView;

    return new FragmentNotificationsBinding((SquireRecyclerView) rootView, itemsList);
  }
}
