/*
 * Binds the fragment_verify_phone layout, a ConstraintLayout root with six required children: a
 * VerificationCodeTextfield, a CloseButton, a ProcessingIndicator, a MaterialButton and two
 * TextViews. The inflate overloads inflate the layout and hand its root to bind. bind resolves the
 * children one by one in a fixed order and either builds the binding with all six or throws a
 * NullPointerException naming the first ID it could not find. The fields are final, so a binding
 * keeps referring to the view tree it was bound from.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.inputs.VerificationCodeTextfield;
import com.google.android.material.button.MaterialButton;

public final class FragmentVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeTextfield fieldVerificationCode;

  @NonNull
  public final CloseButton iconClose;

  @NonNull
  public final ProcessingIndicator requestingCodeProgress;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final TextView textVerificationDescription;

  @NonNull
  public final TextView verifyTitle;

  private FragmentVerifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeTextfield fieldVerificationCode, @NonNull CloseButton iconClose,
      @NonNull ProcessingIndicator requestingCodeProgress, @NonNull MaterialButton resendButton,
      @NonNull TextView textVerificationDescription, @NonNull TextView verifyTitle) {
    // Stores the references as given; bind has already checked each child for null, so the
    // constructor does no checks of its own.
    this.rootView = rootView;
    this.fieldVerificationCode = fieldVerificationCode;
    this.iconClose = iconClose;
    this.requestingCodeProgress = requestingCodeProgress;
    this.resendButton = resendButton;
    this.textVerificationDescription = textVerificationDescription;
    this.verifyTitle = verifyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the addView below attaches it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; after a break it is the one that was not found.
    int id;
    // Six lookups run in order, each breaking out on null. For example, if fieldVerificationCode,
    // iconClose and requestingCodeProgress are found but resendButton is not, the break leaves id
    // at R.id.resendButton and the last two children are never searched.
    missingId: {
      id = R.id.fieldVerificationCode;
      VerificationCodeTextfield fieldVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (fieldVerificationCode == null) {
        break missingId;
      }

      id = R.id.iconClose;
      CloseButton iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.requestingCodeProgress;
      ProcessingIndicator requestingCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (requestingCodeProgress == null) {
        break missingId;
      }

      id = R.id.resendButton;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.textVerificationDescription;
      TextView textVerificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVerificationDescription == null) {
        break missingId;
      }

      id = R.id.verifyTitle;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new FragmentVerifyPhoneBinding((ConstraintLayout) rootView, fieldVerificationCode,
          iconClose, requestingCodeProgress, resendButton, textVerificationDescription,
          verifyTitle);
    }
    // Resolves the failed ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
