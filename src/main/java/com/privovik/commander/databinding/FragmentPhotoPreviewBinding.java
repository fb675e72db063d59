/*
 * Binds the fragment_photo_preview layout, a ConstraintLayout with back, cancel and use buttons,
 * an ImageView preview and a ViewFinderView, to typed fields. inflate creates the tree and hands
 * it to bind. bind finds each child by id in field order and constructs the holder only when all
 * five are present. Otherwise it throws naming the first id not found.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.commander.screens.take_photo_flow.capture_photo.ViewFinderView;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.buttons.SecondaryButton;

public final class FragmentPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SecondaryButton cancelButton;

  @NonNull
  public final ImageView previewView;

  @NonNull
  public final PrimaryButton useButton;

  @NonNull
  public final ViewFinderView viewFinderView;

  private FragmentPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull SecondaryButton cancelButton,
      @NonNull ImageView previewView, @NonNull PrimaryButton useButton,
      @NonNull ViewFinderView viewFinderView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.previewView = previewView;
    this.useButton = useButton;
    this.viewFinderView = viewFinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root matching layout params while false keeps it
    // detached. Attaching happens on the next lines only for attachToParent true, and a null
    // parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      // When no descendant has back_button, the break skips the remaining four lookups, so any
      // later missing views go unreported.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      SecondaryButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.preview_view;
      ImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.use_button;
      PrimaryButton useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = R.id.view_finder_view;
      // ViewFinderView comes from the app's capture_photo screen package. A view with this id but
      // of another class fails the assignment with ClassCastException rather than reaching the
      // null check.
      ViewFinderView viewFinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewFinderView == null) {
        break missingId;
      }

      return new FragmentPhotoPreviewBinding((ConstraintLayout) rootView, backButton, cancelButton,
          previewView, useButton, viewFinderView);
    }
    // Reached only by a break; the message names the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
