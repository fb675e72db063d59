/*
 * Binds the fragment_recover_password layout, whose root is a FrameLayout, to typed references for
 * an email input, a progress bar and two text views. Callers inflate through either inflate
 * overload, which may add the root to a parent and then calls bind; bind may also be called on an
 * already inflated root. It searches for each of the four ids under the root. It either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.inputs.SquireEmailInput;

public final class FragmentRecoverPasswordBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching the cast in bind; getRoot hands it out.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquireEmailInput emailInput;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textviewRecover;

  @NonNull
  public final TextView textviewRecoverHint;

  private FragmentRecoverPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull SquireEmailInput emailInput, @NonNull ProgressBar progress,
      @NonNull TextView textviewRecover, @NonNull TextView textviewRecoverHint) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.progress = progress;
    this.textviewRecover = textviewRecover;
    this.textviewRecoverHint = textviewRecoverHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.emailInput;
      SquireEmailInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Resource names use underscores while fields use camel case, so textview_recover is stored
      // as textviewRecover and textview_recover_hint as textviewRecoverHint.
      id = R.id.textview_recover;
      TextView textviewRecover = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecover == null) {
        break missingId;
      }

      id = R.id.textview_recover_hint;
      TextView textviewRecoverHint = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecoverHint == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout's root is some other
      // ViewGroup.
      return new FragmentRecoverPasswordBinding((FrameLayout) rootView, emailInput, progress,
          textviewRecover, textviewRecoverHint);
    }
    // Only reached via break, with id holding the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
