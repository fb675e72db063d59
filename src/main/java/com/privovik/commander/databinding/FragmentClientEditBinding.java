/*
 * Wraps the view tree of layout fragment_client_edit in a typed holder whose root is itself a
 * SquireRecyclerView. The inflate overloads build that tree and pass it to bind, which casts the
 * root and stores it twice: once as the private root and once as the public list field, so both
 * always refer to the same object.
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

public final class FragmentClientEditBinding implements ViewBinding {
  @NonNull
  private final SquireRecyclerView rootView;

  @NonNull
  public final SquireRecyclerView list;

  private FragmentClientEditBinding(@NonNull SquireRecyclerView rootView,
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
  public static FragmentClientEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_client_edit, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientEditBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so nothing is looked up by id; a root of any other type fails
    // this cast with ClassCastException.
    SquireRecyclerView list = (SquireRecyclerView) rootView;

    return new FragmentClientEditBinding((SquireRecyclerView) rootView, list);
  }
}
