/*
 * Wraps the inflated fragment_reader_payment layout and keeps typed references to five required
 * children: a close button, a progress bar, the readerPayOn image, and subtitle and title text
 * views. inflate inflates the layout, attaches it only on request, and hands the root to bind.
 * bind resolves the children one by one and either returns a fully populated instance or throws a
 * NullPointerException naming the missing id. getRoot returns the layout's LinearLayout root.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.CloseButton;

public final class FragmentReaderPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloseButton close;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView readerPayOn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentReaderPaymentBinding(@NonNull LinearLayout rootView, @NonNull CloseButton close,
      @NonNull ProgressBar loader, @NonNull ImageView readerPayOn, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.loader = loader;
    this.readerPayOn = readerPayOn;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attaching happens only through addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reader_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderPaymentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id` for the error below.
    int id;
    // Lookups run in declaration order, so when several children are missing the error names the
    // earliest; for example, close and title both absent reports close.
    missingId: {
      id = R.id.close;
      CloseButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.readerPayOn;
      ImageView readerPayOn = ViewBindings.findChildViewById(rootView, id);
      if (readerPayOn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentReaderPaymentBinding((LinearLayout) rootView, close, loader, readerPayOn,
          subtitle, title);
    }
    // getResourceName turns the int id into the form package:id/name, so a missing loader produces
    // a message ending in id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
