/*
 * Binds the textfield_verification_code layout, whose ConstraintLayout root holds an OtpView
 * input, a label, a ProcessingIndicator and a status text. inflate builds the view tree and hands
 * its root to bind. bind looks up the four children by id and stops with a NullPointerException at
 * the first one not found. Since the constructor is private and only bind calls it, every field of
 * a returned binding refers to a real view inside the root.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.mukesh.OtpView;

public final class TextfieldVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the OtpView class from the com.mukesh library, so callers get its own API without
   * casting.
   */
  @NonNull
  public final OtpView inputVerification;

  @NonNull
  public final TextView labelVerification;

  /**
   * Declared as the ProcessingIndicator type; bind assigns the view found under R.id.loading to
   * this type, so a view of another class under that id fails with a ClassCastException.
   */
  @NonNull
  public final ProcessingIndicator loading;

  @NonNull
  public final TextView textStatus;

  private TextfieldVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtpView inputVerification, @NonNull TextView labelVerification,
      @NonNull ProcessingIndicator loading, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.inputVerification = inputVerification;
    this.labelVerification = labelVerification;
    this.loading = loading;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextfieldVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextfieldVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.textfield_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextfieldVerificationCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.input_verification;
      OtpView inputVerification = ViewBindings.findChildViewById(rootView, id);
      if (inputVerification == null) {
        break missingId;
      }

      id = R.id.label_verification;
      TextView labelVerification = ViewBindings.findChildViewById(rootView, id);
      if (labelVerification == null) {
        break missingId;
      }

      id = R.id.loading;
      ProcessingIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the getRoot return type; a root of any other
      // class throws ClassCastException.
      return new TextfieldVerificationCodeBinding((ConstraintLayout) rootView, inputVerification,
          labelVerification, loading, textStatus);
    }
    // id names whichever lookup broke out of the block: if loading were missing, the first two
    // lookups succeed, the break leaves id at R.id.loading, and text_status is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
