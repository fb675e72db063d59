/*
 * Binds the set-password layout, whose root is a ScrollView. inflate builds the tree from
 * R.layout.fragment_set_password. bind resolves five views in order: three CheckMarkTextView
 * labels, an ImageView and a SquirePasswordInput. If any is absent, bind throws a
 * NullPointerException naming that id, so the constructor only receives non-null views.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.inputs.SquirePasswordInput;
import com.privovik.squireui.textviews.CheckMarkTextView;

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckMarkTextView enoughLengthLabel;

  @NonNull
  public final CheckMarkTextView hadDigitLabel;

  @NonNull
  public final CheckMarkTextView hasLetterLabel;

  @NonNull
  public final ImageView lockLabel;

  @NonNull
  public final SquirePasswordInput newPasswordInput;

  private FragmentSetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull CheckMarkTextView enoughLengthLabel, @NonNull CheckMarkTextView hadDigitLabel,
      @NonNull CheckMarkTextView hasLetterLabel, @NonNull ImageView lockLabel,
      @NonNull SquirePasswordInput newPasswordInput) {
    this.rootView = rootView;
    this.enoughLengthLabel = enoughLengthLabel;
    this.hadDigitLabel = hadDigitLabel;
    this.hasLetterLabel = hasLetterLabel;
    this.lockLabel = lockLabel;
    this.newPasswordInput = newPasswordInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the return value is the layout root, which bind
    // requires; the flag only decides whether addView runs afterwards.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // A layout lacking hasLetterLabel passes the first two lookups, then exits with id set to
      // R.id.hasLetterLabel; lockLabel and newPasswordInput are never searched.
      id = R.id.enoughLengthLabel;
      CheckMarkTextView enoughLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (enoughLengthLabel == null) {
        break missingId;
      }

      id = R.id.hadDigitLabel;
      CheckMarkTextView hadDigitLabel = ViewBindings.findChildViewById(rootView, id);
      if (hadDigitLabel == null) {
        break missingId;
      }

      id = R.id.hasLetterLabel;
      CheckMarkTextView hasLetterLabel = ViewBindings.findChildViewById(rootView, id);
      if (hasLetterLabel == null) {
        break missingId;
      }

      id = R.id.lockLabel;
      ImageView lockLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockLabel == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      SquirePasswordInput newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view error when the root is not a
      // ScrollView.
      return new FragmentSetPasswordBinding((ScrollView) rootView, enoughLengthLabel,
          hadDigitLabel, hasLetterLabel, lockLabel, newPasswordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
