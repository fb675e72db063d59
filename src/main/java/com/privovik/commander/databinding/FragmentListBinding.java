/*
 * Wraps the fragment_list layout in a typed holder whose only member is its root
 * SquireRecyclerView. inflate builds the view tree and passes it to bind, which checks the root
 * and casts it.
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

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  private FragmentListBinding(@NonNull SquireRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquireRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it while false keeps the root
    // detached. Attaching happens on the next line, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is any other view type fails here with ClassCastException.
    return new FragmentListBinding((SquireRecyclerView) rootView);
  }
}
