/*
 * Binds the header_collapsing_profile_home layout and exposes its avatar, two title views and
 * toolbar as final fields, so callers reach them without looking them up again. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and either builds the
 * holder or throws, naming the first id it could not find. The layout root must be a
 * CollapsingToolbarLayout.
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

public final class HeaderCollapsingProfileHomeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * CollapsingToolbarLayout.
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

  private HeaderCollapsingProfileHomeBinding(@NonNull CollapsingToolbarLayout rootView,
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
  public static HeaderCollapsingProfileHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCollapsingProfileHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply. False makes inflate return the layout's own
    // root rather than the parent, and any attaching is done by hand. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_collapsing_profile_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCollapsingProfileHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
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

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a CollapsingToolbarLayout.
      return new HeaderCollapsingProfileHomeBinding((CollapsingToolbarLayout) rootView, avatar,
          collapsedTitle, expandedTitle, toolbar);
    }
    // Example: if avatar is found but collapsedTitle is not, id still holds R.id.collapsedTitle,
    // and the message ends with a name like <package>:id/collapsedTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
