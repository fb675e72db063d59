/*
 * Gathers PhotoPreview.Deps from five lookups in the requesting scope, a photo path String, a
 * TakePhotoFlow.ParentListener, a PhotoFilesManager, a GlobalErrorManager and a Router, and passes
 * them to the constructor in that order.
 */
package com.privovik.commander.screens.take_photo_flow.photo_preview;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.take_photo_flow.photo_preview.PhotoPreview.Deps}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class PhotoPreview$Deps__Factory implements Factory<PhotoPreview.Deps> {

  public PhotoPreview.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The path is found by the String class alone, with no name, so the nearest unnamed String
    // binding in the scope chain becomes the photo path; a different unnamed String bound closer
    // would be used instead.
    java.lang.String photoPath = targetScope.getInstance(java.lang.String.class);
    com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.ParentListener parentListener = targetScope.getInstance(com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.ParentListener.class);
    // The full name is needed because PhotoFilesManager is in the capture_photo package; without a
    // binding, its factory creates a new one.
    com.privovik.commander.screens.take_photo_flow.capture_photo.PhotoFilesManager photoFilesManager = targetScope.getInstance(com.privovik.commander.screens.take_photo_flow.capture_photo.PhotoFilesManager.class);
    com.privovik.common.globalerror.GlobalErrorManager globalErrorManager = targetScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager.class);
    com.github.terrakok.cicerone.Router router = targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    return new PhotoPreview.Deps(photoPath, parentListener, photoFilesManager, globalErrorManager, router);
  }

  // All flags are false, so each request builds a new Deps.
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
