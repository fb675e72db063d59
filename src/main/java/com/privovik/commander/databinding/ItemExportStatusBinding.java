/*
 * Binds the item_export_status layout, a ConstraintLayout of four text views, to typed fields.
 * inflate creates the tree and calls bind. bind finds the text views by id in the order email,
 * startedAt, status, statusTitle and throws, naming the first absent id, if one is not found. The
 * root is cast only once all four are found.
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

public final class ItemExportStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView startedAt;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusTitle;

  private ItemExportStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView email,
      @NonNull TextView startedAt, @NonNull TextView status, @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.email = email;
    this.startedAt = startedAt;
    this.status = status;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout params here; the root is added to it below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_export_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportStatusBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before it searches, so breaking out reports exactly the view that
    // was missing; for example, with status absent the message names status, and statusTitle is
    // never searched.
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.startedAt;
      TextView startedAt = ViewBindings.findChildViewById(rootView, id);
      if (startedAt == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      return new ItemExportStatusBinding((ConstraintLayout) rootView, email, startedAt, status,
          statusTitle);
    }
    // getResourceName yields the id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
