/*
 * Wraps the inflated fragment_reader_discover layout and holds typed references to its two
 * required children, the orderReaderBtn text view and the reader image view. Both inflate
 * overloads end in bind, which looks up each child by id under the root. bind builds the instance
 * only when every lookup succeeds, and otherwise throws, naming the first id it failed to find.
 * All fields are final, so a binding keeps the same views for its whole life.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class FragmentReaderDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderReaderBtn;

  @NonNull
  public final ImageView reader;

  private FragmentReaderDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderReaderBtn, @NonNull ImageView reader) {
    this.rootView = rootView;
    this.orderReaderBtn = orderReaderBtn;
    this.reader = reader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates without a parent and without attaching, so the caller must place
   * getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragmentReaderDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while attaching stays under
    // the flag below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_reader_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderDiscoverBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.orderReaderBtn;
      TextView orderReaderBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderReaderBtn == null) {
        break missingId;
      }

      id = R.id.reader;
      ImageView reader = ViewBindings.findChildViewById(rootView, id);
      if (reader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentReaderDiscoverBinding((LinearLayout) rootView, orderReaderBtn, reader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
