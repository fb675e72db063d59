/*
 * Binds the fragment_reader_status_bar layout to typed fields for a BatteryView and two text
 * views, chargeLevel and status. inflate creates the view tree, optionally adds it to a parent,
 * then calls bind. bind checks each of the three ids under the root. If all are found, it returns
 * an instance wrapping the LinearLayout root; otherwise it throws with the resource name of the
 * first missing id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.commander.screens.register.BatteryView;

public final class FragmentReaderStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryView battery;

  @NonNull
  public final TextView chargeLevel;

  @NonNull
  public final TextView status;

  private FragmentReaderStatusBarBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView battery, @NonNull TextView chargeLevel, @NonNull TextView status) {
    this.rootView = rootView;
    this.battery = battery;
    this.chargeLevel = chargeLevel;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reader_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderStatusBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.battery;
      // The typed lookup is assigned to a BatteryView, so if the view carrying this id in the
      // layout is of another class the assignment fails with ClassCastException rather than the
      // missing-view error.
      BatteryView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.chargeLevel;
      TextView chargeLevel = ViewBindings.findChildViewById(rootView, id);
      if (chargeLevel == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new FragmentReaderStatusBarBinding((LinearLayout) rootView, battery, chargeLevel,
          status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
