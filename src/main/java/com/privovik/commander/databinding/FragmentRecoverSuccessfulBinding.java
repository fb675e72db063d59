/*
 * Wraps the fragment_recover_successful layout and exposes its single required child, the
 * returnToLoginText text view, next to the LinearLayout root. inflate inflates the layout,
 * optionally adds it to a parent and calls bind. bind either finds that one view and builds the
 * instance or throws with its resource name.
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

public final class FragmentRecoverSuccessfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView returnToLoginText;

  private FragmentRecoverSuccessfulBinding(@NonNull LinearLayout rootView,
      @NonNull TextView returnToLoginText) {
    this.rootView = rootView;
    this.returnToLoginText = returnToLoginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params; a
    // true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_recover_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverSuccessfulBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id` for the error below.
    int id;
    missingId: {
      // With only one lookup, any failure message here always names returnToLoginText.
      id = R.id.returnToLoginText;
      TextView returnToLoginText = ViewBindings.findChildViewById(rootView, id);
      if (returnToLoginText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentRecoverSuccessfulBinding((LinearLayout) rootView, returnToLoginText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
