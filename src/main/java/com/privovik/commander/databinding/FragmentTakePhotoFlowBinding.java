/*
 * Binds the fragment_take_photo_flow layout, whose root is itself a FragmentContainerView, so the
 * binding holds one view under two fields. Callers either use the inflate overloads, which end in
 * bind, or hand an existing root view straight to bind.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.privovik.commander.R;

public final class FragmentTakePhotoFlowBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Refers to the same instance as rootView, because bind passes the one root view for both
   * constructor arguments.
   */
  @NonNull
  public final FragmentContainerView container;

  private FragmentTakePhotoFlowBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePhotoFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePhotoFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // parameters; the addView below does the attaching, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_take_photo_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePhotoFlowBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup follows that would fail on a null root; a null
    // root ends here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new FragmentTakePhotoFlowBinding((FragmentContainerView) rootView, container);
  }
}
