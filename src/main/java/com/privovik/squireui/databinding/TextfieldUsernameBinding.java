/*
 * Wraps the views of the textfield_username layout so callers can reach its clear button, username
 * edit text, label and underline without their own findViewById calls. Both inflate overloads
 * funnel into bind, and bind can also be called on an existing root. It resolves the four children
 * by id in a fixed order and throws on the first absent one, so any instance it returns has all
 * four references set. The root is exposed only through getRoot, typed as LinearLayout.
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

public final class TextfieldUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClearUsername;

  @NonNull
  public final EditText edittextUsername;

  @NonNull
  public final TextView labelUsername;

  @NonNull
  public final View viewUnderline;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private TextfieldUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonClearUsername, @NonNull EditText edittextUsername,
      @NonNull TextView labelUsername, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.buttonClearUsername = buttonClearUsername;
    this.edittextUsername = edittextUsername;
    this.labelUsername = labelUsername;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextfieldUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving the root free for the caller
    // to add somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextfieldUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to size the root's layout params; attachment, if requested, happens
    // through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.textfield_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextfieldUsernameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_clear_username;
      Button buttonClearUsername = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearUsername == null) {
        break missingId;
      }

      id = R.id.edittext_username;
      EditText edittextUsername = ViewBindings.findChildViewById(rootView, id);
      if (edittextUsername == null) {
        break missingId;
      }

      id = R.id.label_username;
      TextView labelUsername = ViewBindings.findChildViewById(rootView, id);
      if (labelUsername == null) {
        break missingId;
      }

      // view_underline is the same id name the rounded text field's binding uses; the lookup is
      // scoped to this root, so only the underline inside this layout is found.
      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new TextfieldUsernameBinding((LinearLayout) rootView, buttonClearUsername,
          edittextUsername, labelUsername, viewUnderline);
    }
    // Reached only via break, with id set to the failed lookup; getResourceName turns it into a
    // readable resource name for the message. For example, a missing label leaves id at
    // R.id.label_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
