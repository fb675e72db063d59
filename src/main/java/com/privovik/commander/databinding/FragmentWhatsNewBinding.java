/*
 * Binds the fragment_whats_new layout: a ConstraintLayout root with seven required children,
 * including a StoriesProgressView, an ImageView, two TextViews, an ImageButton and two views typed
 * only as View. Both inflate overloads inflate the layout and pass its root to bind. bind searches
 * for each child in turn and builds the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.teresaholfeld.stories.StoriesProgressView;

public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup, and callers get
   * only View methods.
   */
  @NonNull
  public final View nextStoryBtn;

  /**
   * As with nextStoryBtn, any view class under this ID is accepted.
   */
  @NonNull
  public final View prevStoryBtn;

  @NonNull
  public final StoriesProgressView progress;

  @NonNull
  public final TextView title;

  private FragmentWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull TextView description, @NonNull ImageView image,
      @NonNull View nextStoryBtn, @NonNull View prevStoryBtn, @NonNull StoriesProgressView progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.description = description;
    this.image = image;
    this.nextStoryBtn = nextStoryBtn;
    this.prevStoryBtn = prevStoryBtn;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does so below, and that path requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on failure it identifies the missing child.
    int id;
    // Checks run in field order and stop at the first null. With closeBtn, description and image
    // present but nextStoryBtn absent, id is R.id.nextStoryBtn when the block is left.
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nextStoryBtn;
      View nextStoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryBtn == null) {
        break missingId;
      }

      id = R.id.prevStoryBtn;
      View prevStoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevStoryBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic, so its result is assigned to StoriesProgressView without a
      // visible cast; a view of another class under this ID fails with ClassCastException.
      StoriesProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWhatsNewBinding((ConstraintLayout) rootView, closeBtn, description, image,
          nextStoryBtn, prevStoryBtn, progress, title);
    }
    // The message carries the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
