/*
 * Gives typed access to the children of the fragment_reader_status layout: a close button, a
 * forget button, a list and a processing indicator, all from the shared UI library. The two
 * inflate overloads inflate the layout and pass its root to bind, which resolves each id under
 * that root in a fixed order. An instance exists only when all four children were found. A missing
 * one aborts construction with a NullPointerException carrying its resource name.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentReaderStatusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloseButton close;

  @NonNull
  public final SecondaryButton forgetBtn;

  @NonNull
  public final SquireRecyclerView list;

  @NonNull
  public final ProcessingIndicator loader;

  private FragmentReaderStatusBinding(@NonNull LinearLayout rootView, @NonNull CloseButton close,
      @NonNull SecondaryButton forgetBtn, @NonNull SquireRecyclerView list,
      @NonNull ProcessingIndicator loader) {
    this.rootView = rootView;
    this.close = close;
    this.forgetBtn = forgetBtn;
    this.list = list;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the flag, not the inflater, decides it; with
    // attachToParent true, a null parent would fail there.
    View root = inflater.inflate(R.layout.fragment_reader_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderStatusBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id` for the error below.
    int id;
    // Example: if close and forgetBtn resolve but list is null, id still holds R.id.list when the
    // block is left, so the message names list and loader is never looked up.
    missingId: {
      id = R.id.close;
      CloseButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.forgetBtn;
      SecondaryButton forgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtn == null) {
        break missingId;
      }

      id = R.id.list;
      SquireRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProcessingIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new FragmentReaderStatusBinding((LinearLayout) rootView, close, forgetBtn, list,
          loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
