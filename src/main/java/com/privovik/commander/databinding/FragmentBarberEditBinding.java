/*
 * Binds the fragment_barber_edit layout, whose root is a SquireRecyclerView that also serves as
 * the list field, so getRoot and list return the same object.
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

/**
 * A view binding class that is a 1:1 binding of toplevel tag name.
 */
@SuppressWarnings("unused")
public final class FragmentBarberEditBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  /**
   * Same instance as rootView; no child lookup is done for it.
   */
  @NonNull
  public final SquireRecyclerView list;

  private FragmentBarberEditBinding(@NonNull SquireRecyclerView rootView,
                                    @NonNull SquireRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarberEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarberEditBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
    // Attaching is deferred to addView so bind receives the recycler itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_barber_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarberEditBinding bind(@NonNull View rootView) {
    // Without this check, null would pass the cast and end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SquireRecyclerView squireRecyclerView = (SquireRecyclerView) rootView;

    // Passing the one cast view twice is what makes list and the root identical.
    return new FragmentBarberEditBinding(squireRecyclerView, squireRecyclerView);
  }
}
