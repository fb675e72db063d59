/*
 * Binds the header_collapsing_profile_edit layout: a squireui CollapsingToolbarLayout root with
 * six required children, including a SquireAvatarView, an ImageView, two TextViews, a Toolbar and
 * an UploadingProgressWidget. The inflate overloads inflate the layout and delegate to bind, which
 * looks up each child by ID in field order. The binding is built only when all six are found;
 * otherwise a NullPointerException names the first ID missing from the tree.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;
import com.privovik.squireui.layouts.CollapsingToolbarLayout;
import com.privovik.squireui.widgets.UploadingProgressWidget;

public final class HeaderCollapsingProfileEditBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final SquireAvatarView avatar;

  @NonNull
  public final TextView collapsedTitle;

  /**
   * Typed as ImageView, so a view of any ImageView subclass under this ID matches.
   */
  @NonNull
  public final ImageView editAvatarBtn;

  @NonNull
  public final TextView expandedTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UploadingProgressWidget uploadingProgressView;

  private HeaderCollapsingProfileEditBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull SquireAvatarView avatar, @NonNull TextView collapsedTitle,
      @NonNull ImageView editAvatarBtn, @NonNull TextView expandedTitle, @NonNull Toolbar toolbar,
      @NonNull UploadingProgressWidget uploadingProgressView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.collapsedTitle = collapsedTitle;
    this.editAvatarBtn = editAvatarBtn;
    this.expandedTitle = expandedTitle;
    this.toolbar = toolbar;
    this.uploadingProgressView = uploadingProgressView;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCollapsingProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCollapsingProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_collapsing_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCollapsingProfileEditBinding bind(@NonNull View rootView) {
    // Changed before each lookup so a failure reports the right ID.
    int id;
    // Stops at the first missing child. With avatar, collapsedTitle, editAvatarBtn and
    // expandedTitle found but toolbar absent, id is R.id.toolbar at the break and
    // uploadingProgressView is never searched.
    missingId: {
      id = R.id.avatar;
      SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.collapsedTitle;
      TextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      id = R.id.editAvatarBtn;
      ImageView editAvatarBtn = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarBtn == null) {
        break missingId;
      }

      id = R.id.expandedTitle;
      TextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadingProgressView;
      UploadingProgressWidget uploadingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgressView == null) {
        break missingId;
      }

      // The root must be a CollapsingToolbarLayout of this type, or the cast throws
      // ClassCastException.
      return new HeaderCollapsingProfileEditBinding((CollapsingToolbarLayout) rootView, avatar,
          collapsedTitle, editAvatarBtn, expandedTitle, toolbar, uploadingProgressView);
    }
    // Uses the resource name so the message identifies the missing ID by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
