/*
 * Binds the item_export_status_loading layout, whose root is a SquireShimmerLayout, to four text
 * fields: email, startedAt, status and statusTitle, the same names the export status item binds.
 * inflate builds the tree and calls bind. bind looks each view up by id in that order and throws
 * with the resource name of the first one missing. The root is cast to SquireShimmerLayout only
 * after every lookup succeeds.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ItemExportStatusLoadingBinding implements ViewBinding {
  @NonNull
  private final SquireShimmerLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView startedAt;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusTitle;

  private ItemExportStatusLoadingBinding(@NonNull SquireShimmerLayout rootView,
      @NonNull TextView email, @NonNull TextView startedAt, @NonNull TextView status,
      @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.email = email;
    this.startedAt = startedAt;
    this.status = status;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public SquireShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attachment is done only below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_export_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportStatusLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched at each step, so on a break it names the missing view; if
    // email is absent, no other view is looked up.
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

      return new ItemExportStatusLoadingBinding((SquireShimmerLayout) rootView, email, startedAt,
          status, statusTitle);
    }
    // Resolves the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
