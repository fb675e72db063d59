/*
 * Binds the header_collapsing_title_and_avatar layout, holding the same four children with the
 * same types as the profile-home header binding. Callers inflate or bind once, then read avatar,
 * collapsedTitle, expandedTitle and toolbar from the fields. bind checks the children in order and
 * either returns the holder or throws a NullPointerException naming the first absent id. The
 * layout root must be a CollapsingToolbarLayout.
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
import com.privovik.squireui.images.SquireAvatarView;
import com.privovik.squireui.layouts.CollapsingToolbarLayout;

public final class HeaderCollapsingTitleAndAvatarBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CollapsingToolbarLayout, so callers need no cast.
   */
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final SquireAvatarView avatar;

  @NonNull
  public final TextView collapsedTitle;

  @NonNull
  public final TextView expandedTitle;

  @NonNull
  public final Toolbar toolbar;

  private HeaderCollapsingTitleAndAvatarBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull SquireAvatarView avatar, @NonNull TextView collapsedTitle,
      @NonNull TextView expandedTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.collapsedTitle = collapsedTitle;
    this.expandedTitle = expandedTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCollapsingTitleAndAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached view. The caller adds getRoot() to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCollapsingTitleAndAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind requires.
    // The parent still supplies layout params. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.header_collapsing_title_and_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCollapsingTitleAndAvatarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups run avatar, collapsedTitle, expandedTitle, toolbar. If several are absent, only
      // the first one in this order is reported.
      SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.collapsedTitle;
      TextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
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

      // The root cast throws ClassCastException if the layout's top element is another type.
      return new HeaderCollapsingTitleAndAvatarBinding((CollapsingToolbarLayout) rootView, avatar,
          collapsedTitle, expandedTitle, toolbar);
    }
    // getResourceName turns the int id into a readable name such as <package>:id/toolbar for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
