/*
 * Binds the fragment_photo_gallery layout to typed fields. Its ConstraintLayout root holds a
 * TouchImageView preview, an image list, loading and empty views, a confirm button with its
 * background, a Group and an included photo grid. inflate builds the tree and passes it to bind.
 * bind looks up each child by id in field order and constructs the holder only when all are
 * present. The photo grid is held as a ViewPhotoGridBinding rather than a raw view, so its own
 * children are reached through that nested holder.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.SquareButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.ortiz.touchview.TouchImageView;

public final class FragmentPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonBackgroundView;

  @NonNull
  public final SquareButton confirmButton;

  @NonNull
  public final Group galleryReadyGroup;

  @NonNull
  public final MaterialTextView imageEmptyView;

  @NonNull
  public final ProcessingIndicator imageLoadingView;

  @NonNull
  public final TouchImageView imagePreview;

  @NonNull
  public final RecyclerView imagesList;

  /**
   * Holds the nested binding rather than a View. The grid's root view is reached through its
   * getRoot().
   */
  @NonNull
  public final ViewPhotoGridBinding photoGridView;

  private FragmentPhotoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonBackgroundView, @NonNull SquareButton confirmButton,
      @NonNull Group galleryReadyGroup, @NonNull MaterialTextView imageEmptyView,
      @NonNull ProcessingIndicator imageLoadingView, @NonNull TouchImageView imagePreview,
      @NonNull RecyclerView imagesList, @NonNull ViewPhotoGridBinding photoGridView) {
    this.rootView = rootView;
    this.buttonBackgroundView = buttonBackgroundView;
    this.confirmButton = confirmButton;
    this.galleryReadyGroup = galleryReadyGroup;
    this.imageEmptyView = imageEmptyView;
    this.imageLoadingView = imageLoadingView;
    this.imagePreview = imagePreview;
    this.imagesList = imagesList;
    this.photoGridView = photoGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. Attaching happens below only
    // when requested, so true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This view is typed as plain View, so any view class with this id passes. For the typed
      // lookups below, the result is cast on assignment, so a view of another class throws
      // ClassCastException instead of reaching the null check.
      id = R.id.button_background_view;
      View buttonBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      SquareButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.gallery_ready_group;
      // A Group is itself a View, so it is found by id like the other children.
      Group galleryReadyGroup = ViewBindings.findChildViewById(rootView, id);
      if (galleryReadyGroup == null) {
        break missingId;
      }

      id = R.id.image_empty_view;
      MaterialTextView imageEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyView == null) {
        break missingId;
      }

      id = R.id.image_loading_view;
      ProcessingIndicator imageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingView == null) {
        break missingId;
      }

      id = R.id.image_preview;
      TouchImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.images_list;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.photo_grid_view;
      // The grid is found as a plain View first, so its absence is reported under this id. Only
      // then is it handed to ViewPhotoGridBinding.bind.
      View photoGridView = ViewBindings.findChildViewById(rootView, id);
      if (photoGridView == null) {
        break missingId;
      }
      ViewPhotoGridBinding binding_photoGridView = ViewPhotoGridBinding.bind(photoGridView);

      return new FragmentPhotoGalleryBinding((ConstraintLayout) rootView, buttonBackgroundView,
          confirmButton, galleryReadyGroup, imageEmptyView, imageLoadingView, imagePreview,
          imagesList, binding_photoGridView);
    }
    // id still holds the first failed lookup, which getResourceName names in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
