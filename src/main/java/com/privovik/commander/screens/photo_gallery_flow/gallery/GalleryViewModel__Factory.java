/*
 * Builds GalleryViewModel by handing it the Gallery.Deps that the requesting scope provides.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.photo_gallery_flow.gallery.GalleryViewModel}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class GalleryViewModel__Factory implements Factory<GalleryViewModel> {

  public GalleryViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps must be resolvable from this scope or a parent; if it is not, the lookup fails and no
    // view model is made.
    Gallery.Deps dependencies = targetScope.getInstance(Gallery.Deps.class);
    return new GalleryViewModel(dependencies);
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

  // The scope passed in is the one used, so Deps comes from wherever the view model was requested.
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
