/*
 * Wraps the fragment_choose_barber layout, whose root is itself the RecyclerView. No child lookup
 * is done: bind casts the root and stores the same object both as the private root and as the
 * public list field.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class FragmentChooseBarberBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentChooseBarberBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseBarberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseBarberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters; a true attachToParent is handled by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_barber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseBarberBinding bind(@NonNull View rootView) {
    // Needed because casting null never fails in Java. Without this check, bind would return a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView refer to the same object. The cast throws ClassCastException if the root
    // is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentChooseBarberBinding((RecyclerView) rootView, list);
  }
}
