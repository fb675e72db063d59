/*
 * Gives callers typed, ready-made references to the views of the capture-photo screen so they need
 * not look them up again. An instance comes from one of the inflate methods, which inflate
 * fragment_capture_photo and pass the root to bind, or from calling bind on a view tree that
 * already exists. bind resolves eleven views by id and only then calls the private constructor,
 * which stores them with the root in final fields. A root that is not a ConstraintLayout, or a
 * layout lacking any of the eleven ids, makes bind throw rather than return a half-filled object.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.commander.screens.take_photo_flow.capture_photo.ViewFinderView;

public final class FragmentCapturePhotoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Group cameraGroup;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ViewFinderView finderView;

  @NonNull
  public final ImageButton flipButton;

  @NonNull
  public final ImageButton galleryButton;

  @NonNull
  public final View loadingView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageButton torchButton;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null before calling it.
   */
  private FragmentCapturePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Group cameraGroup, @NonNull PreviewView cameraView,
      @NonNull ImageButton captureButton, @NonNull Guideline endGuideline,
      @NonNull ViewFinderView finderView, @NonNull ImageButton flipButton,
      @NonNull ImageButton galleryButton, @NonNull View loadingView,
      @NonNull Guideline startGuideline, @NonNull ImageButton torchButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraGroup = cameraGroup;
    this.cameraView = cameraView;
    this.captureButton = captureButton;
    this.endGuideline = endGuideline;
    this.finderView = finderView;
    this.flipButton = flipButton;
    this.galleryButton = galleryButton;
    this.loadingView = loadingView;
    this.startGuideline = startGuideline;
    this.torchButton = torchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentCapturePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCapturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's own root and not the
    // parent. Passing parent still lets the inflater build layout parameters suited to that
    // container.
    View root = inflater.inflate(R.layout.fragment_capture_photo, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCapturePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id holding the id of the view that was
    // not found. Lookups stop at the first miss, so only one absent view is reported. For example,
    // if back_button and camera_group are found but camera_view is not, id ends as
    // R.id.camera_view and the remaining eight views are never searched.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_group;
      Group cameraGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraGroup == null) {
        break missingId;
      }

      id = R.id.camera_view;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.finder_view;
      ViewFinderView finderView = ViewBindings.findChildViewById(rootView, id);
      if (finderView == null) {
        break missingId;
      }

      id = R.id.flip_button;
      ImageButton flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      ImageButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.torch_button;
      ImageButton torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view; the cast throws ClassCastException
      // if the view passed to bind is not a ConstraintLayout.
      return new FragmentCapturePhotoBinding((ConstraintLayout) rootView, backButton, cameraGroup,
          cameraView, captureButton, endGuideline, finderView, flipButton, galleryButton,
          loadingView, startGuideline, torchButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // for example "...ID: <package>:id/camera_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
