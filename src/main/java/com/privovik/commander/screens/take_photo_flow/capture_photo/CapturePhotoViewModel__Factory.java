/*
 * Provides CapturePhotoViewModel by resolving CapturePhoto.Deps and a SavedStateHandle from the
 * requesting scope and passing them, in that order, to its constructor.
 */
package com.privovik.commander.screens.take_photo_flow.capture_photo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.take_photo_flow.capture_photo.CapturePhotoViewModel}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class CapturePhotoViewModel__Factory implements Factory<CapturePhotoViewModel> {

  public CapturePhotoViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving the Deps can cascade into CapturePhoto$Deps__Factory and from there into
    // PhotoFilesManager__Factory, so one view model request can build several objects.
    CapturePhoto.Deps deps = targetScope.getInstance(CapturePhoto.Deps.class);
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    return new CapturePhotoViewModel(deps, savedStateHandle);
  }

  // No flag is true, so nothing in that chain is kept for the next request.
  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
