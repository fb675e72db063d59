/*
 * Binds the left and right TextView children of the component_item_two_wrapped_texts layout, which
 * is rooted in a LinearLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds both children by id in order, left first, and throws naming the first one it cannot
 * find.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;

public final class ComponentItemTwoWrappedTextsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView rightTextView;

  private ComponentItemTwoWrappedTextsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftTextView, @NonNull TextView rightTextView) {
    this.rootView = rootView;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemTwoWrappedTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemTwoWrappedTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; a true attachToParent is honoured by addView below,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.component_item_two_wrapped_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemTwoWrappedTextsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById returns null for a root that is not a ViewGroup, so such a
      // root fails on this first lookup.
      id = R.id.left_text_view;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.right_text_view;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ComponentItemTwoWrappedTextsBinding((LinearLayout) rootView, leftTextView,
          rightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
