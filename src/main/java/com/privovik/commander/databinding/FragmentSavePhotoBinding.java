/*
 * Binds the save-photo layout, a FrameLayout root holding a ProcessingIndicator and a TextView, to
 * typed fields. inflate builds the tree and hands it to bind, which finds both children by ID and
 * fails fast if either is absent. A returned binding therefore always has every field set.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.ProcessingIndicator;

public final class FragmentSavePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProcessingIndicator progressIndicator;

  @NonNull
  public final TextView progressValue;

  private FragmentSavePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ProcessingIndicator progressIndicator, @NonNull TextView progressValue) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.progressValue = progressValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params without attaching;
    // addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_save_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavePhotoBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands at the throw with id still
    // naming the view not found; e.g. with progress_indicator present but progress_value absent,
    // id equals R.id.progress_value.
    missingId: {
      id = R.id.progress_indicator;
      ProcessingIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      return new FragmentSavePhotoBinding((FrameLayout) rootView, progressIndicator, progressValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
