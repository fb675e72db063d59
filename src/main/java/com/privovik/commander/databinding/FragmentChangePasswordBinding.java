/*
 * Binds the change-password layout, whose root is a NestedScrollView, to typed fields. These are a
 * LinearLayout container, two password inputs and three check-mark text views. Both inflate
 * overloads inflate fragment_change_password and pass the root to bind, which looks up the six
 * views by id and only then constructs the object. Because each field is final and filled from a
 * lookup that succeeded, callers can use any field without a null check. A layout missing one of
 * the ids makes bind throw, naming the first absent view.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.inputs.SquirePasswordInput;
import com.privovik.squireui.textviews.CheckMarkTextView;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot hands callers the scroll container itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout changePasswordContainer;

  @NonNull
  public final SquirePasswordInput currentPasswordView;

  @NonNull
  public final CheckMarkTextView lengthCheckView;

  @NonNull
  public final CheckMarkTextView lettersCheckView;

  @NonNull
  public final SquirePasswordInput newPasswordView;

  @NonNull
  public final CheckMarkTextView specialSymbolCheckView;

  /**
   * Reachable only from bind, which has already ensured that none of these arguments is null.
   */
  private FragmentChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout changePasswordContainer,
      @NonNull SquirePasswordInput currentPasswordView, @NonNull CheckMarkTextView lengthCheckView,
      @NonNull CheckMarkTextView lettersCheckView, @NonNull SquirePasswordInput newPasswordView,
      @NonNull CheckMarkTextView specialSymbolCheckView) {
    this.rootView = rootView;
    this.changePasswordContainer = changePasswordContainer;
    this.currentPasswordView = currentPasswordView;
    this.lengthCheckView = lengthCheckView;
    this.lettersCheckView = lettersCheckView;
    this.newPasswordView = newPasswordView;
    this.specialSymbolCheckView = specialSymbolCheckView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is added separately below, so bind always works on
    // the inflated layout's root and not on parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // When this is true, parent must be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id names
    // the view that failed. If current_password_view is present but length_check_view is not, id
    // stays R.id.length_check_view and the last three views are not searched.
    missingId: {
      id = R.id.change_password_container;
      LinearLayout changePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordContainer == null) {
        break missingId;
      }

      id = R.id.current_password_view;
      SquirePasswordInput currentPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordView == null) {
        break missingId;
      }

      id = R.id.length_check_view;
      CheckMarkTextView lengthCheckView = ViewBindings.findChildViewById(rootView, id);
      if (lengthCheckView == null) {
        break missingId;
      }

      id = R.id.letters_check_view;
      CheckMarkTextView lettersCheckView = ViewBindings.findChildViewById(rootView, id);
      if (lettersCheckView == null) {
        break missingId;
      }

      id = R.id.new_password_view;
      SquirePasswordInput newPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordView == null) {
        break missingId;
      }

      id = R.id.special_symbol_check_view;
      CheckMarkTextView specialSymbolCheckView = ViewBindings.findChildViewById(rootView, id);
      if (specialSymbolCheckView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new FragmentChangePasswordBinding((NestedScrollView) rootView,
          changePasswordContainer, currentPasswordView, lengthCheckView, lettersCheckView,
          newPasswordView, specialSymbolCheckView);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
