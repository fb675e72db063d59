/*
 * Holds the textfield_email layout: a LinearLayout root with a clear button, an AppCompatEditText,
 * a MaterialTextView label and a plain View underline. inflate builds the tree and bind resolves
 * the four children by id in a fixed order. It builds the holder only when all four exist and
 * otherwise throws with the name of the first one absent.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textview.MaterialTextView;

public final class TextfieldEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonClearEmail;

  @NonNull
  public final AppCompatEditText edittextEmail;

  @NonNull
  public final MaterialTextView labelEmail;

  /**
   * Typed as a plain View, so callers get no widget-specific methods for it.
   */
  @NonNull
  public final View viewUnderline;

  private TextfieldEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonClearEmail, @NonNull AppCompatEditText edittextEmail,
      @NonNull MaterialTextView labelEmail, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.buttonClearEmail = buttonClearEmail;
    this.edittextEmail = edittextEmail;
    this.labelEmail = labelEmail;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextfieldEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextfieldEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params, but attach is false, so the inflated LinearLayout is
    // returned and handed to bind. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.textfield_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextfieldEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The order is button, edit text, label, underline. id is updated before each lookup, so the
    // first null breaks out with that view's id: for example label_email when the first two are
    // found but the label is not.
    missingId: {
      id = R.id.button_clear_email;
      AppCompatButton buttonClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearEmail == null) {
        break missingId;
      }

      id = R.id.edittext_email;
      AppCompatEditText edittextEmail = ViewBindings.findChildViewById(rootView, id);
      if (edittextEmail == null) {
        break missingId;
      }

      id = R.id.label_email;
      MaterialTextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all lookups succeed.
      return new TextfieldEmailBinding((LinearLayout) rootView, buttonClearEmail, edittextEmail,
          labelEmail, viewUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
