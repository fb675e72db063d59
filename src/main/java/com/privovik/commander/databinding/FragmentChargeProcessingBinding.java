/*
 * Holds typed references to the three views of the charge-processing layout, a failure image, a
 * progress bar and a success container, all inside a FrameLayout root. inflate creates
 * fragment_charge_processing and passes the root to bind, which finds each view by id and builds
 * the object only when all three exist. Otherwise bind throws, naming the first view it could not
 * find.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class FragmentChargeProcessingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView failure;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout success;

  private FragmentChargeProcessingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView failure, @NonNull ProgressBar progress,
      @NonNull LinearLayout success) {
    this.rootView = rootView;
    this.failure = failure;
    this.progress = progress;
    this.success = success;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargeProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's root. parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_charge_processing, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeProcessingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches failure, then progress, then success. A miss breaks out with id still holding that
    // view's id, so only the first absent view is reported.
    missingId: {
      id = R.id.failure;
      ImageView failure = ViewBindings.findChildViewById(rootView, id);
      if (failure == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.success;
      LinearLayout success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
      return new FragmentChargeProcessingBinding((FrameLayout) rootView, failure, progress,
          success);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
