/*
 * Pulls the three views of the merge-based list input out of a view tree. inflate feeds the
 * layout's children into the given parent and then binds that parent, while bind can be called on
 * any tree that already holds views with these ids.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.list.SquireRecyclerView;

/**
 * Binds input_squire_list, a merge layout: the root is the parent passed to inflate, not a view of
 * its own.
 */
public final class InputSquireListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View focusableView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final SquireRecyclerView list;

  private InputSquireListBinding(@NonNull View rootView, @NonNull View focusableView,
      @NonNull TextView hint, @NonNull SquireRecyclerView list) {
    this.rootView = rootView;
    this.focusableView = focusableView;
    this.hint = hint;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquireListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent passed from Java fail with a NullPointerException
    // naming parent, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag the inflater attaches, which a merge layout requires
    // because it has no root view of its own to return.
    inflater.inflate(R.layout.input_squire_list, parent);
    return bind(parent);
  }

  @NonNull
  public static InputSquireListBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order focusableView, hint, list, and id is set before each
    // lookup. At a break, id therefore names the first absent view, which is the one reported.
    missingId: {
      id = R.id.focusableView;
      View focusableView = ViewBindings.findChildViewById(rootView, id);
      if (focusableView == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.list;
      SquireRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // There is no cast here: the root stays a plain View, since it is whatever parent the merged
      // views were placed in.
      return new InputSquireListBinding(rootView, focusableView, hint, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
