/*
 * Builds PhotoFromGalleryViewModel from PhotoFromGallery.Deps, which is resolved from the scope
 * handed to createInstance.
 */
package com.privovik.commander.screens.photo_gallery_flow;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.photo_gallery_flow.PhotoFromGalleryViewModel}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class PhotoFromGalleryViewModel__Factory implements Factory<PhotoFromGalleryViewModel> {

  public PhotoFromGalleryViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps must be obtainable from this scope or a parent; otherwise Toothpick fails before the
    // view model is constructed.
    PhotoFromGallery.Deps dependencies = targetScope.getInstance(PhotoFromGallery.Deps.class);
    return new PhotoFromGalleryViewModel(dependencies);
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  // Returning the scope unchanged means creation happens where the request was made, not in an
  // annotated scope.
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
