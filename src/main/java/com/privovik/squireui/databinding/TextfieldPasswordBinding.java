/*
 * Holds the textfield_password layout: a LinearLayout root with an EditText, a TextView label and
 * a plain View underline. inflate creates the tree and bind finds the three children by id,
 * returning the holder only when all three are present.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;

public final class TextfieldPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittextPassword;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final View viewUnderline;

  private TextfieldPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittextPassword, @NonNull TextView labelPassword,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.edittextPassword = edittextPassword;
    this.labelPassword = labelPassword;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextfieldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextfieldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the LinearLayout itself reaches
    // bind. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.textfield_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextfieldPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups go edittext_password, label_password, view_underline, and id holds the one in
    // progress. So if only the underline is missing, the message names view_underline after the
    // other two were found.
    missingId: {
      id = R.id.edittext_password;
      EditText edittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextPassword == null) {
        break missingId;
      }

      id = R.id.label_password;
      TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      // This uses the same id name as the underline in TextfieldEmailBinding; each binding looks
      // it up only under its own root.
      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new TextfieldPasswordBinding((LinearLayout) rootView, edittextPassword, labelPassword,
          viewUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
