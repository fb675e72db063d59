/*
 * Binds the fragment_tipping layout: a FrameLayout root holding a LinearLayout, a plain View and a
 * SquireRecyclerView, each looked up by ID. The inflate overloads inflate the layout and then call
 * bind, so every path checks all three children before a binding exists. A missing child aborts
 * with a NullPointerException naming its resource.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentTippingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View cutView;

  @NonNull
  public final SquireRecyclerView listView;

  private FragmentTippingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull View cutView, @NonNull SquireRecyclerView listView) {
    this.rootView = rootView;
    this.content = content;
    this.cutView = cutView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; addView does the attaching, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTippingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error. Children
    // are checked in order and the first missing one wins: with content found but cut_view absent,
    // id is R.id.cut_view at the break and list_view is never searched.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cut_view;
      View cutView = ViewBindings.findChildViewById(rootView, id);
      if (cutView == null) {
        break missingId;
      }

      id = R.id.list_view;
      SquireRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTippingBinding((FrameLayout) rootView, content, cutView, listView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
