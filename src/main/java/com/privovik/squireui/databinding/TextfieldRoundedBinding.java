/*
 * Holds typed references to the views of the textfield_rounded layout: a LinearLayout root
 * containing a clear button, an edit text, a label and an underline view. Callers either inflate
 * the layout through one of the inflate overloads, which both end in bind, or call bind on a root
 * they already have. bind finds each child by id and fails on the first one absent, so a returned
 * binding always has every field set.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;

public final class TextfieldRoundedBinding implements ViewBinding {
  /**
   * Kept private so callers reach it through getRoot, which returns it typed as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView label;

  @NonNull
  public final View viewUnderline;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees the
   * non-null fields.
   */
  private TextfieldRoundedBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClear,
      @NonNull EditText edittext, @NonNull TextView label, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.edittext = edittext;
    this.label = label;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextfieldRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextfieldRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while leaving attachment
    // to the next step; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.textfield_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextfieldRoundedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_clear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a root of a different type throws
      // ClassCastException here.
      return new TextfieldRoundedBinding((LinearLayout) rootView, buttonClear, edittext, label,
          viewUnderline);
    }
    // id still holds the lookup that failed: when edittext is absent, the break leaves id at
    // R.id.edittext, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
