/*
 * Binds the header_collapsing_title_transaction layout, exposing date and title TextViews and a
 * toolbar under a CollapsingToolbarLayout root. Callers get an instance from inflate or bind and
 * use the fields afterwards. bind resolves date, title, then toolbar, stopping at the first one
 * absent and throwing with its resource name.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.layouts.CollapsingToolbarLayout;

public final class HeaderCollapsingTitleTransactionBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  /**
   * Found by R.id.date during bind. It is never null once the binding exists.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private HeaderCollapsingTitleTransactionBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull TextView date, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.date = date;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCollapsingTitleTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCollapsingTitleTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind receives the inflated layout root instead of the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.header_collapsing_title_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCollapsingTitleTransactionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.date;
      // The id is written before each lookup so that, on a miss, the error below reports exactly
      // this id.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after every lookup succeeds. The cast throws ClassCastException for a root of
      // another type.
      return new HeaderCollapsingTitleTransactionBinding((CollapsingToolbarLayout) rootView, date,
          title, toolbar);
    }
    // Example: if date is absent, the block exits at once with id R.id.date, so title and toolbar
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
